/*
 * One result of a friend search: contact details, company role, a label and a status code.
 */
package com.zalletia.hobay.data.response.HuanBusiness;

public class FriendSearchResp {

    public long userId;
    public String nickname;
    public String headPortrait;
    public String phone;
    public String company;
    public String position;
    public int lable;//朋友标签
    public int status;//状态
}
