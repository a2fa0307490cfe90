/*
 * Confirms that a voucher was published. The finish button and the back press both go through
 * setResult, which marks the host activity RESULT_OK and then closes it, so the screen that opened
 * it sees success however the user leaves.
 */
package com.zalletia.hobay.function.home.vouchercenter.publish

import android.app.Activity
import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseFragment
import kotlinx.android.synthetic.main.common_finish.*

class VoucherCenterPublishFinishFrag : BaseFragment(), CommonActivity.EventListener {
    companion object Factory {
        @JvmStatic
        fun start(baseFragment: BaseFragment) {
            val bundle = Bundle()
            // The page title comes from a string resource.
            val title: String = baseFragment.getString(R.string.system_hint)

            baseFragment.openFragment(title, VoucherCenterPublishFinishFrag::class.java, bundle, 0)
        }
    }

    override fun getLayoutResId(): Int = R.layout.common_finish

    override fun configViews() {
        tvSuccess.text = "优惠券发布成功"
        tvFinish.setOnClickListener { setResult() }
    }

    override fun initData() {
    }

    override fun onBackClick(): Boolean {
        setResult()
        // Returning true consumes the back press, so it does not also run the default handling.
        return true
    }

    fun setResult(){
        // The result is set before the activity finishes, so it reaches the caller.
        mActivity.setResult(Activity.RESULT_OK)
        this.finishActivity()
    }
}
