/*
 * Encrypts a payment password before it is sent; hands on to CryptoUtils.encryptPassword.
 */
package com.zalletia.hobay.utils;

public final class SecuritySP {

    private SecuritySP() {
    }

    public static String encryptionPossword(String password) {
        return CryptoUtils.encryptPassword(password);
    }
}
