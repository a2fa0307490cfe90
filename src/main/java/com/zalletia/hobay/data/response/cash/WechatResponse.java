/*
 * Wraps a WeChat open SDK PayReq, the request object that the SDK's pay call takes.
 */
package com.zalletia.hobay.data.response.cash;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WechatResponse {


    public PayReq weixinPayXml;
}
