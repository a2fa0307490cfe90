/*
 * Stores text, or an object serialized to JSON with Gson, in the app's private storage and reads
 * it back whole. A write replaces the file, since MODE_PRIVATE does not append. A null object,
 * empty content or empty name is skipped and leaves any earlier file untouched. Every I/O error is
 * printed and swallowed.
 */
package com.zalletia.hobay.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Scanner;

public class FileUtils2 {

    public static void saveObjectToFile(Object object, String fileName) {
        if (object == null || TextUtils.isEmpty(fileName)) {
            return;
        }
        Gson gson = new Gson();
        writeFile(gson.toJson(object), fileName);
    }

    public static void writeFile(String content, String fileName) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(fileName)) {
            return;
        }

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            fos = App.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE);
            bos = new BufferedOutputStream(fos);
            // getBytes() uses the platform default charset, which is UTF-8 on Android, matching
            // the UTF-8 Scanner in readFile.
            bos.write(content.getBytes());
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(bos);
            FileUtils.closeQuietly(fos);
        }
    }

    public static String readFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        String content = null;
        FileInputStream fis = null;

        try {
            fis = App.getInstance().openFileInput(fileName);

            Scanner scanner = new Scanner(fis, "UTF-8");
            // The \A delimiter matches only the start of input, so next() returns the whole file
            // as one token. An empty or missing file throws, the exception is caught, and null is
            // returned.
            content = scanner.useDelimiter("\\A").next();
            scanner.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(fis);
        }
        return content;
    }
}
