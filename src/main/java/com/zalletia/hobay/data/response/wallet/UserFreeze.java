/*
 * Account supervision state: freeze, risk and follow-up restriction codes as ints.
 */
package com.zalletia.hobay.data.response.wallet;

/**
 * 用户 账户监管状态
 *
 * followStatus 冻结后是否可以操作平台功能
 *  1-不限制 2-限制 3-不可发布商品
 *
 */

public class UserFreeze {
    /**
     * freeze : 2
     * riskStatus : 1
     */

    public int freeze;
    public int riskStatus;
    public int followStatus;
}
