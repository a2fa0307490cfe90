/*
 * Holds one of the user's own auctions with its status, payment and refund codes, and derives the
 * price and end time to show. price is private, so reads go through getPrice.
 */
package com.zalletia.hobay.data.response.auction;

public class MeAuctionResp {

    /**
     *eReady 准备中
     * chPay 待支付
     * payFailure 支付失败
     * pricing 定价中
     * auction 竞拍中
     * pauseAuction 暂停竞拍'
     * cancelAuction 撤销竞拍
     * sold 已拍卖
     * unsold 流拍
     * cancelPayment 撤销付款
     * onledOff 下架
     * ReturnGoods 退货订单审核
     * refunded 已退款
     * rejectReturnGoods 驳回退货申请
     * refundFailed 退款失败
     * cancelRefund 取消退货申请
     * refunding 退款中
     * endAuction 截拍
     */

    //{"imgeUrl":"/uploads/2018/11/15/2afa27af1d750dd3c49bf8deb84916b6.jpeg","status":0,"price":0,"id":134611347840553122,"factEndTime":0,"currentPrice":0,"orderId":134611347840553100,"securityPayment":0.02,"bId":134611347840553213,"nowTime":1542864330000,"unsaleable":0,"time":1542891133000,"payStatus":1,"name":"宝马"},
    private double price;
    public int status;  // 对应我的拍卖状态
    public long time; //  截拍时间
    public long id;
    public double currentPrice;
    public long factEndTime;
    public long orderId;
    public double securityPayment;
    public long bId;
    public long nowTime;
    public String imgeUrl;
    public String name;
    public int payStatus; //支付状态：0支付中，1支付成功，2支付失败,3支付超时
    public int refund;//  退款状态 0其他退款阶段, 1退款阶段

    public double getPrice() {
        // Falls back in the opposite direction from AuctionManageResp: an exact-zero price yields
        // currentPrice. The sample has price 0, so the result is currentPrice, which is also 0
        // there.
        return price == 0 ? currentPrice : price;
    }

    public long getTime() {
        // Any positive factEndTime overrides time; the sample has factEndTime 0, so time
        // 1542891133000 is returned.
        return factEndTime > 0 ? factEndTime : time;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
