/*
 * Payload announcing that a transfer was sent back; it names the transfer only by its identifier.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom.bean;

/**
 * 自定义消息 -> 退回转账
 */
public class MsgTransferReturnedBean {
    //退回哪个转账
    public long identifier;

    public MsgTransferReturnedBean(long identifier) {
        this.identifier = identifier;
    }
}
