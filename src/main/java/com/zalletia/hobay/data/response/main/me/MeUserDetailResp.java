/*
 * Plain data holder for a user's profile details: address and region, company name, nickname and
 * surname, avatar, phone, position, user id and several integer status, grade and type codes, with
 * no logic.
 */
package com.zalletia.hobay.data.response.main.me;

public class MeUserDetailResp {
    public String address;

    public String area;

    public String city;

    public String companyName;

    public int companyStatus;

    /**
     * 信用等级
     */
    public int creditGrade;

    public int gradeType;

    public String headImage;

    public String nickName;

    public int partnerStatus;

    public int personalStatus;

    public String phone;
    public String position;
    public String province;
    public String surname;
    public long userId;
    public int userType;
}
