/*
 * SpHelper2 under another name; getInstance is inherited, so both names read and write the same
 * main preference file.
 */
package com.zalletia.hobay.utils;

public final class SpUtils extends SpHelper2 {
    private SpUtils() {
        super(FILE_DEFAULT);
    }
}
