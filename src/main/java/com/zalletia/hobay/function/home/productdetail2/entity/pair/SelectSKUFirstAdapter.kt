/*
 * Shows one SKU attribute's values as selectable text chips and reports each choice through
 * selectListener, tagged with this adapter's index. A click moves the highlight only when the
 * listener returns true; otherwise a toast is shown. The first bind of position 0 selects that
 * value automatically. For adapters whose index is not 0, setData keeps the earlier choice by
 * matching its trimmed text, or clears it and calls noShow.
 */
package com.zalletia.hobay.function.home.productdetail2.entity.pair

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.productdetail.ProductSku
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp

class SelectSKUFirstAdapter(
        private val index: Int,
        private val noShow: () -> Unit,
        private val selectListener: (index: Int, position: Int, id: Long) -> Boolean
) : RecyclerView.Adapter<BViewHolder>() {
    private var items: List<ProductSku>? = null
    /**
     * -1 means nothing is chosen yet and allows the automatic pick of position 0. -2 means the
     * earlier choice was lost, so nothing is highlighted.
     */
    private var selectedPosition = -1
    /**
     * Trimmed text of the chosen value, which setData looks for in a new list.
     */
    private var selectName = ""

    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        val textView = holder.itemView as TextView
        // getItemCount is 0 while items is null, so binding only happens after setData.
        val item = items!![position]
        textView.text = item.value.trim()
        textView.setOnClickListener {
            if (selectListener.invoke(index, position, item.id)) {
                selectedPosition = position
                selectName = textView.text.toString()
                // Rebinds every chip so the old highlight clears and the new one shows.
                notifyDataSetChanged()
            } else {
                ToastUtils.showToast("正在请求数据中")
            }
        }
        // 第一次才生效
        if (selectedPosition == -1 && position == 0) {
            selectedPosition = 0
            selectListener.invoke(index, position, item.id)
            selectName = textView.text.toString()
        }
        textView.isSelected = selectedPosition == position
    }


    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        val textView = TextView(parent.context)

        textView.gravity = Gravity.CENTER
        textView.minWidth = getDp(70)
        textView.textSize = 13f
        textView.setTextColor(getColor())
        textView.setBackgroundDrawable(getBackground())
        textView.setPadding(getDp(10), 0, getDp(10), 0)

        val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDp(28))
        textView.layoutParams = layoutParams

        return BViewHolder(textView)
    }

    fun setData(data: List<ProductSku>?) {
        var findLastSelectedName = false
        if (index != 0 && !TextUtils.isEmpty(selectName)) {
            // For selectName "Red" and new values " Blue" and "Red ", position 1 matches after
            // trimming. With several matches, each is reported and the last stays selected.
            for ((position, value) in (data ?: mutableListOf()).withIndex()) {
                if (TextUtils.equals(selectName, value.value.trim())) {
                    findLastSelectedName = true
                    selectedPosition = position
                    selectListener.invoke(index, position, value.id)
                }
            }
            if (!findLastSelectedName) {
                this.selectName = ""
                // 如果找不到文字的选择,那么选中的Id为空
                selectedPosition = -2
                noShow.invoke()
            }
        }
        this.items = data
        super.notifyDataSetChanged()
    }

    private fun getColor(): ColorStateList {
        val colors = intArrayOf(ContextCompat.getColor(App.getInstance(), R.color.hobay_red), ContextCompat.getColor(App.getInstance(), R.color.register_et_textcolror));
        // The colours pair with these state sets in order, and the empty set comes last as the
        // fallback for unselected chips.
        val ss = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
        return ColorStateList(ss, colors)
    }

    private fun getBackground(): StateListDrawable {
        val radius = getDp(2f)

        val defaultSelectDrawable = GradientDrawable()
        defaultSelectDrawable.setStroke(1, ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
        defaultSelectDrawable.cornerRadius = radius

        val defaultDrawable = GradientDrawable()
        defaultDrawable.setStroke(1, ContextCompat.getColor(App.getInstance(), R.color.login_gray))
        defaultDrawable.cornerRadius = radius

        val stateListDrawable = StateListDrawable()
        // The selected state must be added before the empty state, since the first matching entry
        // wins and the empty set matches every state.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), defaultSelectDrawable);
        stateListDrawable.addState(intArrayOf(), defaultDrawable);

        return stateListDrawable;
    }
}
