/*
 * Holds one credit adjustment tied to an auction: its type and stable codes, the source product id
 * and name, notes, and the amount and price, which are kept as text rather than numbers.
 */
package com.zalletia.hobay.data.response.auction;

/**
 * 描述：拍卖的加减 信用等级
 */
public class GetCreditResp {

    /**
     * productAmount: 产品加价金额
     * productPrice: 产品当前最新价格
     * type	类型 0:加分（买家拍卖出价） 1:减分（管理者人为指出） 2:减分（管理者审核不通过商品）
     * stable : 0
     * sourceId : 拍卖竞拍商品id
     * productName : 哈密瓜11
     * note : 感觉是这么个东西啊
     * sourceNote : 产品价格不匹配
     */

    public String productAmount;

    public String productPrice;

    public int type;

    public int stable;

    public long sourceId;

    public String productName;

    public String note;

    public String sourceNote;

}
