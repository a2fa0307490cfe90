/*
 * Counts and amounts for bought, sold, to-confirm, to-receive and to-send orders plus a coupon
 * count, held as plain fields.
 */
package com.zalletia.hobay.data.response.me;

public class OrderStatisticsResp {
    public int buyOrderNum;
    public double buyOrderAmount;
    public int couponNUm;
    public int saleOrderNum;
    public double saleOrderAmount;
    public int toConfirmOrderNum;
    public double toRecieveAmount;
    public int toSendNum;
}
