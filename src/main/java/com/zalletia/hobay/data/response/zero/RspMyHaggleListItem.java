/*
 * One row in the user's bargain list, with product and user display data, timing and a status
 * code. isProcessing groups status codes for the caller.
 */
package com.zalletia.hobay.data.response.zero;

public class RspMyHaggleListItem {
    // 宝贝主图
    public String mainImage;
    // 商品描述（替换宝贝标题）
    public String title;
    // 商品价格
    public double price;
    // 剩余金额（剩余贿金）
    public double residualPrice;
    // 调价时间 createTime
    public long createTime;

    // 用户昵称
    public String nickname;

    // 用户头像
    public String headPortrait;

    // 开始时间
    public long beginTime;
    // 结束时间
    public long endTime;

    // 商品id   productId
    public long productId;
    // 订单id
    public long orderId;
    // 剩余砍价时间:单位毫秒
    public long remainderTime;
    public String secretId;//密文接口id,替代id
    /**
     * 状态 0：未开始，1进行中，2未下单，3已结束，4已过期
     */
    public int status;

    public static final int STATUS_UNSTART = 0;
    public static final int STATUS_PROCESSING = 1;
    public static final int STATUS_UN_ORDER = 2;
    public static final int STATUS_FINISH = 3;
    public static final int STATUS_OVER_TIME = 4;
    public boolean isProcessing() {
        // Treats both 1 (processing) and 2 (not ordered) as in progress, so 0, 3 and 4 give false.
        return status == STATUS_PROCESSING || status == STATUS_UN_ORDER;
    }

}
