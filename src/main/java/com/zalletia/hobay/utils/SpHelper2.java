/*
 * Key-value storage on SharedPreferences. getInstance (also getDefault) is the app's main file,
 * which logout empties through clear, and getGlobal is a second file for settings that outlive a
 * logout. Every write is applied asynchronously. Getters without a default answer 0, false or
 * null, and a value stored under another type reads as the default instead of throwing. put
 * stores an Integer, Long, Boolean, Float or String by its type and anything else by toString.
 */
package com.zalletia.hobay.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalletia.hobay.App;

public class SpHelper2 {

    static final String FILE_DEFAULT = "hobay_prefs";
    private static final String FILE_GLOBAL = "hobay_global_prefs";

    private static volatile SpHelper2 instance;
    private static volatile SpHelper2 global;

    private final String fileName;

    protected SpHelper2(String fileName) {
        this.fileName = fileName;
    }

    public static SpHelper2 getInstance() {
        if (instance == null) {
            synchronized (SpHelper2.class) {
                if (instance == null) {
                    instance = new SpHelper2(FILE_DEFAULT);
                }
            }
        }
        return instance;
    }

    public static SpHelper2 getDefault() {
        return getInstance();
    }

    public static SpHelper2 getGlobal() {
        if (global == null) {
            synchronized (SpHelper2.class) {
                if (global == null) {
                    global = new SpHelper2(FILE_GLOBAL);
                }
            }
        }
        return global;
    }

    /**
     * Asked of the current application on each use (Android keeps the file open), so the helper can be
     * created before the application is attached.
     */
    protected SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    //----------------------------------- writes -----------------------------------

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void saveInt(String key, int value) {
        putInt(key, value);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void saveLong(String key, long value) {
        putLong(key, value);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public void clear() {
        prefs().edit().clear().apply();
    }

    //----------------------------------- reads -----------------------------------

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        try {
            return prefs().getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String getStringOrDefault(String key, String defaultValue) {
        String value = getString(key, null);
        return value == null ? defaultValue : value;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        try {
            return prefs().getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        try {
            return prefs().getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return prefs().getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }
}
