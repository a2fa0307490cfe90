/*
 * Shows an emergency contact's verification state from the "args_status" argument: the icon and
 * text follow status 1, 2 or -1, and the contact's name, phone and relationship are filled in.
 */
package com.zalletia.hobay.function.credit2.auth.person.emergency.verify

import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo
import com.zalletia.hobay.function.credit2.auth.person.emergency.IEmergency
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_auth_emergency_statu.*

/*
 * 状态：1 验证中，2 验证通过，-1 验证未通过
 */

class EmergencyStatusFragment : BaseFragment() {
    override fun configViews() {
    }

    override fun initData() {
        val info = arguments?.getParcelable<ReqCompanyContactInfo?>("args_status")
        // Missing data or any other status shows a toast and finishes the activity, so the when
        // below covers every case it can meet.
        if (info == null || info.status !in arrayOf(2, -1, 1)) {
            ToastUtils.showToast("获取数据出错, 请重试");
            activity?.finish()
            return
        }

        when (info.status) {
            -1 -> {
                iv_icon.setImageResource(R.drawable.ic_review_fail)
                tv_title.text = "验证未通过"
                tv_sub.text = "原因：${info.note}"
                // Only a failed check makes the re-apply button visible.
                tv_re_apply.visibility = View.VISIBLE
            }
            1 -> {
                iv_icon.setImageResource(R.drawable.ic_review_ing)
                tv_title.text = "验证中"
                tv_sub.text = "工作人员正在验证您的联系人"

            }
            2 -> {
                iv_icon.setImageResource(R.drawable.ic_success_150)
                tv_title.text = "验证通过"
                tv_sub.text = "您的紧急联系人已经验证通过"
            }
        }
        // Re-apply passes null to the parent's getStatusScs when the parent implements
        // IEmergency.View2; otherwise the click does nothing.
        tv_re_apply.setOnClickListener {
            (parentFragment as? IEmergency.View)?.getStatusScs(null)
        }
        fillContactInfo(info)
    }

    private fun fillContactInfo(info: ReqCompanyContactInfo) {
        // Null fields show as empty text.
        et_name.text = info.name ?: ""
        et_phone.text = info.mobile ?: ""
        et_relationship.text = info.relation ?: ""
    }


    override fun getLayoutResId(): Int {
        return R.layout.frag_auth_emergency_statu
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
