/*
 * Success screen shown after publishing: Complete closes the host activity, and Again opens a new
 * publish screen and then closes this one.
 */
package com.zalletia.hobay.function.application.zero.publish

import android.widget.Button
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment

class ZeroSuccessFragKT : BaseFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.frag_zero_success
    }

    override fun configViews() {
        // view!! assumes configViews runs only after this fragment's view exists.
        view!!.findViewById<Button>(R.id.btn_complete).setOnClickListener { finishActivity() }
        view!!.findViewById<Button>(R.id.btn_again).setOnClickListener {
            PublishZeroProductFrag.start(mBaseActivity)
            finishActivity()
        }
    }

    override fun initData() {

    }
}
