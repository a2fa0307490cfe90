/*
 * The quota ring of the staff detail screen (id cp in act_staffinfo): a CircleProgress fed with
 * the month's consumption and quota as amounts. The ring fills by consumption / quota and its text
 * is the share used, for example 300 of 1200 gives a quarter ring and "25%"; a quota of 0, as for
 * a former employee, shows an empty ring and "0%".
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info

import android.content.Context
import android.util.AttributeSet
import com.zalletia.hobay.view.CircleProgress

class QuotaProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CircleProgress(context, attrs, defStyleAttr) {

    fun setProgress(consume: Double, quota: Double) {
        // In cents, so that the int scale of the ring keeps two decimals of the amounts.
        val max = toCents(quota)
        maxValue = max
        value = toCents(consume)
        val percent = if (max > 0) Math.min(100L, Math.round(consume / quota * 100)) else 0L
        unit = "${Math.max(0L, percent)}%"
    }

    private fun toCents(amount: Double): Int =
            Math.max(0.0, Math.min(amount * 100, Int.MAX_VALUE.toDouble())).toInt()
}
