/*
 * What the amount list of the recharge screen reports: every change of the chosen amount (a
 * preset row, or typing while the custom row is chosen), and a custom amount the user confirmed
 * (focus left the field or the done key was pressed), whose bonus is then asked for.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge2

interface RechargeCallBack {

    fun onAmountChanged(amount: Double)

    fun onAmountConfirmed(amount: Double)
}
