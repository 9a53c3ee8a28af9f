// Stand-in for RenderScript support's Allocation: the cells of a Type held in a Java byte array
// (little-endian ints; U8_4 cells as r, g, b, a bytes, as RenderScript lays out bitmaps).
package android.support.v8.renderscript;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Allocation extends BaseObj {
    public static final int USAGE_SCRIPT = 0x0001;
    public static final int USAGE_GRAPHICS_TEXTURE = 0x0002;

    /**
     * Only MIPMAP_NONE exists here; the library also has MIPMAP_FULL and
     * MIPMAP_ON_SYNC_TO_TEXTURE.
     */
    public enum MipmapControl {
        MIPMAP_NONE
    }

    private final Type type;
    private final byte[] data;

    private Allocation(RenderScript rs, Type type) {
        super(rs);
        this.type = type;
        this.data = new byte[type.getCount() * type.getElement().getBytesSize()];
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(rs, type);
    }

    /**
     * Always builds a U8_4 element and ignores mips and usage, while the library picks the element
     * from the bitmap's config and honours the usage flags.
     */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap b, MipmapControl mips, int usage) {
        Allocation allocation = new Allocation(rs, new Type(rs, Element.U8_4(rs), b.getWidth(), b.getHeight()));
        int[] argb = new int[b.getWidth() * b.getHeight()];
        b.getPixels(argb, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int i = 0; i < argb.length; i++) {
            allocation.data[4 * i] = (byte) (argb[i] >> 16);
            allocation.data[4 * i + 1] = (byte) (argb[i] >> 8);
            allocation.data[4 * i + 2] = (byte) argb[i];
            allocation.data[4 * i + 3] = (byte) (argb[i] >>> 24);
        }
        return allocation;
    }

    public Type getType() {
        return type;
    }

    public void copyFrom(byte[] d) {
        checkValid();
        System.arraycopy(d, 0, data, 0, data.length);
    }

    public void copyFrom(int[] d) {
        checkValid();
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().put(d, 0, data.length / 4);
    }

    public void copyTo(byte[] d) {
        checkValid();
        System.arraycopy(data, 0, d, 0, data.length);
    }

    public void copyTo(int[] d) {
        checkValid();
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(d, 0, data.length / 4);
    }

    /** Writes the cells into the bitmap's pixels (like RenderScript, also into an immutable bitmap). */
    public void copyTo(Bitmap b) {
        checkValid();
        if (b.isMutable()) {
            int[] argb = new int[data.length / 4];
            for (int i = 0; i < argb.length; i++) {
                argb[i] = (data[4 * i + 3] & 0xff) << 24 | (data[4 * i] & 0xff) << 16
                        | (data[4 * i + 1] & 0xff) << 8 | (data[4 * i + 2] & 0xff);
            }
            b.setPixels(argb, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        } else {
            // Raw pixel memory, in the byte order this platform's bitmaps use (r, g, b, a on Android).
            int[] order = rawByteOrder();
            byte[] raw = new byte[data.length];
            for (int i = 0; i < raw.length; i += 4) {
                for (int c = 0; c < 4; c++) {
                    raw[i + order[c]] = data[i + c];
                }
            }
            b.copyPixelsFromBuffer(ByteBuffer.wrap(raw));
        }
    }

    /** Where r, g, b and a land in a bitmap's raw 4-byte pixel, found from a probe pixel. */
    private static int[] rawByteOrder() {
        Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        probe.setPixel(0, 0, 0xff102030);
        ByteBuffer raw = ByteBuffer.allocate(4);
        probe.copyPixelsToBuffer(raw);
        int[] order = {0, 1, 2, 3};
        for (int i = 0; i < 4; i++) {
            int v = raw.get(i) & 0xff;
            if (v == 0x10) {
                order[0] = i;
            } else if (v == 0x20) {
                order[1] = i;
            } else if (v == 0x30) {
                order[2] = i;
            } else if (v == 0xff) {
                order[3] = i;
            }
        }
        return order;
    }
}
