/*
 * Small stream and file helpers: closing without caring about errors, writing a whole stream to a
 * file (parent folders created, an existing file replaced), and copying one file to another.
 */
package com.zalletia.hobay.utils;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private static final String TAG = "FileUtils";

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing to do: the stream is gone either way
        }
    }

    /**
     * Reads inputStream to its end into file and closes both.
     */
    public static void writeStreamToFile(InputStream inputStream, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            closeQuietly(out);
            closeQuietly(inputStream);
        }
    }

    /**
     * Copies source to dest; returns false and logs when the copy fails.
     */
    public static boolean copyFile(File source, File dest) {
        try {
            writeStreamToFile(new FileInputStream(source), dest);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copy of " + source + " failed", e);
            return false;
        }
    }
}
