/*
 * Request body for posting a dynamic. It carries text content, author details, location and
 * company, along with the circle, add-type and tag codes and a list of pictures. Each picture can
 * also describe a product, giving discount, sale and product prices. Its discountType is 1 for a
 * discount or 2 for an exchange, and its barterCircle flag is 1 when it belongs to the barter
 * circle and 2 otherwise.
 */
package com.zalletia.hobay.data.request.business;

import java.util.List;

public class IssueReq {

    /**
     * id : 1
     * content : 测试动态文字
     * isDelete : 0
     * createTime : 0
     * userId : 1
     * dynamicCircleType : 1
     * dynamicAddType : 1
     * dynamicTag : 1
     * nickname : string
     * headPortrait : string
     * phone : string
     * position : string
     * location : 北校区
     * company : string
     * pictureList : []
     */

    public long id;
    public String content;
    public int isDelete;
    public long createTime;
    public long userId;

    /**
     * 动态圈类型，1 换圈子， 2 欢朋友
     */
    public int dynamicCircleType;
    /**
     * 动态添加类型，1 手动添加， 2 位置添加， 4 商品添加
     */
    public int dynamicAddType;

    /**
     * 动态标签，1 新品种植，2 新品上架，3 采购，4 供应，5 求购，6 找货，7 产品询问，8蔬菜询问，9 农资询问，10 仓储询问
     * 11 产品询价，12 蔬菜询价，13 农资询价，14 仓储询价
     */
    public int dynamicTag;

    public String nickname;
    public String headPortrait;
    public String phone;
    public String position;
    public String location;
    public String company;
    /**
     * Each entry ties one picture to the dynamic through dynamicId and, for product pictures,
     * carries that product's pricing.
     */
    public List<PictureListBean> pictureList;

    public static class PictureListBean {

        /**
         * id : 1
         * pictureUrl : string
         * productId : string
         * discount : 0
         * salePrice : 0
         * productName : 农夫山泉
         * productPrice : 35
         * dynamicId : 0
         * discountType : 1：折扣  2：兑换
         * barterCircle: 1，是换圈子  2，不是换圈子
         */
        public long picId;
        public String pictureUrl;
        public long productId;
        /**
         * Held as doubles, so a price such as 35 is stored as 35.0 and fractional amounts are
         * kept.
         */
        public double discount;
        public double salePrice;
        public String productName;
        public double productPrice;
        public long dynamicId;
        /**
         * Only 1 for a discount and 2 for an exchange are described; the field itself accepts any
         * int and defaults to 0.
         */
        public int discountType;
        public int barterCircle;

    }
}
