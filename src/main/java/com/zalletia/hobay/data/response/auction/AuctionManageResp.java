/*
 * Holds one auction in the seller's management list, with helpers that pick the price and end time
 * to show. currentPrice is private and is reached only through its getter and setter.
 */
package com.zalletia.hobay.data.response.auction;

public class AuctionManageResp {

    /**
     * imgeUrl : /uploads/2018/11/22/407e39d2980ae23b2aef9b3d939d5c0d.jpeg
     * status : 0
     * preEndTime : 1549440000000
     * createTime : 1542876439000
     * price : 8080
     * endTime : 1542881955000
     * id : 134931464139055130
     * factEndTime : 0
     * checkStatus : 1
     * orderId : 0
     * securityPayment : 0.02
     * preBeginTime : 1518544106000
     * beginTime : 1542876438000
     * bId : 141393024763920384
     * unsaleable : 0
     * name : 变频多联机
     */

    public long time;
    public int status;
    public long preEndTime;
    public long createTime;
    public double price;
    public long endTime;
    public long id;
    public long factEndTime;
    private double currentPrice;
    public int checkStatus;
    public long orderId;
    public double securityPayment;
    public long preBeginTime;
    public long beginTime;
    public long bId;
    public long nowTime;
    public int unsaleable;
    public String imgeUrl;
    public String name;

    public String checkNote; // 审核备注
    public long checkTime;// 审核时间 
    public int timeStatus; // 由前端判断时间段做操作 -1->倒计时结束 0->正在倒计时 1->开始其他
    public long updateTime; // 更新时间
    public boolean isRealOrder; // 是否实际参与竞拍

    public double getCurrentPrice() {
        // Only an exact zero falls back to price, so a negative currentPrice is returned as is.
        // With currentPrice 0 and price 8080, the result is 8080.
        return currentPrice == 0 ? price : currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public long getEndTime() {
        // Falls through three sources: factEndTime if positive, else endTime if positive, else
        // preEndTime. The sample has factEndTime 0 and endTime 1542881955000, so endTime is
        // returned.
        return factEndTime > 0 ? factEndTime : endTime > 0 ? endTime : preEndTime;
    }
}
