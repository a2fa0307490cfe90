/*
 * Shows the review outcome of a submitted proof from an AuthStatusInfo passed in the arguments
 * under "args_status". configViews checks the status, then fills the icon, title and subtitle for
 * that state. It also binds the image preview and the re-apply action. Re-apply calls the parent's
 * IProof.View2.getStatusScs with null, the same callback ProofApplyFragment uses with a filled
 * status.
 */
package com.zalletia.hobay.function.credit2.auth.person.proof

import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.person.company.view.IProof
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setInVisible
import kotlinx.android.synthetic.main.frag_auth_proof_status.*

class ProofStatusFragment : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.frag_auth_proof_status

    override fun configViews() {
            val status = arguments?.getParcelable<AuthStatusInfo>("args_status")
            // Only 2, -1 and 1 are accepted. A missing argument or any other value shows a toast
            // and finishes the host activity, and the return stops any views from being bound.
            arrayOf(2,-1,1).let {
                if (status == null || !it.contains(status.status)) {
                    ToastUtils.showToast("获取数据出错, 请重试")
                    activity?.finish()
                    return
                }
            }
            status!! // the check above returned for null, so status is non-null from here on
            when (status.status) {
                -1 -> {
                    iv_icon.setImageResource(R.drawable.ic_review_fail)
                    tv_title.text = "验证未通过"
                    // Only the -1 state shows the server's note, and only it passes false to
                    // setInVisible for the re-apply view.
                    tv_sub.text = "原因：${status.note}"
                    setInVisible(false, tv_re_apply)
                }
                1 -> {
                    iv_icon.setImageResource(R.drawable.ic_review_ing)
                    tv_title.text = "验证中"
                    tv_sub.text = "工作人员正在验证"
                    setInVisible(true, tv_re_apply)
                }
                2 -> {
                    iv_icon.setImageResource(R.drawable.ic_success_150)
                    tv_title.text = "验证通过"
                    tv_sub.text = "您的授权证明已经验证通过"
                    setInVisible(true, tv_re_apply)
                }
            }
            // status is non-null here because of the early return above.
            iv_proof.setOnClickListener { LookPhotoActivity.start(mActivity, status.imageUrl) }
            // The null status goes back to the parent in place of a result.
            tv_re_apply.setOnClickListener { (parentFragment as? IProof.View)?.getStatusScs(null) }
            // The thumbnail and the full-screen view both use the same imageUrl.
            ImageLoader.loadImage(iv_proof, status.imageUrl)
    }

    override fun initData() {

    }
}
