/*
 * SpHelper2 under the name the install flow uses, writing to the same main preference file. It
 * adds the address of the last debug package chosen for installation.
 */
package com.zalletia.hobay.utils;

public class SpHelper extends SpHelper2 {

    private static final String KEY_INSTALL_URL = "install_url";

    private static volatile SpHelper instance;

    private SpHelper() {
        super(FILE_DEFAULT);
    }

    public static SpHelper getInstance() {
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper();
                }
            }
        }
        return instance;
    }

    public void saveInstallUrl(String url) {
        putString(KEY_INSTALL_URL, url);
    }
}
