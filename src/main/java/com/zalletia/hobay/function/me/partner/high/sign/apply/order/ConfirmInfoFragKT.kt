/*
 * Shows the confirmation page of a partner application: the infoType argument picks an order type
 * and a display name, the presenter loads the fee details and the default address, and the user
 * can add optional invoice data before paying. The pay button submits through the presenter, and
 * submitSuccess then hands the order to cash payment. The offline button opens OfflinePayFragment
 * instead. The fields addressIds and money start negative and are filled by presenter callbacks or
 * the address picker. Both buttons check them before going on.
 */
package com.zalletia.hobay.function.me.partner.high.sign.apply.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.StringRes
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.rxbus.RxBus
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse
import com.zalletia.hobay.data.response.me.partner.PartnerSubmitResp
import com.zalletia.hobay.function.me.partner.agreement.CheckStateFragment
import com.zalletia.hobay.function.me.partner.high.sign.apply.order.offline.OfflinePayFragKT as OfflinePayFragment
import com.zalletia.hobay.function.pay.cash.CashPayActKT
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.function.shoppingcart.shippingaddress.ShippingAddressFragment
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.frag_high_partner_confirm.*

class ConfirmInfoFragKT : BaseFragment(), ConfirmInfoContract.View {
    // Returns the same presenter instance that the fragment also calls directly.
    override fun bindRxPresenter(): ConfirmInfoPresenter = presenter
    private val presenter = ConfirmInfoPresenter(this)
    // A value of -1 means no invoice address yet. It is set by getAddressSuccess or by the address
    // picker result, and both buttons refuse an invoiced order while it stays negative.
    private var addressIds = -1L
    // Stays at -1.0 until setInfo stores the fee, so the offline-pay click does nothing before the
    // info has loaded.
    private var money = -1.0
    override fun getLayoutResId() = R.layout.frag_high_partner_confirm
    override fun configViews() {
        cb_invoice.setOnCheckedChangeListener { _, isChecked ->
            isTax(isChecked)
        }
        // Missing arguments default to 1, which falls into the else branch below.
        val infoType = arguments?.getInt("infoType") ?: 1
        var infoIndex = 1
        val type : Int
        val name : String?
        when (infoType){
            2 -> {
                type = 17
                name = partnerName(R.string.partner_h)
                infoIndex = 3
            }
            3 -> {
                type = 19
                name = partnerName(R.string.partner_a)
                infoIndex = 4
            }
            else -> {
                type = 41
                name = partnerName(R.string.partner_n)
            }
        }
        tv_identity.text = name
        // The presenter's answer comes back through setInfo.
        presenter.getInfo(infoIndex)
        btn_pay.setOnClickListener {
            // An invoiced order needs a trimmed, non-empty name and tax number plus a chosen
            // address. If any is missing, a toast is shown and nothing is submitted.
            if (cb_invoice.isChecked) {
                val name = et_name.text.toString().trim()
                val tax = et_tax.text.toString().trim()
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tax)) {
                    ToastUtils.showToast("请填写发票相关信息")
                } else if (addressIds < 0) {
                    ToastUtils.showToast("请选择发票收货地址")
                } else {
                    presenter.submit(type, addressIds, name, tax)
                }
            } else {
                presenter.submit(type)
            }
        }

        // Uses the same invoice checks as the pay button, but passes the loaded money and the data
        // to the offline payment page.
        tv_complete_pay.setOnClickListener {
            if (money >= 0) {
                if (cb_invoice.isChecked) {
                    val name = et_name.text.toString().trim()
                    val tax = et_tax.text.toString().trim()
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tax)) {
                        ToastUtils.showToast("请填写发票相关信息")
                    } else if (addressIds < 0) {
                        ToastUtils.showToast("请选择发票收货地址")
                    } else {
                        OfflinePayFragment.start(mBaseActivity, money, type, addressIds, name, tax)
                    }
                } else {
                    OfflinePayFragment.start(mBaseActivity, money, type)
                }
            }
        }

        tv_address.setOnClickListener {
            // The request code here must match the one checked in onActivityResult.
            openFragment(
                getString(R.string.shopping_address),
                ShippingAddressFragment::class.java,
                null,
                273
            )
        }
        et_name.requestFocus()
    }

    private fun partnerName(@StringRes resId: Int): String? =
        Environmental.resetPartnerName(App.getInstance().getString(resId))

    // Shows or hides all invoice inputs and labels together. Their contents are only read while
    // the checkbox is checked.
    private fun isTax(isTax: Boolean) {
        et_name.visibility = if (isTax) View.VISIBLE else View.GONE
        e_name.visibility = if (isTax) View.VISIBLE else View.GONE
        et_tax.visibility = if (isTax) View.VISIBLE else View.GONE
        tax.visibility = if (isTax) View.VISIBLE else View.GONE
        address.visibility = if (isTax) View.VISIBLE else View.GONE
        tv_address.visibility = if (isTax) View.VISIBLE else View.GONE

    }


    override fun initData() {
        presenter.getDefaultAddress()
    }

    // Event 6 is posted by submitSuccess after payment, so this subscriber closes the hosting
    // activity at that point.
    override fun initRxBus() {
        addDisposable(
            RxBus.observe(6).onNext(Consumer {
                finishActivity()
            }).subscribe()
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 273: request code used when opening the shipping address page
        if (requestCode == 273 && data != null) {
            // The chosen address replaces the default one, and its id is what an invoiced
            // submission sends.
            val bean = data.getSerializableExtra("shippingAddress") as AddressResponse
            addressIds = bean.id.toLong()
            tv_address.text = String.format(
                "%s    %s\n%s%s%s%s", bean.name, bean.telephone, bean.provinceName, bean.cityName, bean.areaName,
                bean.addressDetails
            )
        }
    }

    override fun getAddressSuccess(address: AddressResponse?) {
        // A null default address leaves addressIds at -1, so an invoiced order stays blocked until
        // the user picks an address.
        if (address != null) {
            addressIds = address.id.toLong()
            tv_address.text = String.format(
                "%s    %s\n%s%s%s%s", address.name, address.telephone, address.provinceName, address.cityName,
                address.areaName, address.addressDetails
            )
        }
    }

    override fun submitSuccess(order: BuyOrderParamsBean) {
        // Copies the order total and trade number into the PayBean that cash payment displays.
        val payBean = PayBean()
        payBean.price = order.totalPayAmount.toDouble()
        payBean.payTitle = order.tradeNum
        // The callback sets RESULT_OK, opens the check-state page and posts event 6, which this
        // fragment's own subscriber answers by finishing its activity.
        CashPayActKT.start(mBaseActivity, payBean) {
            mBaseActivity.setResult(Activity.RESULT_OK)
            CheckStateFragment.start(mBaseActivity)
            RxBus.get().post(6, true)
        }
    }

    override fun setInfo(resp: PartnerSubmitResp) {
        // Storing the amount here is what enables the offline-pay button.
        money = resp.amount
        tv_name.text = resp.userName
        tv_number.text = resp.card
        tv_time.text = "${resp.validYear}年"
        tv_money.text = TextFormatUtils.formatYuanFixed(resp.amount)
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity, type: Int) {
            // The type is stored under the infoType key that configViews reads to choose the order
            // type.
            val bundle = Bundle()
            bundle.putInt("infoType", type)
            act.openFragment("确认信息", ConfirmInfoFragKT::class.java, bundle, 0)
        }
    }
}
