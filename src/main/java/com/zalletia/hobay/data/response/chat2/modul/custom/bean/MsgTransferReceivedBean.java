/*
 * Payload announcing that a transfer was accepted; it names the transfer only by its identifier.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom.bean;

/**
 * 自定义消息 -> 领取转账
 */
public class MsgTransferReceivedBean{

    //领取哪个转账
    public long identifier;

    public MsgTransferReceivedBean(long identifier) {
        this.identifier = identifier;
    }
}
