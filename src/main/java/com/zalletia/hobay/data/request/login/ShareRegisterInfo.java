/*
 * Registration request for the share flow: username, verification code, family and given name in
 * xing and ming, an area code with optional city and province, optional device and location data,
 * and the id of the user to bind along with a share status.
 */
package com.zalletia.hobay.data.request.login;

public class ShareRegisterInfo {  //分享注册
    public String userName;//用户名
    public String clientId;   //非必须
    public String phoneModel;   //非必须
    public Double lon;   //非必须
    public Double lat;   //非必须
    public String position;//职位  非必须
    public String verifiycode;
    /**
     * Both are declared on one line; each holds one part of the name.
     */
    public String xing, ming;//name
    public String area;   //code
    public String city;   //非必须
    public String province;   //非必须

    /**
     * Primitive long, so it is 0 rather than null when no user is bound.
     */
    public long bindUserId;//识货用户id
    /**
     * Primitive, so an unset status is 0 rather than absent.
     */
    public int shareStatus;//	非必须   integer分享状态   1:分享新注册

}
