/*
 * Shows a summary line for the active order filter (category and status) with a delete icon, and
 * hosts one OrderPageFrag child that lists the filtered orders. create stores the order type,
 * first category and status in the arguments. initData reads them, fills the label and adds the
 * child. Later filter changes arrive through onNewFilter, which rebuilds the label and passes the
 * merged filter to every child that implements IOnNewFilter. Both paths require the order type
 * argument.
 */
package com.zalletia.hobay.function.me.order2.filter

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.source.FilterItemInfo
import com.zalletia.hobay.function.me.order2.IOnNewFilter
import com.zalletia.hobay.function.me.order2.IOrderListActParent
import com.zalletia.hobay.function.me.order2.OrderUtils
import com.zalletia.hobay.function.me.order2.orderlist.OrderPageFrag
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_order_list_filter.*

class OrderFilterFragment : BaseFragment(), IOnNewFilter{

    companion object {

        @JvmStatic
        fun create(type: Int, firstCategory:Int, status: FilterItemInfo): BaseFragment {
            var args = Bundle()
            args.putInt("args_order_type", type)
            args.putInt("first_category", firstCategory)
            args.putParcelable("args_order_status", status)
            return OrderFilterFragment().apply { arguments = args }
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_order_list_filter
    }

    override fun configViews() {
    }

    override fun initData() {
        // A value of -1 means the order type argument is absent, so the host activity is closed
        // instead of showing an unfiltered list.
        val orderType = arguments?.getInt("args_order_type", -1) ?: -1
        val firstCategory = arguments?.getInt("first_category",0) ?: 0
        val orderStatus = arguments?.getParcelable<FilterItemInfo>("args_order_status") ?: FilterItemInfo(0)
        if (orderType == -1) {
            ToastUtils.showToast("获取数据失败, 请重试")
            finishActivity()
            return
        }
        iv_del.setOnClickListener {
            // If the host is not an OrderListActParent, the click does nothing.
            if (activity is IOrderListActParent) {
                (activity as IOrderListActParent).onDelFilter()
            }
        }
        // A zero category or status adds an empty segment to the label.
        tv_filter.text = StringBuilder()
                .append("筛选条件: ")
                .append(if(firstCategory == 0) "" else "${OrderUtils.getOrderTypeName(firstCategory)};")
                .append(" ")
                .append(if (orderStatus.status == 0) "" else "${OrderUtils.getOrderStatusText(orderStatus.status, orderStatus.getFirstCategory(), orderType)}")
                .toString()
        // A non-zero firstCategory overrides the status's own category. For example, firstCategory
        // 3 with a status in category 5 gives category 3, while firstCategory 0 keeps 5.
        var info = FilterItemInfo(orderStatus.status, if (firstCategory == 0) orderStatus.getFirstCategory() else firstCategory)
        val orderFrag = OrderPageFrag.create(info.getFirstCategory(), orderType, info.status)
        orderFrag.userVisibleHint = true
        childFragmentManager
                .beginTransaction()
                .replace(R.id.fragment, orderFrag)
                .commit()
    }

    override fun onNewFilter(status: FilterItemInfo, category: Int) {
        var orderType =  arguments?.getInt("args_order_type", -1) ?: -1
        // Unlike initData, this does not close the activity, so the label and children keep the
        // previous filter.
        if (orderType  == -1) {
            ToastUtils.showToast("获取数据失败, 请重试")
            return
        }
        tv_filter.text = StringBuilder()
                .append("筛选条件: ")
                .append(if(category == 0) "" else "${OrderUtils.getOrderTypeName(category)};")
                .append(" ")
                .append(if (status.status == 0) "" else "${OrderUtils.getOrderStatusText(status.status, status.getFirstCategory(), orderType)}")
                .toString()
        // Uses the same rule as initData: a non-zero category overrides the status's own category.
        var info = FilterItemInfo(status.status, if (category == 0) status.getFirstCategory() else category)
        // Pass the new filter on to the child list fragments
        val fragmentList = childFragmentManager.fragments
        for (f in fragmentList) {
            if (f is IOnNewFilter) {
                f.onNewFilter(info, info.getFirstCategory())
            }
        }
    }

}
