// Stand-in for Umeng share's Config under its shrunk name com.umeng.socialize.d.a_2 (Umeng share is
// not served by any registry): a = Config.DEBUG, the SDK's debug switch.
package com.umeng.socialize.d;

public final class a_2 {
    public static boolean a = false;

    private a_2() {
    }
}
