/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, carrying the
 * ciphertext as Base64Coder text; Base64Coder.decode skips the spaces its own encode inserts.
 * encrypt and decrypt take their key from buildKey, so text from encrypt decrypts only with a key
 * built on the same calendar day in Asia/Shanghai time. The WithKey variants take the key string
 * from the caller, and both directions use the same fixed IV.
 */
package com.zalletia.hobay.utils.crypto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesCipher {
    private final static String IV = "01234567";
    private final static String CHARSET_NAME = "utf-8";

    public static String encrypt(String plainText) throws Exception {
        return encryptWithKey(plainText, buildKey());
    }

    public static String encryptWithKey(String plainText, String myencriptionkey) throws Exception {
        // The key string becomes bytes through the platform default charset. DESedeKeySpec uses
        // the first 24 bytes and throws InvalidKeyException if there are fewer.
        DESedeKeySpec myKey = new DESedeKeySpec(myencriptionkey.getBytes());
        SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
        SecretKey skforUse = skf.generateSecret(myKey);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skforUse, new IvParameterSpec(IV.getBytes()));
        byte[] plainTextBytes = plainText.getBytes(CHARSET_NAME);
        byte[] buf = cipher.doFinal(plainTextBytes);
        return Base64Coder.encode(buf);
    }

    public static String decrypt(String encryptedText) throws Exception {
        return decryptWithKey(encryptedText, buildKey());
    }

    public static String decryptWithKey(String encryptedText, String myencriptionkey) throws Exception {
        DESedeKeySpec myKey = new DESedeKeySpec(myencriptionkey.getBytes());
        SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
        SecretKey skforUse = skf.generateSecret(myKey);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skforUse, new IvParameterSpec(IV.getBytes()));
        // With the wrong key, such as one built on another day, doFinal usually fails its padding
        // check and throws.
        byte[] decrByte = cipher.doFinal(Base64Coder.decode(encryptedText));
        return new String(decrByte, CHARSET_NAME);
    }

    // key is the current date in Shanghai time followed by a fixed suffix
    private static String buildKey() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // The yyyy-MM-dd date is 10 chars, so the result is 24 chars, the length DESedeKeySpec
        // needs.
        return format.format(new Date()) + "01234567891111";
    }
}
