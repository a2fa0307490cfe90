// Stand-in for Umeng share's Config (Umeng share is not served by any registry): DEBUG, the SDK's
// debug switch.
package com.umeng.socialize;

public final class Config {
    public static boolean DEBUG = false;

    private Config() {
    }
}
