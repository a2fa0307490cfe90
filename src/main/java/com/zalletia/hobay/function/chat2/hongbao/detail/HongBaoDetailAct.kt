/*
 * Shows one red packet: the sender's avatar and name, its note, its amount with the currency, its
 * state for the user (received, used up or expired, waiting) and who received it and when. The
 * packet is loaded by its id through HongBaoDetailPresenter; a detail already loaded by the caller
 * (the chat screen after a state check) is shown at once and then refreshed.
 */
package com.zalletia.hobay.function.chat2.hongbao.detail

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.chat2.RspHongBaoDetailInfo
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Both bindRxPresenter and initData use the lateinit presenter, so it must be set by
 * bindRxPresenter before initData reads it; Kotlin throws if it is read unset.
 */
class HongBaoDetailAct : BaseActivity(), IHongBaoDetail.View {

    companion object {
        const val ARGS_ID = "args_hong_bao_id"
        const val ARGS_DETAIL = "args_hong_bao_detail"

        @JvmStatic
        fun start(context: Context, hongBaoId: Long) {
            start(context, hongBaoId, null)
        }

        /**
         * The id is always put in the intent, and the detail is added only when given, so the
         * screen opens either with the packet already drawn or empty until the load returns.
         */
        @JvmStatic
        fun start(context: Context, hongBaoId: Long, detail: RspHongBaoDetailInfo?) {
            val intent = Intent(context, HongBaoDetailAct::class.java)
                .putExtra(ARGS_ID, hongBaoId)
            if (detail != null) {
                intent.putExtra(ARGS_DETAIL, detail)
            }
            // A non-Activity context has no task to start into, so Android needs
            // FLAG_ACTIVITY_NEW_TASK to start the screen from it.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /** The opener under the name the chat's click handling uses. */
    object HongBaoDetailLauncher {
        @JvmStatic
        fun start(context: Context, hongBaoId: Long) = HongBaoDetailAct.start(context, hongBaoId)
    }

    private lateinit var presenter: HongBaoDetailPresenter

    override fun getLayoutResId(): Int = R.layout.social_hong_bao_detail

    override fun bindRxPresenter(): RxPresenter<*> {
        // A missing id falls back to -1, which initData takes as a failed open.
        presenter = HongBaoDetailPresenter(intent.getLongExtra(ARGS_ID, -1L))
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        findViewById<View>(R.id.tv_hb_back).setOnClickListener { finish() }
        // The passed detail is drawn before the id check, so the screen has content while the
        // presenter loads; a missing id still shows the toast and closes the screen.
        intent.getParcelableExtra<RspHongBaoDetailInfo>(ARGS_DETAIL)?.let { show(it) }
        if (presenter.hongBaoId == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            finish()
            return
        }
        // The answer comes back through getDetailScs or getDetailFail, and the data drawn there
        // replaces any passed detail.
        presenter.getHongBaoDetail()
    }

    override fun getDetailScs(it: RspHongBaoDetailInfo) {
        show(it)
    }

    override fun getDetailFail() {
        // The toast appears only when presenter.data is null; otherwise a failed refresh stays
        // silent and the screen keeps what it shows.
        if (presenter.data == null) {
            ToastUtils.showToast("获取数据失败, 请重试")
        }
    }

    override fun complete() {
    }

    /**
     * Can run twice, first for the passed detail and then for the loaded one, so every view is set
     * each time, and the receiver row is hidden again when the new data has no receiver.
     */
    private fun show(info: RspHongBaoDetailInfo) {
        ImageLoader.load(findViewById<ImageView>(R.id.iv_hb_head), info.headPortrait)
        findViewById<TextView>(R.id.tv_hb_name).text = "${info.getName()}的红包"
        findViewById<TextView>(R.id.tv_hb_note).text = info.note ?: getString(R.string.hong_bao_tips)
        // Always two decimals with a dot under Locale.CHINA: a rewalletTotal of 8.5 reads 8.50,
        // followed by getType().
        findViewById<TextView>(R.id.tv_hb_amount).text = String.format(Locale.CHINA, "%.2f%s", info.rewalletTotal, info.getType())
        // Status 2 (received) and the other states each show one of two texts depending on self();
        // status 3 shows the same text for everyone.
        findViewById<TextView>(R.id.tv_hb_status).text = when (info.getReceiveStatus()) {
            2 -> if (info.self()) "红包已被领取" else "你已领取该红包"
            3 -> "红包已领完或已过期"
            else -> if (info.self()) "等待对方领取" else "红包未领取"
        }
        val receiver = findViewById<View>(R.id.ll_hb_receiver)
        // The receiver row shows when received() is true or a receive time is set, so either one
        // alone is enough.
        if (info.received() || info.receiveTime > 0) {
            receiver.visibility = View.VISIBLE
            ImageLoader.load(findViewById<ImageView>(R.id.iv_hb_receiver_head), info.receiveUserHeadPortrait)
            findViewById<TextView>(R.id.tv_hb_receiver_name).text = info.receiveUserName ?: ""
            findViewById<TextView>(R.id.tv_hb_receive_time).text =
                if (info.receiveTime > 0) SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(info.receiveTime)) else ""
            findViewById<TextView>(R.id.tv_hb_receive_amount).text = String.format(Locale.CHINA, "%.2f%s", info.rewalletTotal, info.getType())
        } else {
            receiver.visibility = View.GONE
        }
    }
}
