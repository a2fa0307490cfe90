/*
 * Shows the detail of one transfer order. start opens this fragment through the host activity and
 * puts the order id and buyOrSell value in its arguments. bindRxPresenter reads them back to build
 * a TransferDetailPresenter, and configViews asks that presenter to load the order. The loaded
 * bean returns through queryOrderSuccess, is kept in mBean, and selects one child fragment for
 * fl_container. When the presenter reports a received or refunded transfer, the fragment hands the
 * order id back as an activity result and closes.
 */
package com.zalletia.hobay.function.chat2.transfer.detail

import android.content.Intent
import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.utils.ToastUtils

class TransferDetailFrag : BaseFragment(), ITracsferDetail.View {
    /**
     * Bundle keys used by start and bindRxPresenter for this fragment's own arguments, and by
     * setStatus for the arguments it gives each child.
     */
    companion object {
        @JvmStatic
        val payAmountKey = "payAmount"
        @JvmStatic
        val payTypeKey = "payType"
        @JvmStatic
        val sellerNameKey = "sellerName"

        @JvmStatic
        val createTimeKey = "createTime"

        @JvmStatic
        val cashType = 3
        @JvmStatic
        val cbpType = 7

        @JvmStatic
        fun start(activity: BaseActivity, orderId: Long, buyOrSell: Int, req: Int) {
            val bundle = Bundle()
            bundle.putLong(orderIdKey, orderId)
            bundle.putInt(buyOrSellKey, buyOrSell)
            activity.openFragment(activity.getString(R.string.deal_detail), TransferDetailFrag::class.java, bundle, req)
        }

        @JvmStatic
        val orderIdKey = "orderId"
        @JvmStatic
        val buyOrSellKey = "buyOrSell"
    }

    /**
     * The argument keys and pay types under the names the child pages read them by, and the
     * opener of this page used by the chat screen. The companion's cashType (3) is the 易贝 code
     * and cbpType (7) the cash code (TransferAct), so typeCash and typeCoin take them crosswise.
     */
    object TransferArgs {
        val keyAmount = payAmountKey
        val keyType = payTypeKey
        val keyName = sellerNameKey
        val keyTime = createTimeKey
        val typeCash = cbpType
        val typeCoin = cashType

        fun payAmountKey() = payAmountKey
        fun payTypeKey() = payTypeKey
        fun sellerNameKey() = sellerNameKey
        fun createTimeKey() = createTimeKey
        fun cashType() = cashType
        fun cbpType() = cbpType

        fun start(activity: BaseActivity, orderId: Long, buyOrSell: Int, req: Int) =
            TransferDetailFrag.start(activity, orderId, buyOrSell, req)
    }

    /**
     * Stays null until queryOrderSuccess receives a non-null bean. While it is null, both result
     * methods do nothing.
     */
    var mBean: OrdersDetailBean? = null

    /**
     * Assigned only in the valid-arguments branch of bindRxPresenter. configViews skips the load
     * when that assignment has not happened.
     */
    lateinit var presenter: TransferDetailPresenter

    override fun getLayoutResId(): Int {
        return R.layout.frag_transfer_detail
    }

    override fun bindRxPresenter(): RxPresenter<*> {
        // -1 marks a missing value. A null arguments bundle and an absent key both end up as -1,
        // for example orderId -1L with buyOrSell 2 still takes the failure branch.
        val orderId = arguments?.getLong(orderIdKey, -1L) ?: -1L
        val buyOrSell = arguments?.getInt(buyOrSellKey, -1) ?: -1
        if (orderId == -1L || buyOrSell == -1) {
            ToastUtils.showToast("获取数据失败, 请重试")
            finishActivity()
            // After the toast and finishActivity, the base class's presenter is returned in place
            // of a TransferDetailPresenter.
            return super.bindRxPresenter()
        } else {
            presenter = TransferDetailPresenter(orderId, buyOrSell)
            // The view is attached before the presenter is returned, so its callbacks have a view
            // to report to.
            presenter.attachView(this)
            return presenter
        }
    }

