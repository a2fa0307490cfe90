/*
 * Shows a fixed under-review credit status. configViews sets the icon and both texts, and tapping
 * the apply button opens CreditFragment titled with the barter_credit string.
 */
package com.zalletia.hobay.function.credit2.quick

import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.credit2.CreditFragKT
import com.ruffian.library.widget.RTextView

class QuickCreditStatusFrag : BaseFragment() {
    override fun getLayoutResId(): Int  = R.layout.frag_quick_credit_status


    override fun initData() {
    }

    override fun configViews() {

        // requireView throws IllegalStateException when the fragment has no view yet, so this
        // method must run only after the layout is inflated.
        requireView().findViewById<ImageView>(R.id.ivStatus).setImageResource(R.drawable.ic_review_ing)
        requireView().findViewById<TextView>(R.id.tvStatus).text = "授信审核中"
        requireView().findViewById<TextView>(R.id.tvDescription).text = "工作人员正在审核中，请耐心等待..."
        requireView().findViewById<RTextView>(R.id.tvApply).setOnClickListener {
            openFragment(getString(R.string.barter_credit), CreditFragKT::class.java)
        }


    }
}
