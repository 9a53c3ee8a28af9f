// Stand-in for RenderScript support's FieldPacker: packs script arguments into little-endian
// bytes.
package android.support.v8.renderscript;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FieldPacker {
    private final ByteBuffer buffer;

    public FieldPacker(int len) {
        buffer = ByteBuffer.allocate(len).order(ByteOrder.LITTLE_ENDIAN);
    }

    public void addI32(int v) {
        buffer.putInt(v);
    }

    public void addU32(long v) {
        if (v < 0 || v > 0xffffffffL) {
            throw new IllegalArgumentException("Saving value out of range for type");
        }
        buffer.putInt((int) v);
    }

    public final byte[] getData() {
        return buffer.array();
    }
}
