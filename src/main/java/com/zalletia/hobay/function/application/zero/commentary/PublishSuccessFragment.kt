/*
 * Shows the screen after an evaluation is published and uses the "infoId" long in its arguments to
 * decide what its single button does. start packs the id into a Bundle and opens this fragment in
 * the host activity, and configViews reads it back with -1 meaning no id. With an id, the button
 * opens HaggleProductDetailFrag for it and then closes the activity; without one, it only closes.
 */
package com.zalletia.hobay.function.application.zero.commentary

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.application.zero.haggle.HaggleProductDetailFrag
import com.zalletia.hobay.utils.FastClickUtils
import kotlinx.android.synthetic.main.frag_account_success.*

/**
 * 发表评价成功
 */
class PublishSuccessFragment : BaseFragment() {


    override fun getLayoutResId(): Int = R.layout.frag_account_success

    override fun configViews() {
        btn_complete.setOnClickListener {
            if (FastClickUtils.getInstance().isRapidClick) return@setOnClickListener
            val infoId = arguments?.getLong("infoId", -1L) ?: -1L
            if (infoId == -1L) {
                super.finishActivity()
            } else {
                HaggleProductDetailFrag.start(infoId, mBaseActivity)
                super.finishActivity()
            }
        }
        // The same -1 check picks the button label, while the title text is the same in both
        // branches.
        val infoId = arguments?.getLong("infoId", -1L) ?: -1L
        if (infoId == -1L) {
            tv_title.text = "评价成功"
            btn_complete.text = "完成"
        } else {
            tv_title.text = "评价成功"
            btn_complete.text = "查看我的评价"
        }
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        @JvmStatic
        fun start(act: BaseActivity, pId: Long) {
            val bundle = Bundle()
            // Passing -1 as pId gives the plain 完成 variant, whose button only finishes the
            // activity.
            bundle.putLong("infoId", pId)
            act.openFragment(act.getString(R.string.system_hint), PublishSuccessFragment::class.java, bundle)
        }
    }
}
