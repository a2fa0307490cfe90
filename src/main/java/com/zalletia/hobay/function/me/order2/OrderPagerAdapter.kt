/*
 * The status tabs of an order list (type 1 buyer, 2 seller): all, waiting for payment, waiting for
 * confirmation, waiting for shipment, shipped / waiting for receipt, and done. Each tab is an
 * OrderPageFrag over all order kinds (category 0) narrowed to its status; the titles come from
 * OrderUtils.getOrderStatusText, so a seller reads "已发货" where a buyer reads "待收货".
 */
package com.zalletia.hobay.function.me.order2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalletia.hobay.function.me.order2.orderlist.OrderPageFrag

class OrderPagerAdapter(fm: FragmentManager, private val type: Int) : FragmentPagerAdapter(fm) {

    private val statuses = intArrayOf(
            OrderConstants.STATUS_ALL,
            OrderConstants.STATUS_WAIT_PAY,
            OrderConstants.STATUS_WAIT_CONFIRM,
            OrderConstants.STATUS_WAIT_SHIP,
            OrderConstants.STATUS_SHIPPED,
            OrderConstants.STATUS_SUCCESS)

    override fun getItem(position: Int): Fragment =
            OrderPageFrag.create(OrderConstants.ORDER_TYPE_ALL, type, statuses[position])

    override fun getCount(): Int = statuses.size

    override fun getPageTitle(position: Int): CharSequence =
            OrderUtils.getOrderStatusText(statuses[position], OrderConstants.SUB_STATUS_ONE, type)
}
