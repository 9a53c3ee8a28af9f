/*
 * Declares URI resolution to a bitmap, a File, a path or a re-parsed URI.
 */
package com.evrezo.platform.utils.interfaces;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * Resolves content and file uris.
 */
public interface IUriUtils {
    Bitmap getBitmapFromUri(Uri uri);

    File getFileFromUri(Uri uri);

    String getPath(Uri uri);

    Uri getRealUri(Uri uri);
}
