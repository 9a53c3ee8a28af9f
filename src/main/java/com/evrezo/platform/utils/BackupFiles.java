/*
 * Keeps backup text on disk in UTF-8: readFromFile returns a file's whole content, and writeToFile
 * replaces a file by writing a temporary copy and renaming it into place. Both log an IOException
 * through AppLogger and return an empty string or false instead of throwing. Both end their
 * streams through the shared close helper, which logs a failed close instead of throwing.
 */
package com.evrezo.platform.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Reads and writes the text files kept as a backup of stored data, such as tickets.
 */
public class BackupFiles {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The whole file as text, or an empty string when it cannot be read.
     */
    public static String readFromFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the length on disk, so one allocation holds the whole file.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                // A read may return fewer bytes than asked, so the loop goes on until the buffer
                // is full; -1 means the file ended early, e.g. it shrank after length() was taken.
                int count = in.read(data, read, data.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            // Only the bytes actually read are decoded, so a file that shrank yields no trailing
            // zero characters.
            return new String(data, 0, read, UTF_8);
        } catch (IOException e) {
            AppLogger.error("BackupFiles readFromFile " + e.toString());
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * Writes the text to the file of that name in the directory, which is made if missing, and
     * replaces what was there. The text goes to a temporary file first (in the ".parts" folder
     * inside, so readers of the directory's files skip it), which then takes the file's place: a
     * reader meanwhile sees the old or the new text, never a part. Returns whether it was written.
     */
    public static boolean writeToFile(String data, String fileName, String directory) {
        OutputStream out = null;
        try {
            File dir = new File(directory);
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
            File parts = new File(dir, ".parts");
            parts.mkdirs();
            // createTempFile adds a unique part to fileName, so two writers of one name never
            // share a temporary file; Java requires that prefix to have at least three characters.
            File part = File.createTempFile(fileName, ".part", parts);
            out = new FileOutputStream(part);
            out.write(data.getBytes(UTF_8));
            // The stream is closed before the rename so every byte is written, then cleared so the
            // finally block does not close it a second time.
            out.close();
            out = null;
            if (!part.renameTo(new File(dir, fileName))) {
                part.delete();
                return false;
            }
            return true;
        } catch (IOException e) {
            AppLogger.error("BackupFiles writeToFile " + e.toString());
            return false;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                AppLogger.error("BackupFiles close " + e.toString());
            }
        }
    }
}