    override fun configViews() {
        // Starts the load. The result arrives later through queryOrderSuccess.
        if (!::presenter.isInitialized) return
        presenter.queryOrder()
    }

    override fun initData() {

    }

    override fun queryOrderSuccess(bean: OrdersDetailBean?) {
        // A null bean only shows a toast, which leaves mBean and any shown child unchanged.
        if (bean == null) {
            ToastUtils.showToast("获取数据失败， 请重试")
            return
        }
        mBean = bean
        setStatus(presenter.buyOrSell, bean)
    }

    // Shows the child fragment matching the side of the deal and the order status
    fun setStatus(buyOrSell: Int, data: OrdersDetailBean) {


        // Example: buyOrSell 1 with orderStatus 2 gives UnconfirmedToFrag, which also receives the
        // seller nickname. The buyOrSell-2 children get only amount, pay type and time. Any pair
        // matching no branch, such as status 3, leaves the container as it was.
        if (buyOrSell == 1 && data.orderStatus == 2) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            val fragment = UnconfirmedToFrag()
            val bundle = Bundle()
            bundle.putInt(payTypeKey, data.payType)
            bundle.putString(sellerNameKey, data.sellerNickname)
            bundle.putDouble(payAmountKey, data.payAmount)
            bundle.putLong(createTimeKey, data.createTime)
            fragment.arguments = bundle
            // replace drops whatever child already sits in fl_container, so a repeated load shows
            // a single child.
            fragmentTransaction.replace(R.id.fl_container, fragment)
            fragmentTransaction.commit()

        } else if (buyOrSell == 2 && data.orderStatus == 2) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            val fragment = UnconfirmedFromFrag()
            val bundle = Bundle()
            bundle.putDouble(payAmountKey, data.payAmount)
            bundle.putInt(payTypeKey, data.payType)
            bundle.putLong(createTimeKey, data.createTime)
            fragment.arguments = bundle
            fragmentTransaction.replace(R.id.fl_container, fragment)
            fragmentTransaction.commit()
        } else if (buyOrSell == 1 && data.orderStatus == 4) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            val fragment = ReceivedToFrag()
            val bundle = Bundle()
            bundle.putString(sellerNameKey, data.sellerNickname)
            bundle.putDouble(payAmountKey, data.payAmount)
            bundle.putInt(payTypeKey, data.payType)
            bundle.putLong(createTimeKey, data.createTime)
            fragment.arguments = bundle
            fragmentTransaction.replace(R.id.fl_container, fragment)
            fragmentTransaction.commit()
        } else if (buyOrSell == 2 && data.orderStatus == 4) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            val fragment = ReceivedFromFrag()
            val bundle = Bundle()
            bundle.putDouble(payAmountKey, data.payAmount)
            bundle.putInt(payTypeKey, data.payType)
            bundle.putLong(createTimeKey, data.createTime)
            fragment.arguments = bundle
            fragmentTransaction.replace(R.id.fl_container, fragment)
            fragmentTransaction.commit()
        } else if (data.orderStatus == 5) {
            val fragment = ReturnedFrag()
            val bundle = Bundle()
            val fragmentTransaction = childFragmentManager.beginTransaction()
            bundle.putDouble(payAmountKey, data.payAmount)
            bundle.putInt(payTypeKey, data.payType)
            bundle.putLong(createTimeKey, data.createTime)
            fragment.arguments = bundle
            fragmentTransaction.replace(R.id.fl_container, fragment)
            fragmentTransaction.commit()
        }
    }

    override fun recieveTransferSuccess() {
        (mBean)?.let {
            val intent = Intent()
            intent.putExtra("args_id", it.orderId)
            mActivity.setResult(ChatAct.RESULT_RECEIVE_TRANSFER, intent)
            finishActivity()
        }
    }

    override fun refundTransferSuccess() {
        (mBean)?.let {
            val intent = Intent()
            intent.putExtra("args_id", it.orderId)
            mActivity.setResult(ChatAct.RESULT_RETURN_TRANSFER, intent)
            finishActivity()
        }
    }
}
