/*
 * Holds one user's email, phone, names, sex, avatar, type and status codes as public fields, with
 * no logic.
 */
package com.zalletia.hobay.data.response.selfinfo;

public class UserInfo {
    public String email;
    public String phone;
    public String username;
    public String nickname;
    public String sex;
    public int type;
    public String headPortrait;
    public int status;
}
