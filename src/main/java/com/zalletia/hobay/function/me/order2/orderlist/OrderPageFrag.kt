/*
 * Displays a paged, pull-to-refresh list of orders for one order type and category, and sends taps
 * on a row or its buttons to detail, payment, shipping, review and refund screens. createPresenter
 * reads the type, status and category from the arguments and builds an OrderListPresenter, which
 * is the only source of data. The presenter calls back through the IPage.IPageView methods
 * (onGetData, onGetMoreData, getDataFail and others) to fill the OrderListAdapter. Loading is
 * lazy: lazyLoad asks the presenter whether to fetch. Later reloads come from pull-to-refresh,
 * RxBus event 14, onStart after a swap payment, or a new filter. Pages hold 10 items, which sets
 * both the page numbering and the end-of-list check.
 */
package com.zalletia.hobay.function.me.order2.orderlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.rxbus.RxBus
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.source.FilterItemInfo
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.flutter.FlutterConstant
import com.zalletia.hobay.function.application.zero.commentary.PublisZeroCommentaryFragKT
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.function.me.commentary.publish.PublishCommentaryFragment
import com.zalletia.hobay.function.me.order2.LazyLoadFragment
import com.zalletia.hobay.function.me.order2.IOnNewFilter
import com.zalletia.hobay.function.me.order2.OrderUtils
import com.zalletia.hobay.function.me.order2.detail.entity.buy.detail.BuyEntityOrderDetailActivity
import com.zalletia.hobay.function.me.order2.detail.entity.sales.detail.SalesEntityOrderDetailActivity
import com.zalletia.hobay.function.me.order2.detail.entity.sales.sendProduct.SendProductFragment
import com.zalletia.hobay.function.me.order2.detail.virtual.VirtualOrderDetailAct
import com.zalletia.hobay.function.me.order2.detail.zero.circle.HaggleVirtualOrderDetailAct
import com.zalletia.hobay.function.me.order2.detail.zero.entity.buy.HaggleBuyEntityOrderDetailActivity
import com.zalletia.hobay.function.me.order2.detail.zero.entity.sale.HaggleSalesEntityOrderDetailActivity
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity
import com.zalletia.hobay.function.me.refund.entity.sales.SaleRefundDetailActivity
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.utils.KeyboardUtils
import com.zalletia.hobay.utils.LogisticsNav
import com.zalletia.hobay.utils.PayPasswordDialogs
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.view.PayPasswordEditText
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.frag_refresh_recycler.*

class OrderPageFrag : LazyLoadFragment(), IPage.IPageView, IOnNewFilter {
    private val selectDialog by lazy {
        SelectDialog(mBaseActivity)
            .setLeftTextRes(R.string.cancel)
            .setRightTextRes(R.string.confirm)
    }
    // Built on first use and reused for every delete. showOrderActions replaces its right-button
    // listener each time, so confirming always deletes the order tapped last.
    private val deleteDialog by lazy {
        SelectDialog(mBaseActivity)
            .setTitleText("确认删除订单？")
            .setLeftTextRes(R.string.cancel)
            .setRightTextRes(R.string.confirm)
    }

    override fun onLeftClick() {}
    override fun onRightClick() = Unit

    // Set inside createPresenter. initRecycler reads presenter.type, so the presenter must exist
    // before initData runs.
    private lateinit var presenter: OrderListPresenter
    // Created in initRecycler. onGetData, onGetMoreData and the list accessors all use it, so they
    // depend on initRecycler having run.
    private lateinit var adapter: OrderListAdapter

    override fun getLayoutId(): Int = R.layout.frag_refresh_recycler

    // Set when the swap payment page is opened from handleOrderAction. onStart then reloads the
    // first page once and clears the flag.
    private var needRefresh = false

