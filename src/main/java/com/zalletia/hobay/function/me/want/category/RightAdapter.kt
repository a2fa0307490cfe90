/*
 * Renders each category as a selectable tag in a flow layout and keeps a shared selection list in
 * step with taps. Selection is matched by id against selectData, which the adapter edits in place.
 * Each tap posts RxBus event 20 instead of restyling the tapped view, and the listener of that
 * event redraws all tags. setSelectData must be called before the first getView, because
 * selectData is lateinit.
 */
package com.zalletia.hobay.function.me.want.category

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalletia.hobay.R
import com.zalletia.hobay.rxbus.RxBus
import com.zalletia.hobay.data.source.CategoryBean
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class RightAdapter(data: List<CategoryBean>?, val firstCategory: Int) : TagAdapter<CategoryBean>(data) {

    /**
     * Held by reference, so additions and removals made here are seen by the caller that passed
     * the list in.
     */
    private lateinit var selectData: ArrayList<CategoryBean>

    fun setSelectData(selectData: ArrayList<CategoryBean>) {
        this.selectData = selectData
    }

    override fun getView(parent: FlowLayout, position: Int, t: CategoryBean?): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_want_show, parent, false)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val ivSelect = view.findViewById<View>(R.id.iv_select)
        setBg(tvName)
        val item = getItem(position)
        tvName.text = item.name
        // Reset first because selection is recomputed from selectData on every bind, so a tag with
        // no id match ends up unselected and without the mark.
        tvName.isSelected = false
        item.firstCategory = firstCategory
        ivSelect.visibility = View.GONE
        // Matching is by id, so a selected entry that is a different object from item still marks
        // it, and that entry is stamped with firstCategory too.
        for (datum in selectData) {
            if (datum.id == item.id) {
                tvName.isSelected = true
                ivSelect.visibility = View.VISIBLE
                datum.firstCategory = firstCategory
                break
            }
        }
        // A tap on a selected tag removes the stored entry with the same id. Otherwise it adds
        // item, unless the list already holds 30; in that case a toast is shown and nothing is
        // posted. Removal is never limited.
        tvName.setOnClickListener {
            var bean: CategoryBean? = null
            for (categoryBean in selectData) {
                if (categoryBean.id == item.id) {
                    bean = categoryBean
                    break
                }
            }
            if (bean != null) {
                selectData.remove(bean)
            } else {
                if (selectData.size >= 30) {
                    ToastUtils.toast("标签总数最多30个")
                    return@setOnClickListener
                }
                selectData.add(item)
            }
            RxBus.getDefault().post(20, true)
        }
        return view
    }

    private fun setBg(tvName: TextView) {
        val context = tvName.context
        //状态选择器
        val stateListDrawable = StateListDrawable()
        // Converts 100 dp to pixels and truncates to a whole number, for example 275 px at density
        // 2.75, used as the corner radius for both states.
        val c = DisplayUtils.dpToPx(100f).toInt().toFloat()
        val levelBg = ContextCompat.getColor(context, R.color.EFF1F5)
        val selectedBg = levelBg
        val levelStroke = 1
        val selectedStroke = ContextCompat.getColor(context, R.color.hobay_red)

        //默认
        val defaultDrawable = GradientDrawable()
        defaultDrawable.setColor(levelBg)
        defaultDrawable.cornerRadius = c

        //选中
        val selectedDrawable = GradientDrawable()
        selectedDrawable.setColor(selectedBg)
        selectedDrawable.cornerRadius = c
        // Only the selected state gets an outline, 1 px wide in hobay_red, and its fill is the
        // same as the default.
        selectedDrawable.setStroke(levelStroke, selectedStroke)

        // The selected entry must come before the empty state set, since the drawable uses the
        // first matching entry and an empty set matches every state; the text colours below follow
        // the same order.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        stateListDrawable.addState(intArrayOf(), defaultDrawable)
        tvName.setBackgroundDrawable(stateListDrawable)


        //字体颜色
        val colors = intArrayOf(ContextCompat.getColor(context, R.color.hobay_red), ContextCompat.getColor(context, R.color.color_666666))
        val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
        val colorList = ColorStateList(states, colors)
        tvName.setTextColor(colorList)
    }
}
