/*
 * Plain request body for association certification. It holds type and mold codes, company and
 * association details, and region names with their codes. It also holds an emergency contact and
 * image URLs for the business card, licences and identity documents. Every field is public, and
 * unset values stay null or 0. userQualificationUrls lists any extra qualification uploads.
 */
package com.zalletia.hobay.data.request.assosiation;

import java.util.List;

public class AssociationCertifyBody {
    public int type;
    public int mold;
    public String areaCode;
    public String businessCardURL;
    public String cityCode;
    public String companyName;
    public String associationName;
    public String associationLandline;
    public String associationAddress;
    public String associationURL;
    public String associationLoGo;
    public String associationIntroduce;
    public String province;
    public String city;
    public String area;
    public String enterpriseLicenseImageURL;
    public String emergencyContactName;
    public String emergencyContactPhone;
    public String emergencyContactRelation;
    public String provinceCode;
    public String legalPersonIdcardImageFont;
    public String legalPersonIdcardImageBack;
    public String businessLicenseImage;
    public String idCardImageHandImage;
    public List<String> userQualificationUrls; //用于上传相关资质
}
