/*
 * Hosts the order list for a buy (type 1) or sales (type 2) order type, switching one container
 * between an unfiltered tabbed list and a filter-results fragment. The filter dialog reports
 * choices through onFinish, which stacks a results fragment over the list or passes new choices to
 * the one already shown. Deleting a filter pops the results, or, through onDelFilter, rebuilds the
 * list. Both fragments are found again by their class-name tags.
 */
package com.zalletia.hobay.function.me.order2

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.bus.RxBus
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.source.FilterItemInfo
import com.zalletia.hobay.function.me.order2.dialog.OrderListFilterDialog
import com.zalletia.hobay.function.me.order2.filter.OrderFilterFragment
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.act_order_list.*
import java.io.Serializable

class OrderListAct : BaseActivity(), IOrderListActParent {

    /**
     * Because this is lazy, the dialog is built on the first tap of the filter button, after
     * onFinish (declared below) has been initialized.
     */
    private val filterDialog by lazy {
        val type = intent?.getIntExtra("args_order_type", -1) ?: -1
        if (type == -1 || type !in arrayOf(1, 2)) {
            ToastUtils.showToast("订单类型参数错误, 请重试")
            Logger.d("OrderListFilterDialog->lazy : 订单类型参数错误, 请重试 $type")
        }
        OrderListFilterDialog(this@OrderListAct, type).apply {
            this.onFinish = this@OrderListAct.onFinish
        }
    }

    private val filterFragTag = OrderFilterFragment::class.java.name //订单筛选结果fragment tag
    private val orderListFragTag = OrderListFrag::class.java.name //订单列表fragment tag

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(act: Context, type: Int, orderStatus: Int? = null, category: Int? = null) {
            // Any type other than 1 or 2 never starts the activity; the caller only sees a toast.
            if (type !in arrayOf(1, 2)) {
                ToastUtils.showToast("订单类型参数错误, 请重试")
                return
            }
            val intent = Intent(act, OrderListAct::class.java)
            intent.putExtra("args_order_type", type)
            // A null status is stored as null, so configViews reads -1 and opens the unfiltered
            // list.
            intent.putExtra("args_order_status", orderStatus as? Serializable)
            if (category != null) intent.putExtra("first_category", category)
            act.startActivity(intent)
        }
    }

    /**
     * With del set, the results fragment is popped, which reveals the list. Otherwise a missing
     * results fragment is added on the back stack, so Back returns to the list. An existing one is
     * updated only when multi is false.
     */
    private val onFinish: (FilterItemInfo, Int, Boolean, Boolean) -> Unit = onFinish@{ status, category, multi, del ->
        val frag = supportFragmentManager.findFragmentByTag(filterFragTag)
        if (del) {
            if (frag != null) supportFragmentManager.popBackStack(filterFragTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            if (frag == null) {
                val type = intent?.getIntExtra("args_order_type", -1) ?: -1
                if (type == -1 || type !in arrayOf(1, 2)) {
                    ToastUtils.showToast("订单类型参数错误, 请重试")
                    return@onFinish
                }
                val newFrag = OrderFilterFragment.create(type, category, status)
                supportFragmentManager.beginTransaction().add(R.id.fl_container, newFrag, filterFragTag).addToBackStack(
                    filterFragTag).commit()
            } else {
                if (frag is IOnNewFilter && !multi) frag.onNewFilter(status, category)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The activity never calls setIntent, so later reads of intent still see the original
        // extras.
        RxBus.getDefault().post(14, true)
    }

    override fun configViews() {
        val type = intent?.getIntExtra("args_order_type", -1) ?: -1
        val status = intent?.getIntExtra("args_order_status", -1) ?: -1
        val category = intent?.getIntExtra("first_category", 0) ?: 0
        if (type == -1 || type !in arrayOf(1, 2)) {
            ToastUtils.showToast("订单类型参数错误, 请重试")
            finish()
            return
        }
        tv_center.text = getString(if (type == 1) R.string.buy_order else R.string.sales_order)
        tv_right.text = getString(R.string.filter)
        tv_right.visibility = View.VISIBLE
        iv_back.setOnClickListener { onBackPressed() }
        tv_right.setOnClickListener {
            filterDialog.show()
        }
        val frag: Fragment
        val tag: String
        // For example, status 3 opens an OrderFilterFragment with FilterItemInfo(3, category),
        // while a missing status (-1) opens the tabbed list.
        if (status != -1) {
            tag = filterFragTag
            frag = OrderFilterFragment.create(type, category, FilterItemInfo(status, category))
        } else {
            tag = orderListFragTag
            frag = OrderListFrag.create(type)
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, frag, tag).commit()
    }

    override fun initData() {

    }

    override fun getLayoutResId() = R.layout.act_order_list

    override fun onDelFilter() {
        // If the list lies under the results, popping reveals it. If the activity opened straight
        // into results, no list lies beneath, so a new one replaces the container under the same
        // tag as orderListFragTag.
        val frag = supportFragmentManager.findFragmentByTag(orderListFragTag)
        if (frag != null) {
            supportFragmentManager.popBackStack(filterFragTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            val type = intent?.getIntExtra("args_order_type", -1) ?: -1
            if (type == -1 || type !in arrayOf(1, 2)) {
                ToastUtils.showToast("订单类型参数错误, 请重试")
                return
            }
            val newFrag = OrderListFrag.create(type)
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, newFrag, newFrag::class.java.name).commit()
        }
    }
}
