/*
 * Names the app's local files. Chat voice and compressed image files live in a "chat" folder
 * under the app's private files directory, named by the IM element uuid or the source file name;
 * the folder is created on first use. hasExternalStorage tells whether shared storage is mounted.
 */
package com.zalletia.hobay.utils.file;

import android.os.Environment;
import android.text.TextUtils;

import com.zalletia.hobay.App;

import java.io.File;

public class FileNameUtils {

    private static final String CHAT_DIR = "chat";

    protected FileNameUtils() {
    }

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static File chatDir() {
        File dir = new File(App.getInstance().getFilesDir(), CHAT_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Path of the local copy of an IM file, keyed by its uuid.
     */
    public static String getFilePath(String uuid) {
        return new File(chatDir(), uuid == null ? "" : uuid).getAbsolutePath();
    }

    /**
     * Path for a file the app writes itself, such as a compressed picture, named fileName.
     */
    public static String buildFilePath(String fileName) {
        return getFilePath(fileName);
    }

    /**
     * True when the file for uuid is on disk and not empty.
     */
    public static boolean isFileExist(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        File file = new File(getFilePath(uuid));
        return file.isFile() && file.length() > 0;
    }
}
