/*
 * Builds login requests for three routes that share one type: SMS code login, and QQ or WeChat
 * third-party login. Each static factory makes a new instance and copies in only the fields its
 * route needs, so the rest stay null or 0. The status field tells the third-party routes apart,
 * while the SMS request leaves status at 0 and carries username and code instead of uuid.
 */
package com.zalletia.hobay.data.request.login;

public class ReqSmsAndThirdLoginInfo {
    public String username;
    public int status;//第三方登录状态(1:qq登录；2：微信登录)
    public String code;//验证码
    /**
     * Third-party account id; only the qq and weixin factories set it.
     */
    public String uuid;
    public String clientId;
    public String phoneModel;
    private String loginClient = "Android";
    public Double lon;//当前经度
    public Double lat;//当前纬度


    /**
     * Sets status to 2 and leaves username and code null. Note the parameter order lat then lon,
     * the reverse of the field order, so swapped arguments would not be caught by the compiler.
     */
    public static ReqSmsAndThirdLoginInfo weixin(String clientId, Double lat, Double lon, String phoneModel, String uuid) {
        ReqSmsAndThirdLoginInfo reqSmsAndThirdLoginInfo = new ReqSmsAndThirdLoginInfo();
        reqSmsAndThirdLoginInfo.clientId = clientId;
        reqSmsAndThirdLoginInfo.lat = lat;
        reqSmsAndThirdLoginInfo.lon = lon;
        reqSmsAndThirdLoginInfo.phoneModel = phoneModel;
        reqSmsAndThirdLoginInfo.uuid = uuid;
        reqSmsAndThirdLoginInfo.status = 2; //  微信登录
        return reqSmsAndThirdLoginInfo;
    }

    /**
     * Identical to weixin except that status is 1, so that single value is all that separates a QQ
     * request from a WeChat one.
     */
    public static ReqSmsAndThirdLoginInfo qq(String clientId, Double lat, Double lon, String phoneModel, String uuid) {
        ReqSmsAndThirdLoginInfo reqSmsAndThirdLoginInfo = new ReqSmsAndThirdLoginInfo();
        reqSmsAndThirdLoginInfo.clientId = clientId;
        reqSmsAndThirdLoginInfo.lat = lat;
        reqSmsAndThirdLoginInfo.lon = lon;
        reqSmsAndThirdLoginInfo.phoneModel = phoneModel;
        reqSmsAndThirdLoginInfo.uuid = uuid;
        reqSmsAndThirdLoginInfo.status = 1; // qq登录
        return reqSmsAndThirdLoginInfo;
    }

    /**
     * Leaves uuid null and status at its default 0, which matches neither third-party code, so
     * username and code are the only fields that mark this route.
     */
    public static ReqSmsAndThirdLoginInfo sms(String clientId, String code, Double lat, Double lon, String phoneModel, String username) {
        ReqSmsAndThirdLoginInfo reqSmsAndThirdLoginInfo = new ReqSmsAndThirdLoginInfo();
        reqSmsAndThirdLoginInfo.clientId = clientId;
        reqSmsAndThirdLoginInfo.code = code;
        reqSmsAndThirdLoginInfo.lat = lat;
        reqSmsAndThirdLoginInfo.lon = lon;
        reqSmsAndThirdLoginInfo.phoneModel = phoneModel;
        reqSmsAndThirdLoginInfo.username = username;
        return reqSmsAndThirdLoginInfo;
    }
}
