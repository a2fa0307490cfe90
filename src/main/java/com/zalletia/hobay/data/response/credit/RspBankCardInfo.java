/*
 * Wraps one bank card, reusing the request-side ReqBankCardInfo type.
 */
package com.zalletia.hobay.data.response.credit;

import com.zalletia.hobay.data.request.credit.ReqBankCardInfo;

public class RspBankCardInfo {

    public ReqBankCardInfo bankcard;

}
