/*
 * Envelope for custom chat messages: a payload of type T tagged with an integer type code and a
 * title. The constructor is private, so every instance comes from one of the static factories.
 * Each factory pairs one payload class with its matching code and Chinese title, which keeps type
 * and data consistent for code that reads type to decide how to treat data.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom.bean;

import java.util.List;

/**
 * 自定义消息实体
 */
public class CustomMsgTypeBean<T> {
    //参数
    public T data;
    public int type;
    public String title;

    /**
     * Private, so a data/type pair can only be made through the factories below.
     */
    private CustomMsgTypeBean(T data, int type, String title) {
        this.data = data;
        this.type = type;
        this.title = title;
    }

    /**
     * 商品
     */
    public static CustomMsgTypeBean<MsgProductDataBean> product(MsgProductDataBean data) {
        return new CustomMsgTypeBean<>(data, PRODUCT, "商品");
    }

    /**
     * 转账
     */
    public static CustomMsgTypeBean<MsgTransferBean> transfer(MsgTransferBean data) {
        return new CustomMsgTypeBean<>(data, TRANSFER, "转账");
    }

    /**
     * 红包
     */
    public static CustomMsgTypeBean<MsgHongBaoBean> hongBao(MsgHongBaoBean data) {
        return new CustomMsgTypeBean<>(data, HONGBAO, "红包");
    }

    /**
     * 领取红包
     */
    public static CustomMsgTypeBean<MsgHongBaoReceivedBean> hongBaoReceived(MsgHongBaoReceivedBean data) {
        return new CustomMsgTypeBean<>(data, HONGBAO_RECEIVED, "领取红包");
    }


    /**
     * 领取转账
     */
    public static CustomMsgTypeBean<MsgTransferReceivedBean> transferReceived(MsgTransferReceivedBean data) {
        return new CustomMsgTypeBean<>(data, TRANSFER_RECEIVED, "领取转账");
    }


    /**
     * 退回转账
     */
    public static CustomMsgTypeBean<MsgTransferReturnedBean> transferReturn(MsgTransferReturnedBean data) {
        return new CustomMsgTypeBean<>(data, TRANSFER_RETURNED, "退回转账");
    }

    /**
     * 商品运费协商
     */
    public static CustomMsgTypeBean<List<MsgProductDataBean>> productFreight(List<MsgProductDataBean> data) {
        // The only factory whose payload is a list: several products sent in one
        // freight-negotiation message.
        return new CustomMsgTypeBean<>(data, PRODUCT_FREIGHT, "运费协商");
    }

    //类型
    public final static int PRODUCT = 1;
    public static final int TRANSFER = 2;
    public static final int HONGBAO = 3;
    public static final int HONGBAO_RECEIVED = 4;
    public static final int TRANSFER_RECEIVED = 5;
    public static final int TRANSFER_RETURNED = 6;
    public static final int PRODUCT_FREIGHT = 7;
}
