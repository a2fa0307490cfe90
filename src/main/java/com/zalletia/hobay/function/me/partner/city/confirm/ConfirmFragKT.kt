/*
 * Shows the chosen area and its price, then creates a partner order and hands it to cash payment.
 * configViews reads a SelectAreaBean from the infoId argument, and tapping pay calls
 * presenter.confirm, whose result arrives in confirmSuccess. The getInfo call from initData
 * answers through setInfo. A pay success code returned through onActivityResult also closes the
 * screen.
 */
package com.zalletia.hobay.function.me.partner.city.confirm

import android.app.Activity
import android.content.Intent
import com.zalletia.hobay.R
import com.zalletia.hobay.b.RxBus
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.pay.BasePayActKT
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean
import com.zalletia.hobay.data.response.me.partner.PartnerSubmitResp
import com.zalletia.hobay.function.me.partner.agreement.CheckStateFragment
import com.zalletia.hobay.function.pay.cash.CashPayActKT
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_city_confirm.*

class ConfirmFragKT : BaseFragment(), CommonActivity.EventListener, ConfirmContract.View {
    override fun getLayoutResId(): Int = R.layout.frag_city_confirm

    private val presenter = ConfirmPresenter(this)

    override fun bindRxPresenter(): ConfirmPresenter = presenter

    override fun configViews() {
        val bean = arguments?.getParcelable<SelectAreaBean>("infoId")
        tv_area.text = bean?.areaName
        // The price text comes from the bean's latitude field, and a missing bean passes null to
        // formatYuanFixed.
        tv_money.text = TextFormatUtils.formatYuanFixed(bean?.latitude)
        btn_pay.setOnClickListener {
            // Without a bean there are no area ids to order, so the screen just closes.
            if (bean == null) {
                finishActivity()
                return@setOnClickListener
            }
            presenter.confirm(bean.areaCode)
        }
    }

    override fun initData() {
        presenter.getInfo()
    }

    override fun confirmSuccess(order: BuyOrderParamsBean?) {
        // A null order means creation failed. The user is asked to retry and no payment starts.
        order?:let {
            ToastUtils.showToast("生成订单失败,请重试")
            return
        }
        val payBean = PayBean().apply {
            payTitle = order.tradeNum
            price = order.ordersAmount
        }
        // The callback sets RESULT_OK for the caller and posts event 6 so the province list
        // closes. It then opens CheckStateFragment and finishes this activity.
        CashPayActKT.start(mBaseActivity, payBean) {
            mBaseActivity.setResult(Activity.RESULT_OK)
            RxBus.get().post(6, true)
            CheckStateFragment.start(mBaseActivity)
            finishActivity()
        }
    }

    override fun setInfo(resp: PartnerSubmitResp) {
        tv_time.text = "${resp.validYear}年"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the pay success code is passed up as this activity's result before closing. Other
        // codes leave the screen open.
        if (resultCode == Activity.RESULT_OK){
            mBaseActivity.setResult(resultCode)
            finishActivity()
        }
    }

    override fun dealActivityResult(): Boolean {
        return true
    }
}
