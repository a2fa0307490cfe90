/*
 * Wraps one BuyOrderParamsBean returned for an immediate purchase.
 */
package com.zalletia.hobay.data.response.card.confirmorder;

public class ConfirmOrderBuyResp {

    public BuyOrderParamsBean immediatelyBuyRetrun;
}
