/*
 * Resolves picture URIs to paths, File objects, re-parsed URIs and bitmaps, with getPath at the
 * core. A content URI is queried in the media store for its data column; any other URI gives its
 * own path part. getFileFromUri and getRealUri build on getPath, while getBitmapFromUri hands the
 * URI's text to BitmapUtil. The context comes from EvrezoApp on every call, and no state is kept.
 */
package com.evrezo.platform.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.utils.interfaces.IUriUtils;

import java.io.File;

/**
 * Turns the URIs of pictures (content, file or a plain path) into file paths and files.
 */
public class UriUtils implements IUriUtils {

    private Context getContext() {
        return EvrezoApp.get();
    }

    /**
     * The picture decoded from the URI, or null when it is missing or broken.
     */
    @Override
    public Bitmap getBitmapFromUri(Uri uri) {
        return BitmapUtil.getBitmapFromPath(uri.toString(), getContext());
    }

    /**
     * The file at the URI's path, or null when there is no such file.
     */
    @Override
    public File getFileFromUri(Uri uri) {
        String path = getPath(uri);
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // A path that names no existing file also gives null, so callers get either an existing
        // file or null.
        return file.exists() ? file : null;
    }

    /**
     * The file path of the URI. A content URI is looked up in the media store; when it is not
     * found there, its path part is given.
     */
    @Override
    public String getPath(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = getContext().getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    if (path != null) {
                        return path;
                    }
                }
            } catch (Exception e) {
                // A failed query is only logged, including a missing data column reported by
                // getColumnIndexOrThrow; the code then falls through to the URI's path part.
                AppLogger.error("UriUtils getPath " + e.toString());
            } finally {
                // Closing in finally releases the cursor on every exit, including the early return
                // above.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Reached for URIs that are not content URIs, for content the store can't resolve, and for
        // a null data value. A plain path such as "/x/y.jpg" parses with no scheme and gives
        // itself back.
        return uri.getPath();
    }

    /**
     * The URI as a plain file path, so its text is the path itself.
     */
    @Override
    public Uri getRealUri(Uri uri) {
        return Uri.parse(getPath(uri));
    }
}
