/*
 * The sign-up form of a cloud market: phone, address, what the user supplies (products and their
 * amount) and what the user needs. start opens it for a new sign-up to the market; startRegister
 * (resubmit true) first fills it from the user's earlier, rejected application. Submitting needs a
 * phone and an address; after the server accepts it the review state screen (CheckFragKT) opens.
 */
package com.zalletia.hobay.function.supermarket.apply

import android.os.Bundle
import android.text.TextUtils
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.supermarket.MarketMemberInfoBean
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserPrefs
import kotlinx.android.synthetic.main.commerce_frag_market_apply.*

class SupermarketApplyFragment : BaseFragment(), SupermarketApplyContract.IView {

    // One presenter serves this form for both loading the earlier application and saving.
    private val presenter = SupermarketApplyPresenter(this)

    // Reads -1 when there are no arguments or no id, which initData treats as a failure.
    private val storageId: Long get() = arguments?.getLong(STORAGE_KEY, -1L) ?: -1L

    override fun bindRxPresenter(): SupermarketApplyPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.commerce_frag_market_apply

    override fun configViews() {
        btn_apply_submit.setOnClickListener { submit() }
    }

    override fun initData() {
        // Without a market id the form can't be submitted, so it shows a toast and closes.
        if (storageId == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            finishActivity()
            return
        }
        // Fills in the account phone first; a resubmitted application may replace it later.
        et_apply_phone.setText(UserPrefs.getInstance().userPhone)
        // Only a resubmission loads the earlier application; a new sign-up starts from an empty
        // form.
        if (arguments?.getBoolean(RESUBMIT_KEY, false) == true) {
            presenter.getCheckInfo(storageId)
        }
    }

    override fun getCheckInfoSuccess(bean: MarketMemberInfoBean?) {
        // Without an earlier application, the fields keep what the user sees now.
        bean ?: return
        // An empty stored phone keeps the account phone, while the address and notes are
        // overwritten as stored.
        if (!bean.phone.isNullOrEmpty()) et_apply_phone.setText(bean.phone)
        et_apply_address.setText(bean.address)
        et_apply_product.setText(bean.productNote)
        et_apply_amount.setText(bean.productAmountNote)
        et_apply_need.setText(bean.needProductNote)
    }

    // Only phone and address are required; the three notes may be sent as empty strings.
    private fun submit() {
        val phone = et_apply_phone.text.toString().trim()
        val address = et_apply_address.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入联系电话")
            return
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请输入地址")
            return
        }
        val bean = MarketMemberInfoBean()
        bean.storageId = storageId
        bean.phone = phone
        bean.address = address
        bean.productNote = et_apply_product.text.toString().trim()
        bean.productAmountNote = et_apply_amount.text.toString().trim()
        bean.needProductNote = et_apply_need.text.toString().trim()
        // The review screen opens only from onSubmitSuccess, after the server accepts the form.
        presenter.save(bean)
    }

    override fun onSubmitSuccess() {
        ToastUtils.showToast("报名已提交")
        // Opens the review state for this market, marked as checked, then closes the form so back
        // doesn't return to it.
        val check = CheckBean()
        check.checkId = storageId
        check.checked = true
        CheckFragKT.start(mBaseActivity, check)
        finishActivity()
    }

    companion object {
        private const val STORAGE_KEY = "storageId"
        private const val RESUBMIT_KEY = "resubmit"

        @JvmStatic
        fun start(act: BaseActivity, storageId: Long) {
            // A new sign-up is the same as startRegister with resubmit false.
            startRegister(act, storageId, false)
        }

        @JvmStatic
        fun startRegister(act: BaseActivity, storageId: Long, resubmit: Boolean) {
            // The two extras are read back by storageId and initData.
            val args = Bundle()
            args.putLong(STORAGE_KEY, storageId)
            args.putBoolean(RESUBMIT_KEY, resubmit)
            // The title shown for the form is "云仓报名".
            act.openFragment("云仓报名", SupermarketApplyFragment::class.java, args)
        }
    }
}
