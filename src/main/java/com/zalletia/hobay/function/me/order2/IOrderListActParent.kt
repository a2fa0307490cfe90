/*
 * Implemented by OrderListAct to return from filter results to the list.
 */
package com.zalletia.hobay.function.me.order2

interface IOrderListActParent {
    /** 刷新未筛选的界面  */
    fun onDelFilter()
}
