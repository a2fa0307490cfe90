/*
 * Shows the review state of a supermarket application and lets the user resubmit or cancel it.
 * initData reads the CheckBean passed in by start and shows the rejected look at once if it is not
 * checked. It then wires the two buttons and asks the presenter for the current status.
 * getCheckInfoSuccess then opens the supermarket info page, shows the rejection or closes on null.
 * cancelSuccess closes the screen with RESULT_OK.
 */
package com.zalletia.hobay.function.supermarket.apply

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.supermarket.MarketMemberInfoBean
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragment
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_supermarket_check.*

class CheckFragKT :BaseFragment(),SupermarketApplyContract.IView{

    // Created with the fragment and returned by bindRxPresenter, so the binding and the click
    // handlers share one instance.
    private val presenter = SupermarketApplyPresenter(this)
    override fun bindRxPresenter(): SupermarketApplyPresenter {
        return presenter
    }

    override fun initData() {
        iv_pic.imageAssetsFolder = "images/"
        // Check info handed over by start()
        val b = arguments?.getParcelable<CheckBean>("infoType") ?: return
        // A checked value of false or null both show the failed state, with content as the reason,
        // before the server status arrives.
        if (b.checked != true) {
            fail(b.content)
        }
        resume.setOnClickListener {
            // Resume reopens the registration form for the same checkId and closes this screen.
            SupermarketApplyFragment.startRegister(mBaseActivity, b.checkId, true)
            finishActivity()
        }
        cancel.setOnClickListener {
            SelectDialog(mBaseActivity).setTitleText("确认取消报名")
                    .setRightListener {
                        // The cancel request is only sent after the user confirms with the
                        // dialog's right button.
                        presenter.cancel(b.checkId)
                    }.show()
        }
        // The server status can replace the state set above: status 1 leaves this screen and
        // status 2 shows the server note.
        presenter.getCheckInfo(b.checkId)
    }

    // Swaps the animation, sets the rejected state text and the reason (empty when null), shows
    // the resume button, hides bg and colours the description.
    private fun fail(reason: String?) {
        iv_pic.cancelAnimation()
        iv_pic.setAnimation(R.raw.shenheshib)
        iv_pic.playAnimation()
        tv_state.text = "审核未通过"
        tv_desc.text = reason ?: ""
        resume.visibility = View.VISIBLE
        bg.visibility = View.GONE
        tv_desc.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.FF7334))
    }

    override fun cancelSuccess() {
        ToastUtils.showToast("取消报名成功")
        mBaseActivity.setResult(Activity.RESULT_OK)
        finishActivity()
    }

    override fun getCheckInfoSuccess(bean: MarketMemberInfoBean?) {
        // A null response shows a toast, sets RESULT_OK and closes the screen.
        if (bean == null) {
            ToastUtils.showToast("审核状态失效")
            mBaseActivity.setResult(Activity.RESULT_OK)
            finishActivity()
            return
        }
        // 1: approved, 2: rejected
        when(bean.status){
            // Any status other than 1 or 2 keeps whatever state initData set.
            1->{SupermarketInfoFragment.start(mBaseActivity,bean.storageId)
                finishActivity()}
            2->{
                fail(bean.note)
            }
        }

    }

    companion object {

        @JvmStatic
        fun start(act: BaseActivity, check: CheckBean) {
            val bundle = Bundle()
            // Stored under infoType, the key that initData reads back.
            bundle.putParcelable("infoType", check)
            act.openFragment(act.getString(R.string.system_hint), CheckFragKT::class.java, bundle)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_supermarket_check
    }

    override fun configViews() {

    }
}
