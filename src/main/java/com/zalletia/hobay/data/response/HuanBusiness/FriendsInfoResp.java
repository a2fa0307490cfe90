package com.zalletia.hobay.data.response.HuanBusiness;

import java.util.List;

/**
 * Profile shown for another user: contact and company data, credit and certification levels,
 * relation and phone-visibility flags, barter needs as plain strings, and a preview of barter
 * products.
 */
public class FriendsInfoResp {

    public long userId;
    public String nickname;
    public String headPortrait;
    public String location;
    public String phone;
    public String companyName;
    public String position;
    public int creditLevel;
    public String qrCode;
    public int isRelation;
    public int isLookPhone;
    public int gradeId;
    public int personCertify;
    public int companyCertity;
    public List<String> barterNeeds;
    public List<BarterProductsBean> barterProducts;

    /**
     * A barter product preview holds only an image URL and the product id needed to open it.
     */
    public static class BarterProductsBean {

        public String pictureUrl;
        public long productId;
    }
}
