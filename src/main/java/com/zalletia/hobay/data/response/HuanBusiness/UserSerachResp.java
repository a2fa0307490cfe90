package com.zalletia.hobay.data.response.HuanBusiness;

/**
 * One user search hit with avatar, name, role, company and an apply status code.
 */
public class UserSerachResp {
    public long userId;
    public String avatar;
    public String nickname;
    public String position;
    public String company;
    public int applyStatus;//申请状态
}
