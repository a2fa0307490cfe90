/*
 * Full user profile exchanged during third-party login, covering identity and credentials,
 * qualification grade and company, location, status and type codes, timestamps, device details and
 * coordinates.
 */
package com.zalletia.hobay.data.request.login;

public class ReqThirdLoginInfo {
    public long id;
    public String username;//用户名
    public String password;//密码
    public String name;
    public String nickname;//昵称
    public String headPortrait;//用户头像
    public String phone;//手机号
    public int gradeId;//资质id
    public String companyname;//公司名称,根据gradeId为个人成员该字段不传值
    public String sex;
    public String email;//邮箱,非必须
    public String area;//所在区域
    public String city;//所在城市
    public String province;// 省份
    public int status;//用户状态,1-正常
    public String payPassword;//支付密码
    public String recommender;//推介人
    public int updateTime;//更新时间
    public long createTime;//创建时间
    public int type;//用户类型,1-法人账号2-员工账号
    public long companyId;//公司id
    public String iconurl;
    public String phoneModel;
    /**
     * Primitive doubles, so missing coordinates come out as 0.0 rather than null, unlike the boxed
     * lon and lat in the other login requests.
     */
    public double lon;
    public double lat;
    public String clientId;
    /**
     * Uses the same 1 and 2 coding as type.
     */
    public int clientType; //1 是法人  2 是员工
    public int agentType; //代理商级别
}
