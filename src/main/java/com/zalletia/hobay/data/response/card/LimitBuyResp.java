/*
 * Pairs a purchase limit quantity with how many units were already bought.
 */
package com.zalletia.hobay.data.response.card;

//查询购买限制
public class LimitBuyResp {

    public int limitBuyQty;
    public int hasBuyQty;
}
