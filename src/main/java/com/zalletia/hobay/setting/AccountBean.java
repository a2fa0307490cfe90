/*
 * The third-party accounts of one app flavor: Umeng app key, WeChat, Sina Weibo and QQ app
 * credentials, and the Tencent IM app ids for the release and the test environment. The code
 * carries no credentials: each value is read from the system property "hobay.account.<field>"
 * and is empty (or 0) when none is set.
 */
package com.zalletia.hobay.setting;

public class AccountBean {
    public String umengAppKey = value("umengAppKey");
    public String weixinAppId = value("weixinAppId");
    public String weixinAppSecret = value("weixinAppSecret");
    public String sinaAppKey = value("sinaAppKey");
    public String sinaAppSecret = value("sinaAppSecret");
    public String sinaRedirectUrl = value("sinaRedirectUrl");
    public String qqAppId = value("qqAppId");
    public String qqAppKey = value("qqAppKey");
    public int imAppId = number("imAppId");
    public int testImAppId = number("testImAppId");

    public String getUmengAppKey() {
        return umengAppKey;
    }

    private static String value(String field) {
        return System.getProperty("hobay.account." + field, "");
    }

    private static int number(String field) {
        try {
            return Integer.parseInt(value(field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
