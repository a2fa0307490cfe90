/*
 * Form screen for requesting credit against an auction item. On load it asks the presenter whether
 * an application already exists for the auction, then either jumps straight to the success screen
 * or fetches the auction detail to fill the header. One shared request object gathers its values
 * in steps: sourceId and type in initData, sourceNote from the detail callback, and the form
 * fields on submit. Results come back from the presenter through the GetCreditView callbacks
 * below.
 */
package com.zalletia.hobay.function.application.auction.cbp

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseFragKT
import com.zalletia.hobay.data.response.auction.AuctionSignResp
import com.zalletia.hobay.data.response.auction.GetCreditResp
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp
import com.zalletia.hobay.function.credit2.CreditFragKT
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.PriceFormatUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import kotlinx.android.synthetic.main.frag_get_credit.*

class GetCreditFragKT : BaseFragKT(), GetCreditView {

    // The same instance is reused by every submit, so values set by earlier steps stay in place.
    private val resp: GetCreditResp = GetCreditResp()
    private val presenter: GetCreditPresenterKT = GetCreditPresenterKT(this)

    override fun bindRxPresenter(): GetCreditPresenterKT = presenter


    override fun configViews() {
        TextFormatUtils.limitDecimalInputTo(et_price, 9)
        tv_submit.setOnClickListener {
            // Product, value and price are required, and the first empty one stops the submit with
            // a toast so no request is sent; the note is optional and may be empty.
            var string = et_product.text.toString().trim()
            if (TextUtils.isEmpty(string)) {
                ToastUtils.showToast("需完善必填项信息后才可以提交哦！")
                return@setOnClickListener
            }
            resp.productName = string

            string = et_value.text.toString().trim()
            if (TextUtils.isEmpty(string)) {
                ToastUtils.showToast("需完善必填项信息后才可以提交哦！")
                return@setOnClickListener
            }
            resp.productAmount = string

            string = et_price.text.toString().trim()
            if (TextUtils.isEmpty(string)) {
                ToastUtils.showToast("需完善必填项信息后才可以提交哦！")
                return@setOnClickListener
            }
            resp.productPrice = string
            // stable is 1 when the yes option is checked and -1 otherwise.
            resp.stable = if (rb_yes.isChecked) 1 else -1

            string = et_note.text.toString().trim()
            resp.note = string
            presenter.submit(resp)
        }
    }

    override fun initData() {
        val auctionId = getAuctionId()
        resp.sourceId = auctionId
        resp.type = 1
        presenter.checkApplyCredit(auctionId)
    }

    // Returns 0 when there are no arguments or the key is absent.
    private fun getAuctionId(): Long = arguments?.getLong("infoId") ?: 0L

    // Reconnecting re-runs the whole load, including the application check.
    override fun networkListener() {
        initData()
    }

    override fun checkError() {
        onEmptyShown()
    }

    // The else branch fetches the detail to fill the header and also shows the error state through
    // the base class.
    override fun checkSuccess(isApply: Boolean) {
        if (isApply) {
            // true marks an application that already exists; overridePendingTransition(0, 0) turns
            // off the transition animation so the screen switch is not animated.
            GetCreditSuccessFragKT.start(mBaseActivity, true)
            activity?.overridePendingTransition(0, 0)
            finishActivity()
        }else {
            presenter.queryAuctionDetail(getAuctionId())
            super.onContentShown()
        }
    }

    override fun submitSuccess() {
        GetCreditSuccessFragKT.start(mBaseActivity)
        finishActivity()
    }

    override fun queryAuctionDetailSuccess(resp: AuctionDetailResp?) {
        if (resp != null) {
            tv_title.text = resp.name
            // The auction name doubles as sourceNote in the submitted request, so it is only set
            // once the detail has arrived.
            this.resp.sourceNote = resp.name
            ImageLoader.loadImage(iv_pic, resp.mainPic)
            val price = TextFormatUtils.formatYuanFixed(PriceFormatUtils.formatPriceMillionNormal(resp.price))
            tv_price.text = "当前价 %s".format(price)
            tv_time.text = "%s结束".format(DateUtils.formatTimeSmart(resp.endTime))
        }
    }

    override fun getLayoutResId(): Int = R.layout.frag_get_credit

    companion object {
        @JvmStatic
        fun start(c: Context, auctionId: Long?) {
            // A null auctionId opens nothing.
            if (auctionId != null) {
                val bundle = Bundle()
                bundle.putLong("infoId", auctionId)
                CommonActivity.start(c, "获取信用易贝", GetCreditFragKT::class.java, bundle)
            }
        }

        @JvmStatic
        fun start(c: Context, auctionId: Long?, resp: AuctionSignResp?) {
            // Nothing happens if either the id or the sign response is null; only
            // companyDefinition true opens the form, otherwise a toast is shown and the credit
            // screen opens instead.
            if (auctionId != null) {
                if (resp != null) {
                    if (resp.companyDefinition) {
                        start(c, auctionId)
                    } else {
                        ToastUtils.showToast("获取信用易贝前，请先完成认证。")
                        CreditFragKT.start(c)
                    }
                }
            }
        }
    }
}
