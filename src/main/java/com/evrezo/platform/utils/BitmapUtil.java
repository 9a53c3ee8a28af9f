/*
 * Turns a file path or content URI into a Bitmap, choosing ContentResolver or
 * BitmapFactory.decodeFile by the URI scheme, and scales bitmaps. A failed load gives null.
 */
package com.evrezo.platform.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Loads and scales bitmaps.
 */
public class BitmapUtil {

    /**
     * Decodes the image at a file path or content URI; null when it cannot be decoded.
     */
    public static Bitmap getBitmapFromPath(String path, Context context) {
        Uri uri = Uri.parse(path);
        // Content URIs are opened through the resolver; the stream is closed in finally whether
        // decoding worked or not.
        if ("content".equals(uri.getScheme())) {
            InputStream in = null;
            try {
                in = context.getContentResolver().openInputStream(uri);
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                AppLogger.error("BitmapUtil getBitmapFromPath " + e.toString());
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        AppLogger.error("BitmapUtil getBitmapFromPath " + e.toString());
                    }
                }
            }
        }
        return BitmapFactory.decodeFile("file".equals(uri.getScheme()) ? uri.getPath() : path);
    }

    /**
     * A copy of the bitmap scaled to the given size (the bitmap itself when it has that size); the
     * original is left as it is.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // False turns off bilinear filtering, so scaling is faster but blockier.
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
    }
}
