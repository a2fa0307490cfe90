/*
 * Shows recharge amounts as a selectable list whose last entry is a custom-amount tile, and
 * reports taps back through RechargeCall. setData installs the list and sets the selected-tile
 * gradient by level. setInputBean fills the custom tile with an entered amount and selects it.
 * selectPosition is the only selection state, and each change redraws the whole list, so every
 * tile's background and click handler are rebuilt from it.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.me.assets.RechargeBean
import com.zalletia.hobay.data.response.me.assets.RechargeResp2
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge2.RechargeContract
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.setGone

/**
 * 充值
 */
class RechargeAdapter(private val call: RechargeContract.RechargeCall) : RecyclerView.Adapter<VH>() {

    private var data: List<RechargeResp2.ChargeAndGiveResultBean>? = null
    /**
     * -1 means nothing is selected, and in that case getMoney returns 0.0.
     */
    private var selectPosition = -1
    private val normalBg: GradientDrawable
    private val selectBg: GradientDrawable

    init {
        normalBg = GradientDrawable()
        normalBg.cornerRadius = 2f.dp
        normalBg.setStroke(1.dp, Color.parseColor("#E3E3E3"))
        normalBg.setColor(Color.TRANSPARENT)

        // Starts with the level 1 colours. setData replaces them for the real level.
        selectBg = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, getColor(1))
                .also { it.cornerRadius = 2f.dp }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_recharge_money, parent, false)
        return object : VH(inflate) {}
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        selectMoney(position, holder)
    }

    private fun selectMoney(position: Int, holder: VH) {
        data?.getOrNull(position)?.let { item ->
            val money = holder.getView<TextView>(R.id.tv_price)
            val gift = holder.getView<TextView>(R.id.tv_gift)
            money.text = TextFormatUtils.formatYuan(item.payAmount, false)
            gift.text = "送${TextFormatUtils.formatAmount(item.give)}"
            money.typeface = Typeface.DEFAULT_BOLD

            // Before an amount is entered, the custom tile shows a label instead of a price.
            if (item.isCustom && item.payAmount == 0.0) {
                money.text = "自定义"
                money.typeface = Typeface.DEFAULT
            }
            // Hides the gift line when nothing is given.
            setGone(item.give == 0.0, gift)

            val bg = holder.getView<View>(R.id.rl_bg)
            if (position == selectPosition) {
                bg.background = selectBg
            } else {
                bg.background = normalBg
            }

            // position is captured at bind time. The full refresh after each selection rebinds
            // every tile, which keeps the captured positions current.
            holder.itemView.setOnClickListener {
                when {
                    // An empty custom tile calls confirmRecharge with 0.0 on every tap and never
                    // becomes selected.
                    item.isCustom && item.payAmount == 0.0 -> call.confirmRecharge(item.payAmount)
                    // Tapping the tile that is already selected confirms only for the custom tile.
                    // For fixed amounts the tap does nothing.
                    position == selectPosition -> {
                        if (item.isCustom) call.confirmRecharge(item.payAmount)
                    }
                    else -> {
                        // A new selection redraws the highlights and requests the give amount for
                        // that price.
                        selectPosition = position
                        notifyDataSetChanged()
                        call.queryGiveMoney(item.payAmount)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * Appends the custom tile to the caller's own list, so the list passed in grows by one. A null
     * list leaves no items. In every case the selection is reset.
     */
    fun setData(data: MutableList<RechargeResp2.ChargeAndGiveResultBean>?, level: Int) {
        data?.also {
            it.add(RechargeResp2.ChargeAndGiveResultBean().apply {
                isCustom = true
            })
        }

        selectBg.setColors(getColor(level))
        this.data = data
        selectPosition = -1
        notifyDataSetChanged()
    }

    fun setInputBean(bean: RechargeBean?) {
        bean?.apply {
            // Writes the entered values into the custom tile, which is always last after setData.
            data?.lastOrNull()?.payAmount = payAmount
            data?.lastOrNull()?.give = give

            // Uses 0 when no list is set. getOrNull then finds nothing there, so getMoney still
            // returns 0.0.
            selectPosition = data?.lastIndex ?: 0
            notifyDataSetChanged()
        }
    }

    /**
     * 获取当前选中的充值金额
     */
    fun getMoney() = data?.getOrNull(selectPosition)?.payAmount ?: 0.0

    /**
     * Levels 1 to 4 each get their own pair of gradient colours, drawn left to right. Any other
     * level gets the last pair.
     */
    private fun getColor(level: Int) = when (level) {
        1 -> intArrayOf(Color.parseColor("#C8D8F9"), Color.parseColor("#AFC4FA"))
        2 -> intArrayOf(Color.parseColor("#E3EBFA"), Color.parseColor("#BECCDD"))
        3 -> intArrayOf(Color.parseColor("#FFF0D8"), Color.parseColor("#FFD7A5"))
        4 -> intArrayOf(Color.parseColor("#D9FCFF"), Color.parseColor("#9CE2E8"))
        else -> intArrayOf(Color.parseColor("#F3E5FF"), Color.parseColor("#DFB8FF"))
    }
}
