/*
 * Stands in for the device's media store: a ContentProvider registered under MediaStore's
 * authority that serves JPEG files written by add. add compresses a bitmap into the app's external
 * files directory and returns a content URI whose last segment is the file's index in a static
 * list. query and openFile map that index back to the file. install must run first in each test
 * because it empties the list and registers the provider. insert, delete and update are refused.
 */
package com.evrezo.platform;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's photo gallery (the host's media store, authority "media"): pictures saved as JPEG
 * files and found by their content URIs, as a gallery pick hands them back.
 */
public final class Gallery extends ContentProvider
{
    /**
     * Shared by the static helpers and the provider instance; the URI's last path segment is the
     * index into this list, and only install clears it.
     */
    private static final List<File> PICTURES = new ArrayList<>();

    /** Installs an empty gallery. */
    public static void install()
    {
        PICTURES.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** Saves the picture as a JPEG in the gallery and returns its content URI. */
    public static Uri add(final Bitmap picture)
    {
        // Names come from the current count, so after install the first picture is IMG_0.jpg and
        // its URI ends in /0; a later install reuses the names and overwrites earlier files.
        final File file = new File(EvrezoApp.get().getExternalFilesDir(null), "IMG_" + PICTURES.size() + ".jpg");
        try ( FileOutputStream out = new FileOutputStream(file) )
        {
            // Quality 90 is lossy, so pixels read back from the file can differ slightly from the
            // bitmap passed in.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        catch ( IOException e )
        {
            // Turns the checked exception into a test failure.
            throw new AssertionError(e);
        }
        PICTURES.add(file);
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(PICTURES.size() - 1));
    }

    /** The file behind a content URI of this gallery. */
    public static File file(final Uri uri)
    {
        // A last segment that is not a number fails with NumberFormatException, and an index past
        // the list fails with IndexOutOfBoundsException.
        return PICTURES.get(Integer.parseInt(uri.getLastPathSegment()));
    }

    @Override
    public boolean onCreate()
    {
        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] args, final String order)
    {
        final MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
        // Always one row, whatever the projection, selection or order: DATA holds the file's
        // absolute path and _ID holds the index.
        cursor.addRow(new Object[] {file(uri).getAbsolutePath(), uri.getLastPathSegment()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException
    {
        // Always opened read-only, whatever mode the caller asks for.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(final Uri uri)
    {
        return "image/jpeg";
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] args)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] args)
    {
        throw new UnsupportedOperationException();
    }
}
