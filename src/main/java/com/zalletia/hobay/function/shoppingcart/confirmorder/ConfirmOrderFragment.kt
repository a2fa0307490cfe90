/*
 * Shows the confirm-order screen, where the user picks a delivery address, sees the selected
 * products and coupons, and submits the order. A presenter, chosen from the fragment arguments,
 * loads the order data and the address, and reports back through the callbacks here. Those
 * callbacks fill the adapter and the price label. The address comes from the presenter or from the
 * address screen, and submitting needs one. After the order is saved, the pay screen opens, and
 * the fragment's lifecycle hooks reload the views and the address when the user returns.
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse
import com.zalletia.hobay.data.response.confirmorder.BuyResp
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.huanBusiness.mian.HuanBusinessFragment
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT
import com.zalletia.hobay.function.shoppingcart.PayOrderSuccessFragment
import com.zalletia.hobay.function.shoppingcart.confirmorder.dialog.LookProductDialog
import com.zalletia.hobay.function.shoppingcart.order.model.ConfirmItemBean
import com.zalletia.hobay.function.shoppingcart.order.model.FormatData
import com.zalletia.hobay.function.shoppingcart.shippingaddress.ShippingAddressFragment
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.MathUtils
import com.zalletia.hobay.utils.SpHelper2
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.tv.PriceFormatter
import kotlinx.android.synthetic.main.frag_confirm_order.*

class ConfirmOrderFragment : BaseFragment(), ConfirmContract.CallBack, ConfirmContract.CallBack2 {

    // Set once saveSuccess runs, so that onStart rebuilds the views when the user comes back from
    // the pay flow.
    private var orderSubmitted: Boolean = false
    // True while the address screen is open and an address already existed; onStart then
    // re-fetches that address by id unless a new one came back first.
    private var awaitingAddress = false
    private var addressResponse: AddressResponse? = null
    // Order total from the presenter, always used as the base for changeMoney, so discounts never
    // add up on each other.
    private var totalMoney: Double = 0.0
    private var productType: String? = null
    private var formatData: FormatData? = null
    private val adapter = ConfirmOrderAdapter(this)

    private var tradeNum: String = ""
    private lateinit var presenter: ConfirmContract.Presenter

    override fun createPresenter(): BasePresenter<*> {
        // Missing arguments count as not-cart, so start(), which always stores false, gets
        // EntityConfirmPresenter.
        presenter = when (arguments?.getBoolean(isCartKey) ?: false) {
            true -> CartConfirmPresenter(this)
            false -> EntityConfirmPresenter(this)
        }
        return presenter as BasePresenter<*>
    }

    companion object {
        private val confirmOrderKey = "confirmOrder"
        @JvmStatic
        fun getConfirmOrderKey(): String = confirmOrderKey
        private val isCartKey = "isCart"
        @JvmStatic
        fun getIsCartKey(): String = isCartKey

        @JvmStatic
        fun start(act: BaseActivity, resp: BuyResp) {
            val bundle = Bundle()
            bundle.putSerializable(confirmOrderKey, resp)
            bundle.putBoolean(isCartKey, false)
            act.openFragment(act.getString(R.string.confirm_order), ConfirmOrderFragment::class.java, bundle)
        }
    }

    private val lookDialog: LookProductDialog by lazy {
        LookProductDialog(mBaseActivity)
    }


    override fun getBundle(): Bundle? {
        return arguments
    }

    override fun getProductSuccess(datas: List<VoucherUseResp>?) {
        datas?.apply {
            if (isNotEmpty()) {
                lookDialog.setData(this)
                lookDialog.show()
            }
        }
    }

    // Stores the data for the freight button, shows the undiscounted total and hands the rows to
    // the adapter.
    override fun getDataSuccess(formatData: FormatData) {
        formatData.apply {
            this@ConfirmOrderFragment.formatData = this
            totalMoney = this.totalPrice
            productType = this.shopName
            tv_price.setText(PriceFormatter(totalMoney, productType).format())

            tv_postage_desc.text = String.format("共有%s件商品运费到付", this.count)
            tv_freight_show.text = String.format("共有%s件商品运费到付，请主动与卖家协商运费", this.count)

            adapter.setItems(orders)


            // With zero freight-collect products, the freight notice and the discuss-freight
            // button are hidden.
            val gone = this.count == 0
            setGone(gone, tv_freight_show, btn_discuss_freight)
        }
    }

    override fun initData() {
        val pool = RecyclerView.RecycledViewPool()
        // Per-view-type caps on recycled holders, with more kept for SKU rows.
        pool.setMaxRecycledViews(adapter.itemTypeTotal, 5)
        pool.setMaxRecycledViews(adapter.itemTypeTitle, 5)
        pool.setMaxRecycledViews(adapter.itemTypeSku, 15)

        rv_confirm_order.setRecycledViewPool(pool)

        rv_confirm_order.adapter = adapter

        // Position 0 keeps its offsets. Later rows get a 1px top gap, except expanded title rows,
        // which get 10dp. The last item also gets a 10dp bottom margin.
        rv_confirm_order.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val i = parent.getChildAdapterPosition(view)
                val margin = DisplayUtils.dpToPx(10f).toInt()
                when (i) {
                    0 -> {
                        // the first item keeps its top offset unchanged
                    }
                    else -> {
                        if (adapter.getItemViewType(i) == adapter.itemTypeTitle) {
                            val model: ConfirmItemBean? = adapter.getItemAt(i)
                            outRect.top = when (model != null && model.expanded) {
                                true -> margin
                                false -> 1
                            }
                        } else {
                            outRect.top = 1
                        }
                    }
                }
                if (i == state.itemCount - 1) outRect.bottom = margin
            }
        })

        // Without an address only a toast is shown. Otherwise the address id and the adapter's
        // coupon choices go to the presenter.
        btn_submit_order.setOnClickListener {
            val send = addressResponse
            if (send == null) ToastUtils.showToast("请选择收货地址") else {
                presenter.submitOrder(send.id, adapter.selectedCouponIds, adapter.couponMap)
            }
        }

        btn_discuss_freight.setOnClickListener {
            val map = formatData?.productsByShop
            // A single shop opens a chat with that shop's key and its products. Several shops open
            // a picker fed with the whole map.
            if (map.isNullOrEmpty()) return@setOnClickListener
            if (map.size == 1) {
                ChatAct.start(mBaseActivity, map.keys.first().toString(), null, false, map[map.keys.first()])
            } else {
                HuanBusinessFragment.start(map, mBaseActivity)
            }
        }

    }

    override fun initEvents() {
        presenter.init(arguments)
    }

    override fun getAddressSuccess(addressResponse: AddressResponse?) {
        this.addressResponse = addressResponse
        adapter.setAddress(this.addressResponse)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 273 is the request code used by selectAddress. A returned address clears
        // awaitingAddress, so onStart won't overwrite it with the old one.
        if (requestCode == 273 && data != null) {
            awaitingAddress = false
            addressResponse = data.getSerializableExtra("shippingAddress") as AddressResponse
            adapter.setAddress(addressResponse)
        }
    }

    override fun saveSuccess(payBean: PayBean) {
        this@ConfirmOrderFragment.orderSubmitted = true
        this@ConfirmOrderFragment.tradeNum = payBean.payTitle
        // Quantity is the sum of the status field of selected items. For example, two selected
        // items with status 2 and 3 give "共5件商品".
        val items = adapter.getItems()
        var quantity = 0
        items?.forEach {
            if (it.selected) {
                quantity += it.status
            }
        }

        payBean.payDesc = "共" + quantity + "件商品"
        payBean.count = 1
        // When payment completes, the pay product type is saved as 1 and the success screen opens
        // with the callback's value.
        CBPPayActKT.start(mBaseActivity, payBean) {
            SpHelper2.getInstance().put("payProductType", 1)
            PayOrderSuccessFragment.start(mBaseActivity, it)
        }
    }


    override fun getLayoutId(): Int = R.layout.frag_confirm_order
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun changeMoney(money: Double) {
        // Each call subtracts from the stored total, not from the last shown price. For example, a
        // total of 100.0 and money of 15.5 show 84.5.
        tv_price.setText(PriceFormatter(MathUtils.subtractPrecise(totalMoney, money), productType).format())
    }

    override fun selectAddress() {
        awaitingAddress = addressResponse != null
        super.openFragment(getString(R.string.shopping_address), ShippingAddressFragment::class.java, null, 273)
    }

    override fun lookProduct(productIds: List<Long>) {
        presenter.lookProduct(productIds)
    }

    // Runs on every start: rebuilds the views after a submitted order, re-queries a kept address,
    // then clears the flag. If there is still no address, it asks the presenter to refresh.
    override fun onStart() {
        super.onStart()
        if (orderSubmitted) {
            super.initViews()
        }
        if (awaitingAddress && addressResponse != null) presenter.queryAddress(addressResponse!!.id)
        awaitingAddress = false
        if (addressResponse == null) presenter.refresh()
    }
}
