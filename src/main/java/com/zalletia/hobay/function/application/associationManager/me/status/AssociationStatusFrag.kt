/*
 * Shows the result screen of an association application. start opens it inside the given activity
 * and passes an optional AssociationApplyStatus in the arguments under the key "data". initData
 * reads that key back. With no status it shows the pending state, and otherwise setData chooses
 * between the pending and rejected states. In every state the action button finishes the hosting
 * activity.
 */
package com.zalletia.hobay.function.application.associationManager.me.status

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.association.AssociationApplyStatus
import com.zalletia.hobay.function.application.associationManager.recruitMember.completeAssInfo.CompleteAssociationInfoFragment
import kotlinx.android.synthetic.main.frag_association_status.*

class AssociationStatusFrag : BaseFragment() {
    companion object Factory {
        @JvmStatic
        fun start(baseAct: BaseActivity, status: AssociationApplyStatus? = null) {
            val bundle = Bundle()
            // Without a status the bundle stays empty, and initData then falls back to the pending
            // view.
            if (status != null) {
                bundle.putParcelable("data", status)
            }

            baseAct.openFragment(
                baseAct.getString(R.string.system_hint),
                AssociationStatusFrag::class.java, bundle
            )
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.frag_association_status
    }

    override fun configViews() {

    }

    override fun initData() {
        val bundle = arguments
        val status = bundle?.getParcelable<AssociationApplyStatus>("data")

        // The missing-status case fills the same texts, icon and back action as status 1 in
        // setData.
        if (status != null) {
            setData(status)
        } else {
            ivStatus.setBackgroundResource(R.drawable.ic_review_ing)
            tvStatus.text = "协会资质审核中"

            tvActing.text = "返回"

            tvActing.setOnClickListener {
                finishActivity()
            }

            tvDetail.text = "审核已提交，工作人员正在为您审核"
        }
    }


    fun setData(data: AssociationApplyStatus) {

        // Any status other than 1 is treated as a rejection, and the note is shown as the reason.
        if (data.status != 1) {//1-待审核
            ivStatus.setBackgroundResource(R.drawable.ic_review_fail)
            tvStatus.text = "审核未通过"

            tvActing.text = "重新申请"

            tvActing.setOnClickListener {

                // Opens the info-completion form with null as its second argument, then closes
                // this screen.
                CompleteAssociationInfoFragment.start(baseActivity, null)

                finishActivity()
            }

            tvDetail.text = "原因:${data.note}"
        } else {
            ivStatus.setBackgroundResource(R.drawable.ic_review_ing)
            tvStatus.text = "协会资质审核中"

            tvActing.text = "返回"

            tvActing.setOnClickListener {
                finishActivity()
            }

            tvDetail.text = "审核已提交，工作人员正在为您审核"
        }
    }

}
