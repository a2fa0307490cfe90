/*
 * Binds AuctionManageResp items to list rows, with the fixed type chosen at construction deciding
 * which of AuctionManageFragKT's CHECK, DOING, FINISHED or START layouts of text, colours and
 * buttons each row gets. convert first makes both buttons visible, then lets the type branch hide
 * them, pick a time and fill local strings that are written to the row at the end. Button taps and
 * countdown events go to the AuctionManageClickListener given to setListener; before that they are
 * dropped. FINISHED rows also fill a day/hour/minute countdown through setTime.
 */
package com.zalletia.hobay.function.application.auction.manage

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.auction.AuctionManageResp
import com.zalletia.hobay.data.source.DateBean
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader

class AuctionManageAdapterKT(val type: Int) :
    RVAdapter<AuctionManageResp, VH>(R.layout.item_auction_manage) {

    /**
     * Stays null until setListener is called, and every use goes through ?. so events before that
     * do nothing.
     */
    private var mListener: AuctionManageClickListener? = null

    override fun convert(helper: VH, item: AuctionManageResp) {
        val img = helper.getView<ImageView>(R.id.iv_photo)
        val btnEdit = helper.getView<Button>(R.id.btn_edit)
        val btnDel = helper.getView<Button>(R.id.btn_del)

        // Rows are recycled, so both buttons are made visible again before the branch below hides
        // whichever it does not use.
        btnEdit.visibility = View.VISIBLE
        btnDel.visibility = View.VISIBLE

        ImageLoader.loadImage(img, item.imgeUrl)
        helper.setText(R.id.tv_name, item.name)
        helper.getView<TextView>(R.id.tv_guarantee_amount).run {
            typeface = TextFormatUtils.getIconTypeface()
            text = "${TextFormatUtils.formatAmountText(TextFormatUtils.formatAmount(item.securityPayment))}"
        }

        TextFormatUtils.setAmount(item.currentPrice, helper.getView<TextView>(R.id.tv_start_price))
        btnDel.setOnClickListener {
            // layoutPosition is read when the button is tapped, so it gives the row's position at
            // that moment.
            mListener?.delete(type, helper.layoutPosition, item.id)
        }

        // Defaults that each branch overwrites in part; they are written into price, tv_state and
        // tv_time after the when.
        var stateStr = ""
        var price = ""
        var preTimeRange = ""
        var time = 0L
        var priceTip = ""
        val tvState = helper.getView<TextView>(R.id.tv_state)
        when (this.type) {
            AuctionManageFragKT.CHECK -> {
                val line = helper.getView<View>(R.id.line_info)
                val fail = helper.getView<TextView>(R.id.tv_fail)
                // A checkStatus of 0 gets red state text, the shown note and line, an edit button
                // and checkTime; any other status gets gray text, hidden note and edit, and the
                // later of updateTime and createTime.
                if (item.checkStatus == 0) {
                    tvState.setTextColor(
                        ContextCompat.getColor(
                            App.getInstance(), R.color.hobay_red
                        )
                    )
                    val reason = String.format("", item.checkNote)
                    fail.text = reason
                    line.visibility = View.VISIBLE

                    fail.visibility = View.VISIBLE
                    time = item.checkTime
                    btnEdit.setText(R.string.edit)
                    stateStr = ""
                    priceTip = ""

                } else {
                    tvState.setTextColor(
                        ContextCompat.getColor(
                            App.getInstance(), R.color.login_gray
                        )
                    )
                    // INVISIBLE keeps the line's space in the layout, unlike the GONE used for the
                    // note.
                    line.visibility = View.INVISIBLE
                    fail.visibility = View.GONE
                    btnEdit.visibility = View.GONE
                    // For example, updateTime 2000 and createTime 1000 give 2000; equal values
                    // give createTime.
                    time = if (item.updateTime > item.createTime) {
                        priceTip = ""
                        item.updateTime
                    } else {
                        priceTip = ""
                        item.createTime
                    }
                    stateStr = ""
                }
                // Set in both cases, even when the edit button was hidden above.
                btnEdit.setOnClickListener {
                    mListener?.edit(item.id)
                }
            }
            AuctionManageFragKT.DOING -> {
                // A timeStatus of 0 keeps both buttons, with edit calling start(item) and tv_time
                // showing the pre-bidding range; any other value hides both buttons and shows
                // beginTime.
                if (item.timeStatus == 0) {
                    priceTip = ""
                    btnEdit.text = ""
                    btnEdit.setOnClickListener { mListener?.start(item) }

                    tvState.setTextColor(
                        ContextCompat.getColor(
                            App.getInstance(), R.color.login_gray
                        )
                    )
                    // Once non-empty, this range is shown in tv_time in place of time and
                    // priceTip.
                    preTimeRange =
                        "" + DateUtils.formatTimeSmart(item.preBeginTime) + "" + DateUtils.formatTimeSmart(
                            item.preEndTime
                        )
                    stateStr = ""


                } else {
                    btnEdit.visibility = View.GONE
                    btnDel.visibility = View.GONE
                    tvState.setTextColor(
                        ContextCompat.getColor(
                            App.getInstance(), R.color.hobay_red
                        )
                    )
                    time = item.beginTime
                    stateStr = ""
                    priceTip = ""
                }

            }
            AuctionManageFragKT.FINISHED -> {
                // The countdown block is shown here and filled by setTime, which may call back
                // into the listener.
                helper.getView<View>(R.id.rl_time).visibility = View.VISIBLE
                setTime(helper, item)

                btnEdit.visibility = View.GONE
                btnDel.visibility = View.GONE
                time = item.endTime
                price = ""
                stateStr = ""
            }
            AuctionManageFragKT.START -> {
                time = item.endTime

                // When bId is 0 the edit button is hidden; otherwise it calls order(orderId, bId)
                // and stays visible only when isRealOrder is true.
                if (item.bId == 0L) {
                    btnEdit.visibility = View.GONE
                    stateStr = ""
                } else {
                    if (!item.isRealOrder) {
                        btnEdit.visibility = View.GONE
                    }
                    btnEdit.text = ""
                    btnEdit.setOnClickListener {
                        mListener?.order(item.orderId, item.bId)
                    }
                    stateStr = ""
                    price = ""
                }


            }
            else -> {
                stateStr = ""
                priceTip = ""
            }
        }


        helper.setText(R.id.price, price)
        tvState.text = stateStr
        // With an empty preTimeRange the text is the formatted time, a space, then priceTip.
        helper.setText(
            R.id.tv_time, if (TextUtils.isEmpty(preTimeRange)) {
                "${DateUtils.formatTimeSmart(time)} $priceTip"
            } else {
                preTimeRange
            }
        )
    }

    fun setListener(listener: AuctionManageClickListener) {
        mListener = listener
    }

    /**
     * Remaining time is endTime minus now, capped at item.time. At zero or below, refreshFinished
     * is called and the fields keep their old text. If the day part is 0 and the hour at most 1,
     * the fields shift one unit down and secondCutdown is called: a split of [0, 1, 5, 30] shows
     * 01, 05, 30, while [2, 3, 4, …] shows 02, 03, 04.
     */
    fun setTime(helper: VH, item: AuctionManageResp) {
        val tv_day = helper.getView<TextView>(R.id.tv_day)
        val tv_hour = helper.getView<TextView>(R.id.tv_hour)
        val tv_min = helper.getView<TextView>(R.id.tv_min)
        var secondMs = item.endTime - System.currentTimeMillis()
        // For example, with item.time 60000 and 90000 ms left before endTime, 60000 is used.
        if (secondMs > item.time) {
            secondMs = item.time
        }
        if (secondMs <= 0) {
            mListener?.refreshFinished()
            return
        }
        val arr = DateUtils.splitMillis(secondMs)
        val day = arr[0]
        val hour = arr[1]

        if (day == 0L && hour <= 1) {
            tv_day.text = getText(hour)
            tv_hour.text = getText(arr[2])
            tv_min.text = getText(arr[3])
            mListener?.secondCutdown()
            return
        }
        tv_day.text = getText(arr[0])
        tv_hour.text = getText(arr[1])
        tv_min.text = getText(arr[2])
    }

    /**
     * Values at or below 0 give "00", 7 gives "07", 42 gives "42".
     */
    private fun getText(time: Long): String {
        return if (time <= 0) {
            "00"
        } else {
            if (time < 10) {
                //小于10,补0
                "0${time}"
            } else {
                "$time"
            }
        }
    }

    /**
     * Shared by every getTimeShow call, which clears it first, so it holds only the last result.
     */
    private val stringBuilder = StringBuilder()

    private fun getTimeShow(dayBean: DateBean): String {
        stringBuilder.clear()
        setBuilder(stringBuilder, dayBean.day, "")
        setBuilder(stringBuilder, dayBean.hour, "")
        setBuilder(stringBuilder, dayBean.minute, "")
        return stringBuilder.toString()
    }

    private fun setBuilder(stringBuilder: StringBuilder, second: Long, unit: String) {
        // Leading zero parts are skipped, but once anything is written, later parts are kept: day
        // 0, hour 3, minute 0 gives 03 and 00, each followed by its unit.
        if (second > 0 || stringBuilder.isNotEmpty()) {
            if (second < 10) {
                stringBuilder.append("0")
            }
            stringBuilder.append(second)
            stringBuilder.append(unit)
        }
    }
}
