/*
 * Shows a person's verification summary (business card, emergency contact, proof) from a
 * parcelable passed under "args_status", and lets the user open each step's screen. configViews
 * attaches a spacer-stretching layout listener and one shared click listener, then reads the
 * arguments and fills the views through getDateScs. Every step screen is started with REQ_FOR_SUB.
 * Its result carries a raw status under "args_status", which onActivityResult maps with
 * status2Data, shows with getStatusStr and writes back into the shared info object.
 */
package com.zalletia.hobay.function.credit2.auth.person.status.scs

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.credit2.auth.person.card.AuthBusinessCardFragment
import com.zalletia.hobay.function.credit2.auth.person.emergency.EmergencyFrag
import com.zalletia.hobay.function.credit2.auth.person.company.view.ProofFrag
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setInVisible
import de.hdodenhof.circleimageview.CircleImageView

class AuthScsFrag : BaseFragment() {
    /**
     * Null until configViews reads the arguments; the click listener does nothing but toast while
     * it is null, and onActivityResult updates it in place so later reads see new statuses.
     */
    private var info: RspAuthPersonalScsInfo? = null

    override fun getLayoutResId(): Int {
        return R.layout.frag_auth_scs
    }

    override fun initData() {

    }

    override fun configViews() {
        // The listener runs on every layout pass and is never removed. When the scroll view is
        // taller than its content, the gap is added to the spacer so the page fills the screen.
        // For example, scroll view 1800 px and content 1500 px grow the spacer by 300 px; on the
        // next pass the gap is 0, so it stops growing.
        requireView().findViewById<View>(R.id.v_bottom)
            .viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val scrollViewHeight =
                        requireView().findViewById<NestedScrollView>(R.id.root).measuredHeight
                    val contentHeight =
                        requireView().findViewById<ConstraintLayout>(R.id.cl).measuredHeight
                    val bottomSpaceHeight = scrollViewHeight - contentHeight
                    if (bottomSpaceHeight > 0)
                        // Reassigning the layout params is what makes the new height take effect;
                        // mutating the object alone would not request a relayout.
                        requireView().findViewById<View>(R.id.v_bottom)
                            .layoutParams?.apply {
                                this.height += bottomSpaceHeight
                            }
                            ?.also { requireView().findViewById<View>(R.id.v_bottom).layoutParams = it }
                }

            })
        // One listener serves all four views and dispatches on the view id.
        arrayOf(
            requireView().findViewById<ImageView>(R.id.iv_back),
            requireView().findViewById<TextView>(R.id.tv_card_photo),
            requireView().findViewById<TextView>(R.id.tv_contact),
            requireView().findViewById<TextView>(R.id.tv_proof)
        ).forEach {
            it.setOnClickListener(clickListener)
        }
        // Listeners are attached before this check, so if the arguments are missing the views
        // remain clickable but only show a toast.
        info = arguments?.getParcelable("args_status")
        if (info == null) {
            ToastUtils.showToast("获取数据失败请重试")
            return
        }
        // The early return above guarantees info is non-null here.
        getDateScs(info!!)
        requireView().findViewById<ImageView>(R.id.iv_tag)
            .setImageResource(Environmental.ColorTextUtils.getDrawResource("ic_authed_personal"))
    }

    /**
     * From Lollipop on, content is drawn under a transparent status bar, the back icon is pushed
     * down by the status bar height and the header is 215 dp. Older versions let the scroll view
     * fit system windows instead and shrink the header by the status bar height. For example, 215
     * dp at 3x is 645 px, so a 72 px bar leaves 573 px.
     */
    private fun fitStatusBar() {
        activity?.window?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                // 设置状态栏背景色
                statusBarColor = Color.TRANSPARENT
                // 下移状态栏高度
                (requireView().findViewById<ImageView>(R.id.iv_back).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = ChatInputUtils.StatusBarHeight.getHeight()
                }?.also {
                    requireView().findViewById<ImageView>(R.id.iv_back).layoutParams = it
                }
                requireView().findViewById<View>(R.id.v_bg)
                    .layoutParams?.apply {
                        this.height = getDp(215)
                    }
                    ?.also { requireView().findViewById<View>(R.id.v_bg).layoutParams = it }
                requireView().findViewById<NestedScrollView>(R.id.root).clipToPadding = false
                requireView().findViewById<NestedScrollView>(R.id.root).fitsSystemWindows = false
                // Posting defers the relayout until after the padding and window-fitting flag
                // changes above are applied.
                requireView().findViewById<View>(R.id.v_bg).post {
                    requireView().findViewById<View>(R.id.v_bg).requestLayout()
                }
            } else {
                (requireView().findViewById<ImageView>(R.id.iv_back).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = 0
                }?.also {
                    requireView().findViewById<ImageView>(R.id.iv_back).layoutParams = it
                }
                requireView().findViewById<NestedScrollView>(R.id.root).clipToPadding = true
                requireView().findViewById<NestedScrollView>(R.id.root).fitsSystemWindows = true
                val statusBarHeight = ChatInputUtils.StatusBarHeight.getHeight()
                requireView().findViewById<View>(R.id.v_bg)
                    .layoutParams?.apply {
                        this.height = getDp(215) - statusBarHeight
                    }
                    ?.also { requireView().findViewById<View>(R.id.v_bg).layoutParams = it }
            }
        }
    }

    /**
     * Null text fields show as empty strings. setInVisible receives true only when all three
     * statuses are 2 (verified), and false otherwise.
     */
    fun getDateScs(date: RspAuthPersonalScsInfo) {
        ImageLoader.load(requireView().findViewById<CircleImageView>(R.id.iv_head), date.headPortrait)
        requireView().findViewById<TextView>(R.id.tv_name_top).text = date.name.orEmpty()
        requireView().findViewById<TextView>(R.id.tv_name).text = date.name.orEmpty()
        requireView().findViewById<TextView>(R.id.tv_num).text = date.card.orEmpty()
        requireView().findViewById<TextView>(R.id.tv_sex).text = date.sex.orEmpty()

        requireView().findViewById<TextView>(R.id.tv_card_photo).text = getStatusStr(date.businessCardStatus)
        requireView().findViewById<TextView>(R.id.tv_contact).text = getStatusStr(date.contactStatus)
        requireView().findViewById<TextView>(R.id.tv_proof).text = getStatusStr(date.authorizationStatus)

        showTips(date)
    }

    /** The tips show only when all three statuses are 2 (verified). */
    private fun showTips(date: RspAuthPersonalScsInfo) {
        setInVisible(
            date.businessCardStatus == 2 && date.contactStatus == 2 && date.authorizationStatus == 2,
            requireView().findViewById<TextView>(R.id.tv_tips)
        )
    }

    private val clickListener = View.OnClickListener { v ->
        if (FastClickUtils.getInstance().isRapidClick) return@OnClickListener
        if (info == null) {
            ToastUtils.showToast("获取数据失败, 请重试")
            return@OnClickListener
        }
        when (v.id) {
            R.id.iv_back -> activity?.onBackPressed()
            R.id.tv_card_photo -> AuthBusinessCardFragment.start(this, REQ_FOR_SUB)
            R.id.tv_contact -> EmergencyFrag.start(this, REQ_FOR_SUB)
            R.id.tv_proof -> ProofFrag.start(this, REQ_FOR_SUB)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, or results without an intent, are ignored.
        if (requestCode != REQ_FOR_SUB || data == null) return

        // -1024 marks a missing status extra
        val stat = data.getIntExtra("args_status", -1024)
        // The result code selects the row to update: 102 is contact, 103 is business card and 104
        // is proof.
        when (resultCode) {
            102 -> {
                // A missing extra falls back to -1024, so that row keeps its current text and
                // status.
                if (stat != -1024) {
                    val stat2Data = status2Data(stat)
                    requireView().findViewById<TextView>(R.id.tv_contact).text = getStatusStr(stat2Data)
                    info?.apply { contactStatus = stat2Data }
                }
            }
            103 -> {
                if (stat != -1024) {
                    val stat2Data = status2Data(stat)
                    requireView().findViewById<TextView>(R.id.tv_card_photo).text = getStatusStr(stat2Data)
                    info?.apply { businessCardStatus = stat2Data }
                }
            }
            104 -> {
                if (stat != -1024) {
                    val stat2Data = status2Data(stat)
                    requireView().findViewById<TextView>(R.id.tv_proof).text = getStatusStr(stat2Data)
                    info?.apply { authorizationStatus = stat2Data }
                }
            }
        }
        info?.let { showTips(it) }
    }

    /**
     * Maps a returned status to the display codes used by getStatusStr. -1, 1 and 2 pass through
     * unchanged, while -3 and any unknown value become 0. For example, -3 becomes 0 and then shows
     * as "未验证".
     */
    private fun status2Data(stat: Int) = when (stat) {
        -1 -> -1
        -3 -> 0
        1 -> 1
        2 -> 2
        else -> 0
    }

    /**
     * Codes: -1 is not passed, 0 is unverified, 1 is verifying and 2 is verified. Any other value
     * falls back to the unverified text.
     */
    private fun getStatusStr(status: Int): String = when (status) {
        -1 -> "未通过"
        0 -> "未验证"
        1 -> "验证中"
        2 -> "已验证"
        else -> "未验证"
    }

    companion object {
        /**
         * All three step screens share this request code; onActivityResult tells their results
         * apart only by result code.
         */
        @JvmStatic
        val REQ_FOR_SUB = 101
    }
}
