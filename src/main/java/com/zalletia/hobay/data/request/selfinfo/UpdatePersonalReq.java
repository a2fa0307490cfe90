/*
 * Personal-info update fields with no logic. Every field is a String and defaults to null.
 */
package com.zalletia.hobay.data.request.selfinfo;

/**
 * 编辑个人信息
 */
public class UpdatePersonalReq {
    public String headPortrait; //头像
    public String name; //姓
    public String firstName; //名
    public String imgPath; //头像
    public String surname; //姓
    public String sex; //性别
    public String position; //工作单位
}
