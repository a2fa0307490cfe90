/*
 * Shows the orders of one type as tabs over a ViewPager. create stores the type in the fragment
 * arguments. configViews closes the host activity for any type but 1 or 2, and otherwise attaches
 * an OrderPagerAdapter and links the tabs to it.
 */
package com.zalletia.hobay.function.me.order2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.utils.ToastUtils
import com.google.android.material.tabs.TabLayout

class OrderListFrag : BaseFragment() {

    companion object {
        @JvmStatic
        fun create(type: Int): Fragment {
            val args = Bundle()
            args.putInt("args_order_type", type)
            val frag = OrderListFrag()
            frag.arguments = args
            return frag
        }
    }

    override fun configViews() {
        val type = arguments?.getInt("args_order_type", -1) ?: -1
        if (type == -1 || type !in arrayOf(1, 2)) {
            ToastUtils.showToast("订单类型参数错误, 请重试")
            finishActivity()
            return
        }
        // childFragmentManager makes the page fragments belong to this fragment rather than to the
        // activity.
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = OrderPagerAdapter(childFragmentManager, type)
        // The adapter must be set first, because setupWithViewPager builds the tabs from the
        // adapter's pages.
        requireView().findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.view_pager))
    }

    override fun initData() {

    }

    override fun getLayoutResId() = R.layout.frag_order_list
}
