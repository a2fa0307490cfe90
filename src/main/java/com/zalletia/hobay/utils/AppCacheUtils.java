/*
 * Empties the app's cache folders (internal and, when present, external), for instance before a
 * restart on another backend host. Files that cannot be deleted are left in place.
 */
package com.zalletia.hobay.utils;

import android.content.Context;

import com.zalletia.hobay.App;

import java.io.File;

public final class AppCacheUtils {

    private AppCacheUtils() {
    }

    public static void clearCache() {
        Context context = App.getInstance();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
