/*
 * Shows the screen displayed after a successful association payment. Factory.start opens this
 * fragment in the given activity with an empty bundle, titled with the system_hint string.
 * configViews wires two buttons, and both finish the host activity. The look-order button first
 * starts AssociationMeAct with 1.
 */
package com.zalletia.hobay.function.application.buassociataion

import android.os.Bundle
import android.widget.Button
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.application.associationManager.me.AssociationMeAct

/*
* 支付成功
* */
class AssociationPaySuccessFrag : BaseFragment() {

    override fun configViews() {
        // view!! requires configViews to run after the fragment view exists; otherwise it throws.
        view!!.findViewById<Button>(R.id.btn_look_order).setOnClickListener {
            AssociationMeAct.start(baseActivity, 1)
            finishActivity()
        }
        view!!.findViewById<Button>(R.id.btn_finish).setOnClickListener {
            finishActivity()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_association_payorder_success
    }

    override fun initData() {
    }

    companion object Factory {
        @JvmStatic
        fun start(baseAct: BaseActivity) {
            val bundle = Bundle()

            baseAct.openFragment(baseAct.getString(R.string.system_hint),
                    AssociationPaySuccessFrag::class.java, bundle)
        }
    }
}
