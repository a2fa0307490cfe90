/*
 * Plain holder for a user's profile: several integer status codes, name, nickname, sex, location,
 * avatar, company names, position and an integer dataIntegrity value.
 */
package com.zalletia.hobay.data.response.me.account;

public class PersonalInfoBean {

    public int personalStatus;
    public int otherStatus;
    public int barterStatus;
    public int enterpriseStatus;
    public int associationStatus;
    public String name;
    public String surname;
    public int type;
    public String nickname;
    public String sex;
    public String area;
    public String city;
    public String province;
    public String headPortrait;
    public String companyName;
    public String ascriptionCompanyName;
    public String position;
    public int dataIntegrity;
}
