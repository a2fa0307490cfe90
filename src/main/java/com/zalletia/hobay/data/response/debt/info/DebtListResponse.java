/*
 * Holds two separate lists of the same debt record type.
 */
package com.zalletia.hobay.data.response.debt.info;

import java.util.List;

public class DebtListResponse {
    public List<DebtResponse> myDebtList;
    public List<DebtResponse> mySendDebtList;
}
