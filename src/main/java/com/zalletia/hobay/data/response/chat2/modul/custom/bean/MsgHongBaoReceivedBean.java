/*
 * Payload telling the chat that a red packet was claimed; it carries only that packet's
 * identifier.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom.bean;

/**
 * 自定义消息 -> 领取的红包
 */
public class MsgHongBaoReceivedBean{

    //领取的哪个红包
    public long identifier;

    public MsgHongBaoReceivedBean(long identifier) {
        this.identifier = identifier;
    }


}
