/*
 * Company credit-verification request whose mold field tags which kind of material is submitted.
 * Each static factory builds a request for one kind, filling only that kind's fields and setting
 * the matching mold. Everything left unset stays null, apart from the defaults on mold,
 * isCheckDetail and type. A new material kind needs a mold value and a factory that sets it.
 */
package com.zalletia.hobay.data.request.credit;

import java.util.List;

public class ReqAuthCompanyInfo {


    public String businessCardURL;
    public String businessLicenseImage;
    public String companyName;
    public String emergencyContactName;
    public String emergencyContactPhone;
    public String emergencyContactRelation;
    public String enterpriseLicenseImageURL;
    public String idCardImageHandImage;
    public String legalPersonIdcardImageBack;
    public String legalPersonIdcardImageFont;

    public Integer mold = 1; // 1=营业执照  3=法人名片  4=第一联系人  5=对公凭证
    /**
     * The -1 default lies outside the 0 and 1 values noted beside it.
     */
    public int  isCheckDetail = -1; // 0否 1是
    public Integer type = null; // 1 为黄金 ,3 黑钻 ,4 铂金


    public List<String> qualificationImageUrls;


    /**
     * Business-card submission: only businessCardURL is filled, and mold becomes 3.
     */
    public static ReqAuthCompanyInfo bsinsCard(String businessCardURL){
        ReqAuthCompanyInfo reqAuthCompanyInfo = new ReqAuthCompanyInfo();
        reqAuthCompanyInfo.businessCardURL = businessCardURL;
        reqAuthCompanyInfo.mold = 3;
        return reqAuthCompanyInfo;
    }

    /**
     * Emergency-contact submission: the three contact fields are filled, and mold becomes 4, while
     * all image fields stay null.
     */
    public static ReqAuthCompanyInfo emergency(String emergencyContactName,String emergencyContactPhone,String emergencyContactRelation){
        ReqAuthCompanyInfo reqAuthCompanyInfo = new ReqAuthCompanyInfo();
        reqAuthCompanyInfo.emergencyContactName = emergencyContactName;
        reqAuthCompanyInfo.emergencyContactPhone = emergencyContactPhone;
        reqAuthCompanyInfo.emergencyContactRelation = emergencyContactRelation;
        reqAuthCompanyInfo.mold = 4;
        return reqAuthCompanyInfo;
    }

    /**
     * The url goes into enterpriseLicenseImageURL and mold becomes 5.
     */
    public static ReqAuthCompanyInfo comProof(String url){
        ReqAuthCompanyInfo reqAuthCompanyInfo = new ReqAuthCompanyInfo();
        reqAuthCompanyInfo.enterpriseLicenseImageURL = url;
        reqAuthCompanyInfo.mold = 5;
        return reqAuthCompanyInfo;
    }

}
