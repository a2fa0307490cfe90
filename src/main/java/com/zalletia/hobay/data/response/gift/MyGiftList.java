/*
 * Holds two lists of debt records, one for gifts received and one for gifts sent.
 */
package com.zalletia.hobay.data.response.gift;

import com.zalletia.hobay.data.response.debt.info.DebtResponse;

import java.util.List;

/**
 * 礼到的账单
 *
 */
public class MyGiftList {

    public List<DebtResponse> myGiftList;
    public List<DebtResponse>  mySendGiftList;
}
