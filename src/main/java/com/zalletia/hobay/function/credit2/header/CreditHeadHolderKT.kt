/*
 * Builds and drives the header view of the credit page. It inflates one layout, attaches a single
 * click listener to six views, and switches among three panels (un-started, started, error)
 * depending on which method the host calls. Every display method fills the product rating and
 * reputation texts through setCreditAndLevel. onEmpty also formats the limit with a 万 or 亿 unit
 * and, after layout, animates the seek bar toward the auto credit. The animator and curProgress
 * are shared state: animateProgress sets the target, each frame scales it, and destroy cancels a
 * running animation.
 */
package com.zalletia.hobay.function.credit2.header

import android.animation.ValueAnimator
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.credit.RspCreditInfo
import com.zalletia.hobay.data.source.NumStrInfo
import com.zalletia.hobay.function.credit2.CreditFragKT
import com.zalletia.hobay.function.me.assets.CBPSurplusFragment
import com.zalletia.hobay.function.webview.WebUrls
import com.zalletia.hobay.function.webview.WebViewFragment
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.setInVisible

import kotlinx.android.synthetic.main.item_credit_header.view.*

import java.util.Locale

/**
 * 信用主页头部
 */
class CreditHeadHolderKT(val host: CreditFragKT) {
    /**
     * Inflated from the application context with a null parent, so the host has to attach itemView
     * itself.
     */
    val itemView: View = LayoutInflater.from(App.getInstance()).inflate(R.layout.item_credit_header, null)
    var anim: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    val duration = 600L
    /**
     * Target for the running animation. It is written only by animateProgress and read on every
     * update frame.
     */
    private var curProgress: Int = 0
    var errorClick: (() -> Unit)? = null
    var receiveClick: (() -> Unit)? = null

    /**
     * All six clickable views share this one listener, which dispatches on view id. The retry and
     * open actions go to errorClick and receiveClick, and nothing happens while those are null.
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.shadow, R.id.tv_credit_quota -> {
                //展开额度
                App.logUmengEvent("Barter_Credit-Credit_Yibei")
                host.baseActivity?.let { CBPSurplusFragment.start(it) }
            }
            R.id.tv_receive -> {
                //开通额度
                App.logUmengEvent("Barter_Credit-Open_Barter")
                receiveClick?.invoke()
            }
            R.id.cl_error   -> {
                //点击重试
                errorClick?.invoke()
            }
            R.id.iv_question, R.id.iv_question2 -> {
                WebViewFragment.open(host.baseActivity, WebUrls.HELP_DETAIL_URL, "详情")
            }
        }
    }


    init {
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.addUpdateListener {
            // The animated value goes from 0 to 1, so p climbs from 0 to curProgress. For example,
            // a target of 5000 at 0.5 gives 2500. A negative target is drawn as 0.
            val p = (curProgress * (it.animatedValue as Float)).toInt()
            itemView.seek_bar.setCurProcess(if (p < 0) 0 else p)
        }
        val listener = clickListener
        arrayOf(
                itemView.tv_credit_quota,
                itemView.shadow,
                itemView.tv_receive,
                itemView.cl_error,
                itemView.iv_question,
                itemView.iv_question2
        ).forEach {
            it.setOnClickListener(listener)
        }
    }

    fun destroy() {
        if (anim.isRunning) anim.cancel()
    }

    fun initData(info: RspCreditInfo?) {
        // Shows only the un-started panel and hides the started and error panels.
        setGone(false, itemView.cl_un_start)
        setGone(true, itemView.cl_start)
        setGone(true, itemView.cl_error)
        setCreditAndLevel(info)
    }

    /**
     * 信用额度和信用等级为空时的页面
     */
    fun initUnStart(info: RspCreditInfo?) {
        // cl_start goes through setInVisible here, while the other two panels use setGone.
        setInVisible(true, itemView.cl_start)
        setGone(true, itemView.cl_un_start)
        setGone(true, itemView.cl_error)
        setCreditAndLevel(info)
    }

    /**
     * 加载失败页面
     */
    fun onError() {
        setGone(true, itemView.cl_start)
        setGone(true, itemView.cl_un_start)
        setGone(false, itemView.cl_error)
    }

    /**
     * 绑定额度数据
     */
    fun onEmpty(info: RspCreditInfo?) {
        setGone(false, itemView.cl_start)
        setGone(true, itemView.cl_un_start)
        setGone(true, itemView.cl_error)

        // A null limit becomes 0.0, which shows as "0.00" with no unit.
        val formatNumber = getFormatNumber(info?.creditLimit ?: 0.0)
        // Values below 10000 keep an empty unit, so tv_wan is hidden.
        if (TextUtils.isEmpty(formatNumber.unit)) {
            setGone(true, itemView.tv_wan)
        } else {
            setGone(false, itemView.tv_wan)
            itemView.tv_wan.text = formatNumber.unit
        }
        itemView.tv_credit_quota.text =
                String.format(Locale.CHINA, "%.2f", formatNumber.num)
        val creditApprovalTime = info?.assessmentTime
        // The time line is hidden when info or assessmentTime is null. When the date cannot be
        // formatted, only the label is shown.
        if (info == null || creditApprovalTime == null) {
            setInVisible(true, itemView.evaluation_time)
        } else {
            setInVisible(false, itemView.evaluation_time)
            itemView.evaluation_time.text = "评估时间\n" + (DateUtils.formatTime(creditApprovalTime,
                    "yyyy-MM-dd") ?: "")
        }
        setCreditAndLevel(info)
        if (info != null) {
            //布局完成后再设置进度
            itemView.post {
                setMaxAndSeek(info.maxCredit, info.autoCredit)
            }
        }
    }

