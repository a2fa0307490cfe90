/*
 * Plain holder for a company's registration details: name, registration code, type, legal person,
 * dates, business scope, license image, address and registering authority.
 */
package com.zalletia.hobay.data.response.shop;

public class RspShopIntroAuthInfo {
    public long id;
    public String name;
    public String registrationCode;
    public String companyType;
    public String legalPerson;
    public String establishmentTime;
    public String bussinessScope;
    public String businesslicenseImage;

    public String registrationAddress;
    public String registrationAuthority;
    public String bussinessDate;
}
