/*
 * Shows the review state of a submitted card, taken from an AuthStatusInfo passed under
 * "args_status". Status 1 means reviewing, 2 means passed, and -1 means rejected, with the note
 * shown as the reason. A missing argument or any other status shows a toast and closes the
 * activity. Tapping the card opens it full screen, and the re-apply link passes null to a parent
 * fragment that implements View2.
 */
package com.zalletia.hobay.function.credit2.auth.person.status.scs.card.status

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.application.hobayTogether.details.MyImageView
import com.zalletia.hobay.function.credit2.auth.person.card.AuthBusinessCardContract
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setInVisible

class AuthBsinsCardStateFrag : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.frag_auth_bsins_status
    }

    override fun configViews() {
        val status = arguments?.getParcelable<AuthStatusInfo>("args_status")
        // The only accepted codes; anything else, including a null status object, goes to the
        // error branch.
        val validStatus = arrayOf(
            1,
            2,
            -1
        )
        if (status != null && validStatus.contains(status.status)) {
            ImageLoader.loadImage(
                requireView().findViewById<MyImageView>(R.id.iv_ming_pian),
                status.imageUrl
            )
            when (status.status) {
                1 -> {
                    requireView().findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.drawable.ic_review_ing)
                    requireView().findViewById<TextView>(R.id.tv_title).text = "验证中"
                    requireView().findViewById<TextView>(R.id.tv_sub)
                        .text = "工作人员正在验证您的名片"
                    // Passes true for tv_re_apply, as the passed state does; only the -1 branch
                    // passes false.
                    setInVisible(
                        true,
                        requireView().findViewById<TextView>(R.id.tv_re_apply)
                    )
                }
                2 -> {
                    requireView().findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.drawable.ic_success_150)
                    requireView().findViewById<TextView>(R.id.tv_title).text = "验证通过"
                    requireView().findViewById<TextView>(R.id.tv_sub)
                        .text = "您的名片已经通过验证"
                    setInVisible(
                        true,
                        requireView().findViewById<TextView>(R.id.tv_re_apply)
                    )
                }
                -1 -> {
                    requireView().findViewById<ImageView>(R.id.iv_icon)
                        .setImageResource(R.drawable.ic_review_fail)
                    requireView().findViewById<TextView>(R.id.tv_title).text = "验证未通过"
                    // A null note falls back to the contact-support text, so the reason line is
                    // never left blank.
                    requireView().findViewById<TextView>(R.id.tv_sub).text = "原因：${status.note
                            ?: "未知, 请联系客服"}"

                    requireView().findViewById<TextView>(R.id.tv_re_apply).visibility = View.VISIBLE
                    setInVisible(
                        false,
                        requireView().findViewById<TextView>(R.id.tv_re_apply)
                    )
                }
            }

            requireView().findViewById<MyImageView>(R.id.iv_ming_pian).setOnClickListener {
                // Opens the viewer at index 0 with the single card url.
                LookPhotoActivity.start(mActivity, 0, status.imageUrl)
            }

            requireView().findViewById<TextView>(R.id.tv_re_apply).setOnClickListener {
                // Copied to a local so the smart cast to View2 holds for the call.
                val parentFragment = parentFragment
                if (parentFragment is AuthBusinessCardContract.View) {
                    parentFragment.getStatusScs(null)
                }
            }
        } else {
            ToastUtils.showToast("获取数据出错, 请重试")
            // Nothing can be shown without a valid status, so the screen closes after the toast.
            finishActivity()
        }

    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