    /**
     * 设置信用等级和额度
     */
    private fun setCreditAndLevel(info: RspCreditInfo?) {
        setGone(false, itemView.ll_credit)
        val creditLevel = getCreditLevel(info?.productLevel)
        // Any productLevel outside 1..3 has no letter grade, so "无" is shown.
        if (TextUtils.isEmpty(creditLevel)) {
            itemView.tv_rating.text = Html.fromHtml(
                    host.getString(R.string.red_br_333, "无", "产品评级")
            )
        } else {
            itemView.tv_rating.text = Html.fromHtml(
                    host.getString(R.string.red_br_333, creditLevel, "产品评级")
            )
        }
        val creditRating = getCreditRating(info?.creditGrade)
        // Shows "未认证" when the score is null, exactly 0.0, or the grade is outside 1..5.
        if (info?.creditScore == null || info.creditScore == 0.0 ||
                TextUtils.isEmpty(creditRating)
        ) {
            itemView.tv_credit.text = Html.fromHtml(
                    host.getString(R.string.red_br_333, "未认证", "信誉")
            )
        } else {
            itemView.tv_credit.text = Html.fromHtml(
                    host.getString(R.string.red_br_333, info.creditScore.toString(), creditRating)
            )
        }
    }

    /**
     * 根据产品级别获取产品评级（1 = A级，2 = B级，3 = C级）
     */
    private fun getCreditLevel(level: Int?): String? {
        return when (level) {
            1    -> "A级"
            2    -> "B级"
            3    -> "C级"
            else -> null
        }
    }

    /**
     * 根据信誉等级 获取信誉评级（1 信誉较差，2信誉中等 3信誉良好，4信誉优秀，5信誉极好）
     */
    private fun getCreditRating(level: Int?): String? {
        return when (level) {
            1    -> "信誉较差"
            2    -> "信誉中等"
            3    -> "信誉良好"
            4    -> "信誉优秀"
            5    -> "信誉极好"
            else -> null
        }
    }

    /**
     * 转换成带单位的数字
     */
    private fun getFormatNumber(num: Double?): NumStrInfo {
        val info = NumStrInfo()
        if (num == null) {
            info.num = 0.0
            return info
        }
        info.num = num
        var t: Double
        // Amounts are floored, not rounded, to two decimals. 123456789 gives 1.23456789, then
        // floor(123.456789)/100 = 1.23 亿. 56789 gives 5.67 万. 9999 stays 9999 with no unit.
        if (num >= 100000000) {
            t = num / 100000000
            t = Math.floor(t * 100) / 100 //向下取整,且保留两位小数
            info.num = t
            info.unit = "亿"
            return info
        }
        if (num >= 10000) {
            t = num / 10000
            t = Math.floor(t * 100) / 100 //向下取整,且保留两位小数
            info.num = t
            info.unit = "万"
        }
        return info
    }

    private fun setMaxAndSeek(max: Double, tmpValue: Double) {
        // Both values are truncated to Int. The max is reset only when it differs from the current
        // one.
        val max1 = max.toInt()
        if (itemView.seek_bar.maxProcess != max1) {
            itemView.seek_bar.setMaxProcess(max1)
        }
        val value = tmpValue.toInt()
        animateProgress(max, value)
    }

    private fun animateProgress(max: Double, progress: Int) {
        curProgress = progress
        // Cancelling first lets a new target replace an animation that is still running.
        if (anim.isRunning) anim.cancel()
        var percent: Double
        percent = if (max <= 0) {
            0.0
        } else {
            progress.toDouble() / max
        }
        if (percent < 0) percent = 0.0

        // Duration grows with the share of max reached. Progress 3000 with max 6000 gives 0.5 ×
        // 600 = 300 ms. Progress above max is capped at 600 ms. A max ≤ 0 or a negative progress
        // gives 0 ms.
        var time = (percent * duration).toLong()
        if (time > duration) {
            time = duration
        }
        anim.duration = time
        anim.start()
    }

    fun showTips(show: Boolean, str: String?) {
        // When the tip is hidden, its text is left unchanged.
        setGone(!show, itemView.tv_tips)
        if (show) itemView.tv_tips.text = str
    }

    fun setBottomTip(tips: String) {
        // The bottom tip is always made visible here, and this class has nothing that hides it
        // again.
        setGone(false, itemView.tv_bottom_tips)
        itemView.tv_bottom_tips.text = tips
    }


}
