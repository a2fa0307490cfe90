/*
 * Holds process-wide defaults as mutable public static fields: a default URL, user agent and
 * referrer, a core version, a debug switch and a set of settings flags, plus the nested
 * VersionInfo numbers. Several strings are initialized through chooseValue. All values are set
 * once at class initialization and can be reassigned by any code.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Keep;

@Keep
public class CoreConfig {

    public static String defaultUrl = "";

    public static String defaultUserAgent = chooseValue("", "");

    public static int coreVersion = 4;

    public static boolean debugEnabled = false;

    public static String defaultReferrer = chooseValue("", "");

    public static String settingsFlagF = "";

    public static String settingsFlagG = "";

    public static String settingsFlagH = "";

    public static String settingsFlagI = chooseValue("", "");

    public static String settingsFlagJ = chooseValue("", "");

    public static String settingsFlagK = chooseValue("", "");

    public static String settingsFlagL = chooseValue("", "");

    public static String settingsFlagM = chooseValue("", "");

    public static String settingsFlagN = chooseValue("", "");

    public static String settingsFlagO = chooseValue("", "");

    public static String settingsFlagP = chooseValue("", "");


    @Keep
    public static class VersionInfo {

        public static int majorVersion = 3;

        public static int minorVersion = 21;

        public static int patchVersion = 0;

        public static int buildVersion = 176;

        /**
         * Joins the four parts with no separator, so 3, 21, 0 and 176 give "3210176". It is
         * computed once when the class initializes, so later changes to the parts do not update
         * it.
         */
        public static String fullVersion = majorVersion + "" + minorVersion + "" + patchVersion + "" + buildVersion;

        public static String versionSuffix = "";

        public static String versionCode = chooseValue("", "");

        public static int minCoreVersion = 21;
    }

    // Every string starts with "", so the second value is always returned.
    static String chooseValue(String value1, String value2) {
        return value1.startsWith("") ? value2 : value1;
    }
}
