/*
 * Shows the empty layout and, when the arguments carry a non-empty "infoType" string, puts that
 * text into the description view.
 */
package com.zalletia.hobay.base

import android.text.TextUtils
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment

class EmptyFragKT : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.empty
    }

    override fun configViews() {
    }

    override fun initData() {
        val type = arguments?.getString("infoType")
        // A null or empty value leaves the layout's own text in place.
        if (!TextUtils.isEmpty(type)) {
            val tvDesc = requireView().findViewById<TextView>(R.id.tv_empty_desc)
            tvDesc.text = type
        }
    }

}
