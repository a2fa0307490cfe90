/*
 * Animates three statistics on a list item so they count up from zero to their final values.
 * initNum builds a Runnable that reposts itself on the item view every 30 ms and rewrites three
 * text views with each value scaled by elapsed/600. getText formats each scaled value into a
 * two-line styled string: the number and optional unit on top, the label below. Because the
 * Runnable is stored in a field, removeRunnable must run with the same holder before reuse to stop
 * a running animation.
 */
package com.zalletia.hobay.function.application.auction.list

import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.TextFormatUtils

import kotlin.math.min

class TotalHelp() {
    private var noticeMsgRunnable: Runnable? = null
    /**
     * Tick counter. It is reset to -1 so the first increment makes the first frame 0.
     */
    private var time: Int = -1
    private val interval = 30L
    private val allTime = 600
    fun initNum(data: StatisticsItem, holderItem: VH) {
        // Cancels any animation still running from an earlier bind, so two runnables never write
        // to the same views.
        removeRunnable(holderItem)
        time = -1
        noticeMsgRunnable = object : Runnable {
            override fun run() {
                time += 1
                val nowTime = interval * time
                // Progress fraction, capped at 1.0. For example, tick 10 gives 300 ms and 0.5, and
                // tick 20 gives 600 ms and 1.0.
                val percent = min(1.0, (nowTime * 1.0) / allTime)
                holderItem
                        .setText(R.id.tv_first, getText(data.firstNum, data.firstText, percent))
                        .setText(R.id.tv_second, getText(data.secondNum, data.secondText, percent))
                        .setText(R.id.tv_three, getText(data.thirdNum, data.thirdText, percent))
                // Rescheduling stops once nowTime reaches 600. That gives ticks 0 to 20, which is
                // 21 frames, the last drawn at full value.
                if (nowTime < allTime) {
                    holderItem.itemView.postDelayed(noticeMsgRunnable, interval)
                }
            }
        }
        // The first frame is posted with no delay, so the values start from zero at once.
        holderItem.itemView.postDelayed(noticeMsgRunnable, 0)
    }

    /**
     * Removes only the Runnable currently held in the field, posted on this holder's item view.
     */
    fun removeRunnable(holderItem: VH) {
        holderItem.itemView.removeCallbacks(noticeMsgRunnable)
    }

    private fun getText(count: Number, text: String, percent: Double): SpannableString {
        val numStrInfo = TextFormatUtils.toUnitNumber(count.toDouble() * percent)
        val danwei = numStrInfo.unit
        // A non-empty unit gives two decimals plus the unit. With no unit, Double inputs go
        // through formatNumber and other numbers are truncated with toLong, so integer counts
        // never show a fraction during the animation.
        val finalText: String = if (danwei.isNotEmpty()) {
            "${TextFormatUtils.toTwoDecimals(numStrInfo.num)}$danwei" + "\n" + text
        } else {
            if (count is Double) {
                "${TextFormatUtils.formatNumber(numStrInfo.num, false)}" + "\n" + text
            } else {
                "${numStrInfo.num.toLong()}" + "\n" + text
            }
        }
        val splits = finalText.split("\n")
        val sps = SpannableString(finalText)
        // splits[0] is the number-plus-unit line. Its first splits[0].length - unit length
        // characters are the digits, which get 18 sp red.
        sps.setSpan(AbsoluteSizeSpan(DisplayUtils.spToPx(18f).toInt()), 0, splits[0].length - danwei.length, SPAN_INCLUSIVE_EXCLUSIVE)
        sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.hobay_red)), 0, splits[0].length - danwei.length, SPAN_INCLUSIVE_EXCLUSIVE)
        if (danwei.isNotEmpty()) {
            sps.setSpan(AbsoluteSizeSpan(DisplayUtils.spToPx(12f).toInt()), splits[0].length - danwei.length, splits[0].length, SPAN_INCLUSIVE_EXCLUSIVE)
            sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.hobay_red)), splits[0].length - danwei.length, splits[0].length, SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The label span starts at splits[0].length, so it covers the newline and the label, in 12
        // sp gray. For "500\nitems" it runs from 3 to 9.
        sps.setSpan(AbsoluteSizeSpan(DisplayUtils.spToPx(12f).toInt()), splits[0].length, finalText.length, SPAN_INCLUSIVE_EXCLUSIVE)
        sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.login_gray)), splits[0].length, finalText.length, SPAN_INCLUSIVE_EXCLUSIVE)
        return sps
    }
}
