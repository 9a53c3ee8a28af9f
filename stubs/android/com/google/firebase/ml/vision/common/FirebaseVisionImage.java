// Stand-in for Firebase ML Kit's FirebaseVisionImage: an image for detection, from a bitmap or
// from NV21/YV12 frame bytes; getBitmap() gives it upright as an ARGB bitmap (frames are
// converted from YUV and turned clockwise by the metadata's rotation).
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class FirebaseVisionImage {
    private Bitmap bitmap;
    private final byte[] bytes;
    private final FirebaseVisionImageMetadata metadata;

    private FirebaseVisionImage(Bitmap bitmap, byte[] bytes, FirebaseVisionImageMetadata metadata) {
        this.bitmap = bitmap;
        this.bytes = bytes;
        this.metadata = metadata;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage(bitmap, null, null);
    }

    public static FirebaseVisionImage fromByteBuffer(ByteBuffer byteBuffer, FirebaseVisionImageMetadata metadata) {
        ByteBuffer source = byteBuffer.duplicate();
        source.rewind();
        byte[] data = new byte[source.remaining()];
        source.get(data);
        return new FirebaseVisionImage(null, data, metadata);
    }

    public synchronized Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = convert();
        }
        return bitmap;
    }

    private Bitmap convert() {
        int w = metadata.getWidth();
        int h = metadata.getHeight();
        int frame = w * h;
        boolean yv12 = metadata.getFormat() == FirebaseVisionImageMetadata.IMAGE_FORMAT_YV12;
        int rotation = metadata.getRotation() & 3;
        int outW = rotation % 2 == 0 ? w : h;
        int outH = rotation % 2 == 0 ? h : w;
        int[] argb = new int[frame];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int lum = (bytes[y * w + x] & 0xff) - 16;
                int chroma = (y / 2) * (w / 2) + x / 2;
                int v;
                int u;
                if (yv12) {
                    v = (bytes[frame + chroma] & 0xff) - 128;
                    u = (bytes[frame + frame / 4 + chroma] & 0xff) - 128;
                } else {
                    int uv = frame + (y / 2) * w + (x & ~1);
                    v = (bytes[uv] & 0xff) - 128;
                    u = (bytes[uv + 1] & 0xff) - 128;
                }
                int c = 1192 * Math.max(lum, 0);
                int r = clamp((c + 1634 * v) >> 10);
                int g = clamp((c - 833 * v - 400 * u) >> 10);
                int b = clamp((c + 2066 * u) >> 10);
                int tx;
                int ty;
                if (rotation == 0) {
                    tx = x;
                    ty = y;
                } else if (rotation == 1) {
                    tx = h - 1 - y;
                    ty = x;
                } else if (rotation == 2) {
                    tx = w - 1 - x;
                    ty = h - 1 - y;
                } else {
                    tx = y;
                    ty = w - 1 - x;
                }
                argb[ty * outW + tx] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, outW, outH, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