    companion object {
        /**
         * Puts the three values under the keys that createPresenter reads, and status defaults to
         * 0. For example, create(1, 2) gives a page with category 1, type 2 and status 0.
         */
        @JvmStatic
        fun create(firstCategory: Int, type: Int, status: Int = 0): Fragment {
            val bundle = Bundle()
            bundle.putInt("args_order_type", type)
            bundle.putInt("args_order_status", status)
            bundle.putInt("first_category", firstCategory)
            return OrderPageFrag().apply {
                arguments = bundle
            }
        }
    }

    override fun createPresenter(): BasePresenter<*>? {
        // Missing arguments fall back to -1, so a fragment not built through create fails both
        // checks below.
        val orderType = arguments?.getInt("args_order_type", -1) ?: -1
        val firstCategory = arguments?.getInt("first_category", -1) ?: -1
        // Type must be 1 or 2, and category must be one of 0–3 or 100–102. If either check fails,
        // a toast is shown and the host activity is finished.
        val orderTypeInvalid = !(orderType != -1 && orderType in arrayOf(1, 2))
        val categoryInvalid = !(firstCategory != -1 && firstCategory in arrayOf(0, 1, 2, 3, 101, 100, 102))
        if (orderTypeInvalid || categoryInvalid) {
            ToastUtils.showToast("类型参数错误, 请重试")
            finishActivity()
        }
        // Status falls back to 0 when absent.
        val status = arguments?.getInt("args_order_status", 0) ?: 0
        // The presenter is attached to this view, given the starting status filter and stored in
        // the field before it is returned to the base class.
        return OrderListPresenter(orderType, firstCategory).apply {
            attachView(this@OrderPageFrag)
            setOrderStatus(status)
            presenter = this
        }
    }

    override fun initData() {
        refresh_layout.setBackgroundResource(0)
        // Pull-to-refresh calls getOrders(false), while every other reload in this fragment passes
        // true.
        refresh_layout.setOnRefreshListener {
            presenter.getOrders(false)
        }
        initRecycler()
    }

    override fun onStart() {
        super.onStart()
        if (needRefresh) {
            presenter.getOrders(true)
            needRefresh = false
        }
    }

