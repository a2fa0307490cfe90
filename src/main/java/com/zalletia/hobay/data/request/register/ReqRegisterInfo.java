/*
 * Registration request made of public fields only. Primitive fields such as type, lat, lon,
 * clientType and agentType default to 0 when not set. inviteUserId, saleUserId, inviteStatus and
 * every String default to null.
 */
package com.zalletia.hobay.data.request.register;

public class ReqRegisterInfo {

    public int type;
    public String username;
    public String name;
    public String companyName;

    public String city;     // 城市
    public String area;     // 地区
    public String province; //省
    public String headPortrait;
    public String sex;
    public double lat;      //纬度
    public double lon;      //经度
    public int clientType;//登录平台
    public String phoneModel;//登录手机模式
    public String clientId; //手机身份码
    public String recommender; // 推荐人ID
    public Long inviteUserId; //安排到门市部
    public int agentType;   //代理类型
    public String phone;
    public String password;
    public String payPassword;//支付密码
    public Long saleUserId;
    public Integer inviteStatus;


}
