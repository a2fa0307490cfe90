/*
 * Registration request for a new account: surname and given name, username, phone with its
 * verification code, position and location, device details, and optional binding data such as a
 * third-party uuid, a bound user id and a share flag.
 */
package com.zalletia.hobay.data.request.login;

public class ReqRegisterInfo2 {
    public String surname;//姓
    public String name;// 名
    public String username;//用户名,若与手机号重复将直接创建法人账号
    public String phone;//手机号
    public String code;//验证码
    public String position;//职位
    public String city;//所在城市
    public String province;//省
//	用户注册状态：1、已绑定分享识货账号但未绑定本平台账号	2、未绑定分享识货账号也未绑定本平台账号
    public int status;
    public Long bindUserId;//识货用户id
    public Long userId;
    public Double lon;
    public Double lat;
    public String clientId;
    public String phoneModel;
    public String area;
    public String uuid;//第三方返回的用户id
    public String orangeKey;//扫码的key   橙标
    private String loginClient = "Android";
    /**
     * Boxed, so it can stay null when no share status is given.
     */
    public Integer shareStatus;//	非必须   integer是否分享成员   0：否;1:是
}
