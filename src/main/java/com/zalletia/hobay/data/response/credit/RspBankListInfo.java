/*
 * Wraps a list of bank cards in the field BankCardList, reusing the request-side type.
 */
package com.zalletia.hobay.data.response.credit;

import com.zalletia.hobay.data.request.credit.ReqBankCardInfo;

import java.util.List;

public class RspBankListInfo {

    public List<ReqBankCardInfo> BankCardList;
}
