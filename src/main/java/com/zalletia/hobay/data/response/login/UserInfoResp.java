/*
 * Plain data holder for a user profile: identifiers, contact details, names, avatar, type codes,
 * grade, location names and coordinates.
 */
package com.zalletia.hobay.data.response.login;

import com.zalletia.hobay.data.response.me.assets.UserGradeBean;

public class UserInfoResp {

    public int clientType;
    public long id;
    public String phone;
    public String email;
    public String username;
    public String nickname;
    public String name;
    public String sex;
    public String headPortrait;
    public int type;
    public String clientId;
    public String companyId;
    public String payPassword;
    public int gradeId;
    public String area;
    public String city;
    public String province;
    /**
     * Unlike the other codes it is an Integer, so it can be null when no value is set.
     */
    public Integer agentType;


    public UserGradeBean usergrade;


    /**
     * The coordinates are kept as strings, not numbers.
     */
    public String lon;
    public String lat;


}
