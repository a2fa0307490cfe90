/*
 * Holds the detail of an auction product that has not gone on sale yet, as plain fields with no
 * Parcel support. Main images and description images use two separate nested bean types that both
 * refer back through auctionProductId. Only the description image carries a sort value.
 */
package com.zalletia.hobay.data.response.auction.detail;

import java.util.List;

/**
 * description:  竞拍详情==未上架竞拍详情
 */

public class UnauditedAuctionOlProduct  {

    public int _id;
    public int applerNumber;
    public long beginTime;
    public int bidCount;
    public int bidNumber;
    public int browserNum;
    public String checkStatus;
    public long createTime;
    public int currentPrice;
    public long currentTime;
    public String description;
    public long endTime;
    public String headPortrait;
    public int id;
    public String name;
    public String nickname;
    public int normalPrice;
    public int price;
    public String qrcodeImage;
    public int readTime;
    public int scope;
    public String securityPayment;
    public String shopName;
    public int status;
    public int userId;
    public  List<AuctionOlProductDescriptionImagesBean> auctionOlProductDescriptionImages;
    public List<AuctionOlProductImagesBean> auctionOlProductImages;

    /**
     * Main image entry, with the same fields as the description image bean except sort.
     */
    public static class AuctionOlProductImagesBean {

        public int _id;
        public int auctionProductId;
        public int id;
        public String imgUrl;


    }

    public static class AuctionOlProductDescriptionImagesBean {

        public int _id;
        public int auctionProductId;
        public int id;
        public String imgUrl;
        public int sort;



    }
}
