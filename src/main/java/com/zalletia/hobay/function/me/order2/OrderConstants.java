/*
 * Shared integer codes and bundle keys for the order screens: order types, order statuses with
 * their sub-statuses, and the flow statuses counted as delays. OrderUtils maps these codes to
 * display text and uses them in its lookups.
 */
package com.zalletia.hobay.function.me.order2;

public interface OrderConstants {

    String ORDER_TAG = "OR_100505";

    int ORDER_MODE_SINGLE = 1;
    int ORDER_MODE_MULTI = 2;

    String ARG_ORDER_TYPE = "args_order_type"; // 订单类型
    String ARG_ORDER_STATUS = "args_order_status"; // 订单状态
    String ARG_FIRST_CATEGORY = "first_category"; // 一级菜单
    String ARG_CATEGORY_NAME = "args_category_for_name"; // 传递category name

    int ORDER_TYPE_ALL = 0; // 订单类型: 全部订单
    int ORDER_TYPE_PRODUCT = 1; // 订单类型: 商品
    int ORDER_TYPE_CIRCLE = 2; // 订单列表类型: 汇圈订单
    int ORDER_TYPE_SERVICE = 3; // 订单类型: 服务
    int ORDER_TYPE_HAGGLE = 101; // 订单类型: 砍价
    int ORDER_TYPE_AUCTION = 100; // 订单类型: 拍卖
    /**
     * Has the same value as ORDER_TYPE_SWAP, so either constant matches the same orders.
     */
    int ORDER_TYPE_SWAP_ALT = 102; // 订单类型: 以物换物

    /**
     * These refine STATUS_WAIT_SHIP only; getOrderStatusText also accepts 3 as a sub-status, which
     * has no constant here.
     */
    int SUB_STATUS_ONE = 1;
    int SUB_STATUS_TWO = 2;

    int STATUS_ALL = 0; // 全部
    int STATUS_WAIT_PAY = 1; // 待付款
    int STATUS_WAIT_SHIP = 2; // 待发货, 未使用, 待签约
    int STATUS_SHIPPED = 3; // 待收货, 已发货
    int STATUS_SUCCESS = 4; // 交易成功
    int STATUS_CLOSED = 5; // 交易关闭
    int STATUS_WAIT_OTHER_PAY = 40; // 待他人支付
    int STATUS_RECEIVED = 50; // 已收货
    int STATUS_WAIT_CONFIRM = 10; // 待确认
    int STATUS_REFUNDING = 20; // 退款中
    int STATUS_REFUND_RETURNING = 30; // 退款退货中

    /**
     * Flow statuses whose delay values getTotalDelay adds up.
     */
    int DELAY_STATUS_6 = 6;
    int DELAY_STATUS_7 = 7;

    int ORDER_TYPE_SWAP = 102; // 以物换物
}
