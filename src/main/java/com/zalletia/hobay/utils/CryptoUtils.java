/*
 * Encryption for what leaves the device and for what the user profile keeps. The static methods
 * encrypt text with Triple DES through TripleDesCipher: passwords and other request values with the
 * day key that TripleDesCipher builds, or with a key the caller names, which is padded with '0' or
 * cut to the 24 bytes Triple DES takes. A failure is logged and yields "". An instance is the
 * encrypted key-value store behind UserPrefs: it keeps each value as ciphertext under a fixed local
 * key in SpHelper2's main file, so SpHelper2.clear on logout empties it too. A stored value that
 * does not decrypt or parse reads as the default.
 */
package com.zalletia.hobay.utils;

import android.util.Log;

import com.zalletia.hobay.utils.crypto.TripleDesCipher;

public class CryptoUtils {

    private static final String TAG = "CryptoUtils";
    private static final int KEY_LENGTH = 24;
    private static final String LOCAL_KEY = "hobay.local.prefs.key.24";

    //----------------------------------- request values -----------------------------------

    public static String encrypt(String plainText) {
        if (plainText == null) {
            return "";
        }
        try {
            return TripleDesCipher.encrypt(plainText);
        } catch (Exception e) {
            Log.e(TAG, "encrypt failed", e);
            return "";
        }
    }

    public static String encrypt(String plainText, String key) {
        return encryptWithKey(plainText, key);
    }

    public static String encryptWithKey(String plainText, String key) {
        if (plainText == null) {
            return "";
        }
        try {
            return TripleDesCipher.encryptWithKey(plainText, fitKey(key));
        } catch (Exception e) {
            Log.e(TAG, "encrypt with key failed", e);
            return "";
        }
    }

    public static String encryptPassword(String password) {
        return encrypt(password);
    }

    public static String encodePassword(String password) {
        return encrypt(password);
    }

    private static String fitKey(String key) {
        StringBuilder builder = new StringBuilder(key == null ? "" : key);
        while (builder.length() < KEY_LENGTH) {
            builder.append('0');
        }
        return builder.substring(0, KEY_LENGTH);
    }

    //----------------------------------- encrypted store -----------------------------------

    private String read(String key) {
        String stored = SpHelper2.getInstance().getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            return TripleDesCipher.decryptWithKey(stored, LOCAL_KEY);
        } catch (Exception e) {
            Log.e(TAG, "stored value of " + key + " does not decrypt", e);
            return null;
        }
    }

    private void write(String key, String value) {
        if (value == null) {
            SpHelper2.getInstance().remove(key);
            return;
        }
        try {
            SpHelper2.getInstance().putString(key, TripleDesCipher.encryptWithKey(value, LOCAL_KEY));
        } catch (Exception e) {
            Log.e(TAG, "value of " + key + " not stored", e);
        }
    }

    public void putString(String key, String value) {
        write(key, value);
    }

    public String getString(String key, String defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : value;
    }

    public void putInt(String key, int value) {
        write(key, String.valueOf(value));
    }

    public int getInt(String key, int defaultValue) {
        String value = read(key);
        try {
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void putLong(String key, long value) {
        write(key, String.valueOf(value));
    }

    public long getLong(String key, long defaultValue) {
        String value = read(key);
        try {
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
