/*
 * Request body that carries a third-party binding status code and its uuid.
 */
package com.zalletia.hobay.data.request.account;

/**
 * 三方绑定
 */
public class BindReq {
    // 1，微信 2，qq
    public int status;
    public String uuid;

    public BindReq(int status, String uuid) {
        this.status = status;
        this.uuid = uuid;
    }
}
