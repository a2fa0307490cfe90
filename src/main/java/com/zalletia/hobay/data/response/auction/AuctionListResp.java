/*
 * Holds one auction item for a list and derives display values from it. Server fields are kept
 * raw, and small helpers choose among them: the shown price, the end time, the main picture, and
 * whether the auction ended as lost. currentPhoneTime is stamped when the object is constructed,
 * which ties the server's countDown to the phone clock so that getOverTime shrinks it as local
 * time passes.
 */
package com.zalletia.hobay.data.response.auction;

import android.text.TextUtils;

import java.util.List;

/**
 * 描述 列表实体
 */
public class AuctionListResp {

    /**
     * price : 0
     * status : 0
     * tagImgUrl :
     * auctionOlProductImages : [{"imgUrl":"/uploads/2018/11/15/fbef47ff8be810916790f6578e8a0e6e.jpeg"}]
     * endTime : 1542960000000
     * checkStatus : SUCCESS
     * currentPrice : 0
     * securityPayment : 0.02
     * id : 134611347840553122
     * bidCount : 0
     * name : 特斯拉
     * endType :
     */

    public double price;
    public int status;
    public String tagImgUrl;
    public long endTime;
    public String checkStatus;
    public double currentPrice;
    public String securityPayment;
    public long id;
    public int bidCount;
    public String name;
    public String endType;
    public long factEndTime;


    public int bidNumber;
    public int applerNumber;
    public int isMarch;
    public long readTime;
    public int browserNum;
    public boolean isSign;// 是否已报名
    public long createTime;


    public List<AuctionOlProductImagesBean> auctionOlProductImages;
    public long beginTime;
    public long countDown;
    public long currentTime;

    public long currentPhoneTime = System.currentTimeMillis();  // 手机时间

    public static class AuctionOlProductImagesBean {
        /**
         * imgUrl : /uploads/2018/11/15/fbef47ff8be810916790f6578e8a0e6e.jpeg
         */
        public String imgUrl;
    }

    public long getOverTime() {
        // Example: a countDown of 60000 with 15000 ms elapsed since construction gives 45000. The
        // result goes negative once the countdown has passed.
        long elapsed = System.currentTimeMillis() - currentPhoneTime;
        return countDown - elapsed;
    }

    public boolean isLost() {
        // TextUtils.equals returns false for a null endType, so a missing end type counts as not
        // lost.
        return TextUtils.equals(endType, "LOST");
    }

    public double price() {
        // currentPrice wins only when above zero; with currentPrice 0 and price 100 the result is
        // 100.
        return currentPrice > 0 ? currentPrice : price;
    }

    public String getMainPic() {
        // Yields null both when the list is null and when it is empty, so callers must handle a
        // missing picture.
        if (auctionOlProductImages != null && auctionOlProductImages.size() > 0) {
            return auctionOlProductImages.get(0).imgUrl;
        }
        return null;
    }

    public long getEndTime() {
        // Any positive factEndTime overrides endTime; 0 or less falls back to endTime.
        return factEndTime > 0 ? factEndTime : endTime;
    }
}
