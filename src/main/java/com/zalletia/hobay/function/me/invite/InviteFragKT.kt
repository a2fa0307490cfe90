/*
 * Shows the user's invite QR code with save and share actions. `initData` asks the presenter for
 * user details, and the presenter builds the QR image and returns it through `createQrSuccess`.
 * Both actions treat a drawable on `iv_qr` as the sign that the QR has arrived. Until then they
 * only re-request the data.
 */
package com.zalletia.hobay.function.me.invite

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.function.application.act.info.ActQRDialog

class InviteFragKT : BaseFragment(), CommonActivity.OnMenuRightClickListener, InviteContract.IView {

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            // Opens this fragment in the host activity with the `qr_code` string as its title.
            act.openFragment(act.getString(R.string.qr_code), InviteFragKT::class.java)
        }
    }

    /**
     * The presenter is built with the fragment itself as the view that receives its callbacks.
     */
    private val presenter = InvitePresenter(this)

    override fun configViews() {
        requireView().findViewById<TextView>(R.id.tv_save).setOnClickListener {
            // No drawable means `createQrSuccess` has not run yet, so the click retries loading
            // instead of saving.
            if (requireView().findViewById<ImageView>(R.id.iv_qr).drawable != null) {
                presenter.save(requireView().findViewById(R.id.qr))
            } else {
                initData()
            }
        }
    }

    override fun initData() {
        presenter.getUserDetail()
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_invite
    }

    /**
     * 右上角分享
     */
    override fun onMenuRightClick(item: View?) {
        if (requireView().findViewById<ImageView>(R.id.iv_qr).drawable != null) {
            val shareBean = ShareBean("", "", " ", null, activity)
            // Captures the `R.id.qr` view as it looks at click time and uses that bitmap as the
            // shared image.
            shareBean.shareBitmip = ActQRDialog.captureView(requireView().findViewById(R.id.qr)) // 保留分享图片信息
            ShareDialog(activity).setShareBean(shareBean).show()
        } else {
            initData()
        }
    }

    override fun getMenuRightIcon(): Int {
        return R.drawable.ic_share
    }

    override fun getMenuRightTitle(): String {
        return ""
    }

    override fun onStop() {
        super.onStop()
        // Hides any progress indicator once the fragment stops.
        super.hideProgress()
    }

    override fun createQrSuccess(bitmap: Bitmap) {
        // The same bitmap goes into both image views. The inviter name comes from the presenter's
        // stored details and is blank if they are null.
        requireView().findViewById<ImageView>(R.id.iv_qr).setImageBitmap(bitmap)
        requireView().findViewById<ImageView>(R.id.iv_qr_save).setImageBitmap(bitmap)
        requireView().findViewById<TextView>(R.id.tv_invite_name).text =
                String.format("邀请人：%s", presenter.getInfo()?.nickName ?: "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
