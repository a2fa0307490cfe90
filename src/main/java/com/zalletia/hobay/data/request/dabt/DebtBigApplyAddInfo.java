/*
 * Request body for a large debt application that holds the applicant's name and phone and a
 * payment amount, cause and time, all as plain strings.
 */
package com.zalletia.hobay.data.request.dabt;

public class DebtBigApplyAddInfo {
    public String name;//姓名
    public String phoneNumber;//手机号码
    /**
     * The amount is kept as text and nothing here parses or checks it, so it is whatever string
     * the caller puts in.
     */
    public String payMoney;//支付金额
    public String deptPayCause;//支付原因
    public String deptPayTime;//支付时间
}
