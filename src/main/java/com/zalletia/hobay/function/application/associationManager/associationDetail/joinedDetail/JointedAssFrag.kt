/*
 * Shows the details and review state of one association application the user has joined. The
 * factory's start puts the id into the fragment arguments. bindRxPresenter reads that id back to
 * build and attach the presenter, and configViews then triggers the fetch. The success callback
 * fills the labels and uses the status to choose which time rows stay visible.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.joinedDetail

import android.os.Bundle
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.association.MyAddAssociationDetails
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_joined_ass.*

/**
 * 加入的商会详情
 *
 * 审核(分为审核中,已通过,未通过)
 */
class JointedAssFrag : BaseFragment(), JoinedAssContract.View {

    override fun bindRxPresenter(): RxPresenter<*> {
        // A missing arguments bundle and a missing key both give -1; for example, start(frag, 42)
        // stores 42 under ID and yields 42 here.
        val id = arguments?.getLong(ID, -1L) ?: -1L
        if (id == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            finishActivity()
            // On a bad id the screen closes and the base presenter is returned, so presenter stays
            // unassigned.
            return super.bindRxPresenter()
        }

        val b = JoinedAssPresenter(id)
        b.attachView(this)

        presenter = b
        return presenter
    }

    // Assigned only in bindRxPresenter; configViews reads it, so binding must happen first.
    lateinit var presenter: JoinedAssPresenter

    override fun configViews() {
        presenter.getMyAddAssociationDetails()
    }


    override fun getLayoutResId() = R.layout.frag_joined_ass
    override fun initData() {}
    override fun getMyAddAssociationDetailsSuccess(data: MyAddAssociationDetails) {
        tv_association_name.text = data.result?.userWithCompany?.userCompany?.name
        tv_member_name.text = data.result?.recruitMember?.name
        tv_join_fee.text = TextFormatUtils.formatAmount(data.result?.recruitMember?.price) + "易贝"

        when (data.result?.status) {
            2 -> {
                tv_current_state.text = getString(R.string.association_passed)
                tv_passed_time_left.setText(R.string.passed_time)
            }

            -1 -> {
                // Status 2 and -1 keep the second time row and only change its label; any other
                // value, including null, is shown as under review.
                tv_current_state.text = getString(R.string.association_refuse)
                tv_passed_time_left.setText(R.string.refuse_time)
            }

            else -> {
                tv_current_state.text = getString(R.string.association_is_checking)
                tv_passed_time.visibility = View.GONE
                tv_passed_time_left.visibility = View.GONE
                v_divider_passed.visibility = View.GONE
            }
        }


        data.result?.let { tv_apply_time.text = DateUtils.formatTime(it.createTime) }
        // The update time is written even when the status has hidden its row, so in the
        // under-review case it is set but not visible.
        data.result?.let { tv_passed_time.text = DateUtils.formatTime(it.updateTime) }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 辅助伴生类，让其成为静态变量，方便外界访问
     */
    companion object Factory {

        @JvmStatic
        val ID = "id"

        @JvmStatic
        fun start(baseFragment: BaseFragment, id: Long) {

            val b = Bundle()
            b.putLong(ID, id)
            baseFragment.openFragment(
                baseFragment.getString(R.string.joined_association),
                JointedAssFrag::class.java,
                b,
                0
            )
        }

    }

}