    private fun initRecycler() {
        rv_select_goods_setting.layoutManager = LinearLayoutManager(mBaseActivity)
        val type = presenter.type
        // The system touch slop is handed to the adapter together with the page type.
        val configuration = ViewConfiguration.get(mBaseActivity)
        val scaledTouchSlop = configuration.scaledTouchSlop
        adapter = OrderListAdapter(null, type, scaledTouchSlop)
        adapter.setOnLoadMoreListener({
            // The page number comes from the items already loaded, at 10 per page. With 20 items
            // it requests 20/10+1 = 3, and with 25 items integer division also gives 3.
            val page = adapter.data.size / 10 + 1
            presenter.getNext(page)
        }, rv_select_goods_setting)
        rv_select_goods_setting.adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (FastClickUtils.getInstance().isRapidClick) return@setOnItemChildClickListener
            // The item is fetched by position and cast, and a missing item ends the handler.
            val bean = (adapter as? OrderListAdapter)?.getItem(position) as OrdersDetailBean? ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.btn_left -> showOrderActions(bean)
                R.id.btn_right -> handleOrderAction(bean)
                R.id.tv_detail,
                R.id.tv_shop_name -> {
                    // Swap orders ignore taps on the detail text and the shop name.
                    if (bean.isSwap) {
                        return@setOnItemChildClickListener
                    }
                    val type1 = presenter.type
                    // Type 1 opens the shop of sellerUserId, and type 2 opens the profile of
                    // userId. Other types do nothing.
                    if (type1 == 1) {
                        ShopHomeAct.start(mBaseActivity, bean.sellerUserId)
                    } else if (type1 == 2) {
                        FriendDataFrag.start(bean.userId, mBaseActivity)
                    }
                }
                // Opens the buy-side detail by buyOrderId rather than by the row's own id.
                R.id.btn_go_buy_order -> BuyEntityOrderDetailActivity.start(mBaseActivity, bean.buyOrderId)
                else -> {
                }
            }
        }
        adapter.setOnItemClickListener {adapter, view, position ->
            if (FastClickUtils.getInstance().isRapidClick) return@setOnItemClickListener
            val bean = (adapter as? OrderListAdapter)?.getItem(position) as OrdersDetailBean? ?: return@setOnItemClickListener
            // Row taps are routed by the bean's own type. For bean type 1, the page type and the
            // haggle/auction flags then pick the screen. For example, an auction bean of type 1 on
            // a type-2 page opens HaggleSalesEntityOrderDetailActivity. Bean types 2 and 3 share
            // one route that passes the page type along, and other bean types do nothing.
            when (bean.type) {
                1 -> {
                    if (presenter.type == 1) {
                        if (!bean.isHaggle && !bean.isAuction) {
                            BuyEntityOrderDetailActivity.start(mBaseActivity, bean.id)
                        } else {
                            //砍价商品
                            HaggleBuyEntityOrderDetailActivity.launch(mBaseActivity, bean.id);
                        }
                    } else {
                        if (!bean.isHaggle && !bean.isAuction) {
                            SalesEntityOrderDetailActivity.start(mBaseActivity, bean.id)
                        } else {
                            //实物砍价销售方
                            HaggleSalesEntityOrderDetailActivity.start(mBaseActivity, bean.id);
                        }
                    }
                }
                2, 3 -> {
                    if (bean.isAuction || bean.isHaggle) {
                        HaggleVirtualOrderDetailAct.start(mBaseActivity, presenter.type, bean.id)
                    } else {
                        VirtualOrderDetailAct.start(mBaseActivity, presenter.type, bean.id)
                    }
                }
            }
        }
    }

    // Handles the right-hand row button. The action depends first on the order status, then on the
    // page type and the bean's type, and unlisted statuses do nothing.
    private fun handleOrderAction(bean: OrdersDetailBean) {
        // Opens the refund detail for the current page: the buy-side screen for type 1, the
        // sale-side screen otherwise.
        fun goRefundDetail(bean: OrdersDetailBean) {
            if (presenter.type == 1) {
                BuyRefundDetailActivity.start(mBaseActivity, bean.id)
            } else {
                SaleRefundDetailActivity.start(mBaseActivity, bean.id)
            }
        }

        when (bean.orderStatus) {
            1 -> {
                if (presenter.type == 1) {
                    // Swap orders pay through a Flutter page that receives the id as a string.
                    // needRefresh makes onStart reload the list when this fragment becomes visible
                    // again.
                    if (bean.isSwap) {
                        needRefresh = true
                        val map = hashMapOf<String, String>()
                        map["orderId"] = "${bean.id}"
                        FlutterBoostActKT.start(mBaseActivity, FlutterConstant.SWAP_PAY, map)
                        return@handleOrderAction
                    }
                    OrderUtils.startPay(mBaseActivity, 1, bean)
                }
            }
            2 -> {
                // Status 2 only acts on beans of type 1. On page type 1 the presenter confirms the
                // order. Otherwise the shipping fragment opens with the order id, pay type and
                // userId.
                if (bean.type != 1) {
                    return@handleOrderAction
                }
                if (presenter.type == 1) {
                    presenter.confirmOrder(bean.id, bean.sellerUserId, bean.orderNum)
                } else {
                    val bundle = Bundle()
                    bundle.putLong("args_order_id", bean.id)
                    bundle.putLong("args_pay_type", bean.payType.toLong())
                    bundle.putLong("args_seller_id", bean.userId)
                    openFragment(getString(R.string.send_product), SendProductFragment::class.java, bundle)
                }
            }
            3 -> {
                if (bean.type == 1) {
                    // For a type-1 bean, status 3 needs a pay password. If one is set, a password
                    // dialog opens; if not, the user is sent to set one up first.
                    if (UserInfoUtils.getInstance().isPayPasswordSet) {
                        AlertDialog.Builder(mBaseActivity).apply {
                            val inflate = View.inflate(mBaseActivity, R.layout.dialog_pas, null)
                            setView(inflate)
                            // show() returns the dialog, which is then wired up. Dismissing it
                            // hides the keyboard, and finishing the input dismisses it and passes
                            // the bean and the entered password to presenter.receive.
                            show().also { dialog ->
                                dialog.setOnDismissListener { KeyboardUtils.hideKeyboard(mBaseActivity) }  // 隐藏键盘
                                val passText = inflate.findViewById<View>(R.id.et_password) as PayPasswordEditText
                                // 输入监听
                                passText.setInputEndListener(object : PayPasswordEditText.InputEndListener {
                                    override fun inputResult(result: String) {
                                        dialog.dismiss()
                                        presenter.receive(bean, result)
                                    }
                                })
                                passText.requestFocus()
                                // The soft keyboard request is posted, so it runs after the
                                // focused field's dialog has been attached and shown.
                                passText.post {
                                    (mBaseActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let {
                                        it.showSoftInput(passText, InputMethodManager.RESULT_UNCHANGED_SHOWN);
                                    }
                                }
                            }
                        }
                    } else {
                        PayPasswordDialogs.showSetPayPasswordDialog(mBaseActivity)
                    }
                }
            }
            4 -> {
                // Reviews exist only on page type 1. Auction orders are refused with a toast,
                // haggle orders open the zero-area review page, and all others open the regular
                // review fragment with the order and shop ids.
                if (presenter.type == 1) {
                    if (bean.isAuction) {
                        ToastUtils.showToast("拍卖商品不能评价")
                        return@handleOrderAction
                    }
                    if (bean.isHaggle) {
                        //跳转到零元区发布评论界面
                        PublisZeroCommentaryFragKT.start(mBaseActivity, bean.id, bean.sellerShopId)
                        return@handleOrderAction
                    }
                    val bundle = Bundle()
                    bundle.putLong("orderId", bean.id)
                    bundle.putLong("storeId", bean.sellerShopId)
                    openFragment(getString(R.string.comment), PublishCommentaryFragment::class.java, bundle)
                }
            }
            // Status 5 opens the refund detail only when OrderUtils.isAfterSaleStatus accepts the
            // cancelType.
            5 -> if (OrderUtils.isAfterSaleStatus(bean.cancelType)) goRefundDetail(bean)
            10 -> {
                // On page type 2, status 10 cancels the order only after OrderUtils.checkPayment
                // reports success for the order's pay type.
                if (presenter.type == 2) {
                    OrderUtils.checkPayment(bean.payType, mBaseActivity, object : OrderUtils.SuccessCallback {
                        override fun success() {
                            presenter.cancelOrder(bean.id)
                        }
                    })
                }
            }
            // Status 20 always opens the refund detail, while status 30 does so only for type-1
            // beans.
            20 -> goRefundDetail(bean)
            30 -> if (bean.type == 1) {
                goRefundDetail(bean)
            }
            else -> {
            }
        }
    }

    // Handles the left row button. Status 3 on a type-1 bean starts a logistics query, and
    // statuses 4 and 5 ask for confirmation before deleting.
    private fun showOrderActions(bean: OrdersDetailBean) {
        when (bean.orderStatus) {
            3 -> if (bean.type == 1) {
                confirmReceive(bean)
            }
            4, 5 -> deleteDialog.setRightListener {
                presenter.deleteOrder(bean)
            }.show()
        }

    }

    private fun confirmReceive(bean: OrdersDetailBean) {
        // Hands the presenter and the order id to LogisticsNav.runDelayed.
        LogisticsNav.runDelayed(this.presenter, bean.id)   //物流查询
    }

    override fun onPostInit() {
        // Any RxBus event 14 reloads the first page, including the ones this fragment posts after
        // confirming or opening an order. The subscription is registered through addDisposable.
        addDisposable(RxBus.toObservable(14).subscribe(Consumer<Any> {
            presenter.getOrders(true)
        }).build())
    }

    override fun lazyLoad() {
        // The first fetch happens only when the presenter allows it, so becoming visible again
        // does not always reload.
        if (presenter.shouldGetInfo())
            presenter.getOrders(true)
    }

    override fun onInVisible() {}

    // Replaces the list with a first page. A null or empty result creates the empty-state view
    // once, reuses it on later empty loads, and ends paging. A page shorter than 10 also ends
    // paging; for example, 7 items means nothing more will load.
    override fun onGetData(list: MutableList<OrdersDetailBean>?) {
        if (refresh_layout.isRefreshing) {
            refresh_layout.setRefreshing(false)
        }
        adapter.setNewData(list)
        if (list.isNullOrEmpty()) {
            if (adapter.emptyView == null) {
                val inflate = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty, rv_select_goods_setting, false)
                inflate.findViewById<TextView>(R.id.tv_empty_desc).text = "暂无订单"
                inflate.findViewById<ImageView>(R.id.iv_empty_pic).setImageResource(R.drawable.ic_order_list_empty)
                adapter.emptyView = inflate
            }
            adapter.loadMoreEnd()
            return
        }
        if (list.size < 10) {
            adapter.loadMoreEnd()
        }
    }

    // Appends a further page. A null or empty result ends paging and changes nothing. Fewer than
    // 10 items ends paging after appending, and a full 10 allows the next load.
    override fun onGetMoreData(list: MutableList<OrdersDetailBean>?) {
        if (list.isNullOrEmpty()) {
            adapter.loadMoreEnd()
            return
        }
        adapter.addData(list)
        if (list.size < 10) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
    }

    override fun onReceiveFail(message: String?) {
    }

    // The load-more footer is marked as failed only if a load-more was actually running.
    override fun getDataFail() {
        if (refresh_layout.isRefreshing) {
            refresh_layout.setRefreshing(false)
        }
        if (adapter.isLoading) {
            adapter.loadMoreFail()
        }
    }

    // Posting event 14 makes every subscribed page, this one included, reload its first page.
    override fun onConfirmOrderSuccess() {
        RxBus.getInstance().post(14, true)
    }

    override fun onRemindFail(message: String?) {
    }

    override fun onRemindSuccess() {
        ToastUtils.showToast(getString(R.string.remind_send_success))
    }

    // Broadcasts event 14, then opens the buy-side detail by orderId. Haggle and auction orders
    // get the haggle variant.
    override fun onOpenDetail(info: OrdersDetailBean) {
        RxBus.getInstance().post(14, true)
        if (!info.isHaggle && !info.isAuction) {
            BuyEntityOrderDetailActivity.start(mBaseActivity, info.orderId)
        } else {
            //零元友划
            HaggleBuyEntityOrderDetailActivity.launch(mBaseActivity, info.orderId);
        }
    }

    // The deletion is applied to every OrderPageFrag under the same parent, so the order
    // disappears from all sibling tabs. If there is no parent, nothing is removed from the lists.
    override fun onDeleteData(info: OrdersDetailBean) {
        ToastUtils.showToast("删除成功")
        parentFragment?.childFragmentManager?.fragments?.forEach {
            (it as? OrderPageFrag)?.removeOrder(info)
        }
    }

    // Removal is carried out by the presenter, which keeps the list for this page.
    fun removeOrder(info: OrdersDetailBean) {
        presenter.removeOrderFromList(info)
    }

    // Gives the presenter the adapter's current items through the view interface.
    override fun getAllData(): MutableList<OrdersDetailBean>? {
        return adapter.data
    }

    // Removes the row at the given index through the adapter.
    override fun removeItem(index: Int) {
        adapter.remove(index)
    }

    // Redraws every row after the presenter has changed the list.
    override fun refreshAll() {
        adapter.notifyDataSetChanged()
    }

    // A new filter sets the category from the filter index and the status from the chosen item,
    // then reloads from the first page.
    override fun onNewFilter(status: FilterItemInfo, index: Int) {
        presenter.setFirstCategory(index)
        presenter.setOrderStatus(status.status)
        presenter.getOrders(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
