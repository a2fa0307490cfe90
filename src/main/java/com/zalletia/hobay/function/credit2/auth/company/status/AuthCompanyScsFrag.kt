/*
 * Shows the screen for a successful company certification. It reads an EnterpriseCertification
 * from the "args_status" argument. Only a status of 2 fills the views through getInfoScs and sets
 * the certification badge. Any other status, or a missing argument, shows a retry toast instead.
 * fitStatusBar holds two header layouts chosen by API level: one draws behind the status bar and
 * one fits beside it.
 */
package com.zalletia.hobay.function.credit2.auth.company.status

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 企业认证成功的页面
 */
class AuthCompanyScsFrag : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.frag_auth_company_scs
    }

    override fun initData() {
    }

    override fun configViews() {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity?.onBackPressed()
        }
        val data = arguments?.getParcelable<EnterpriseCertification>("args_status")
        // A null argument makes data?.status null, and null is not equal to 2, so a missing
        // argument also ends in the toast.
        if (data?.status == 2) {
            getInfoScs(data)
            // Environmental.getDrawResource looks the badge drawable up by the name
            // "ic_auth_company", not by a fixed R.drawable id.
            requireView().findViewById<ImageView>(R.id.iv_tag)
                .setImageResource(Environmental.getDrawResource("ic_auth_company"))
        } else {
            ToastUtils.showToast("获取数据失败, 请重试")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * On API 21 and above, the window draws under a transparent status bar. The back button is
     * pushed down by the status bar height and the background keeps the full getDp(215) height.
     * Below API 21, the root fits system windows instead, so the margin is reset to 0 and the
     * background shrinks by the status bar height. For example, if getDp(215) is 430 and the
     * status bar is 50, the background becomes 380.
     */
    private fun fitStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            // If the fragment has no activity, the method returns without changing anything.
            val window = activity?.window ?: return
            val decorView = window.getDecorView()
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
            val layoutParams = requireView().findViewById<ImageView>(R.id.iv_back).layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = ChatInputUtils.StatusBarHeight.getHeight()
            // The margin is only written back when the layout params really are
            // MarginLayoutParams.
            if (layoutParams != null) {
                requireView().findViewById<ImageView>(R.id.iv_back).layoutParams = layoutParams
            }
            val vBg = requireView().findViewById<View>(R.id.v_bg)
            val bgParams = vBg.layoutParams
            bgParams?.height = getDp(215)
            if (bgParams != null) {
                requireView().findViewById<View>(R.id.v_bg).layoutParams = bgParams
            }
            // The posted requestLayout runs after the current message, so the new height is
            // measured again on a later pass.
            requireView().findViewById<View>(R.id.v_bg).post { requireView().findViewById<View>(R.id.v_bg).requestLayout() }
        } else {
            val layoutParams = requireView().findViewById<ImageView>(R.id.iv_back).layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = 0
            if (layoutParams != null) {
                requireView().findViewById<ImageView>(R.id.iv_back).layoutParams = layoutParams
            }
            requireView().findViewById<ConstraintLayout>(R.id.root).clipToPadding = true
            requireView().findViewById<ConstraintLayout>(R.id.root).fitsSystemWindows = true
            val statusBarHeight = ChatInputUtils.StatusBarHeight.getHeight()
            val vBg = requireView().findViewById<View>(R.id.v_bg)
            val bgParams = vBg.layoutParams
            bgParams?.height = getDp(215) - statusBarHeight
            if (bgParams != null) {
                requireView().findViewById<View>(R.id.v_bg).layoutParams = bgParams
            }
        }
    }

    /**
     * A null certification gives the same retry toast and stops here. Otherwise, the logo loads
     * into the round header image. The trimmed name fills both name fields and the legal person
     * fills two fields. Any null field is shown as empty text.
     */
    fun getInfoScs(certification: EnterpriseCertification?) {
        if (certification == null) {
            ToastUtils.showToast("获取数据失败, 请重试")
            return
        }
        ImageLoader.load(requireView().findViewById<CircleImageView>(R.id.iv_head), certification.logo)
        val companyName = certification.name?.trim()
        requireView().findViewById<TextView>(R.id.tv_name_top).text = companyName ?: ""
        requireView().findViewById<TextView>(R.id.tv_name).text = companyName ?: ""
        // tv_num puts a legal-representative label before the name, while tv_charger shows only
        // the name.
        requireView().findViewById<TextView>(R.id.tv_num).text = "法人代表  ${certification.legalPerson ?: ""}"
        requireView().findViewById<TextView>(R.id.tv_charger).text = certification.legalPerson ?: ""
    }
}
