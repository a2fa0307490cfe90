/*
 * Shows cities as groups in an expandable list. Each group expands to a note row, then one row per
 * area with its deposit and signing status. The areas the user ticks are kept in selectArea.
 * setData replaces the list and clears the selection, and each accepted tick or untick calls the
 * callback given to setChange. A tick is refused unless all picks share one city code and are
 * either all area-level or one single city-level entry.
 */
package com.zalletia.hobay.function.me.partner.city.select

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.AbsListView
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.me.partner.PartnerCityResp
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.setGone

class AeraAdapter : BaseExpandableListAdapter() {

    /**
     * Groups in display order; null until setData, and getGroupCount reports 0 while it is null.
     */
    private var data: List<PartnerCityResp>? = null
    /**
     * Called after each accepted check change; it stays null until setChange, so changes made
     * before then go unreported.
     */
    private var change: (() -> Unit)? = null
    /**
     * Areas ticked so far, in tick order; the first entry is the reference for the same-city and
     * city-versus-area checks.
     */
    val selectArea = ArrayList<PartnerCityResp>()

    override fun getGroup(groupPosition: Int) = null

    override fun getChild(groupPosition: Int, childPosition: Int) = null

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    /**
     * Ids are plain positions, so they are not stable.
     */
    override fun hasStableIds() = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        // Group rows are bare TextViews, so a recycled convertView is reused as it is and a new
        // one, 45dp high and styled, is built only when it is null.
        val text = convertView as TextView? ?: TextView(parent.context).apply {
            layoutParams = AbsListView.LayoutParams(MATCH_PARENT, getDp(45))
            setBackgroundColor(Color.WHITE)
            textSize = 15f
            setTextColor(ContextCompat.getColor(App.getInstance(), R.color.register_et_textcolror))
            gravity = Gravity.CENTER_VERTICAL
            setPadding(getDp(15), 0, getDp(15), 0)
        }
        // The arrow is set on every bind because a recycled row may come from a group with the
        // other expanded state.
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isExpanded) R.drawable.ic_up else R.drawable.ic_down, 0)
        text.text = data!![groupPosition].cityName
        return text
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        // Child 0 of every group is the note row (DESC); area rows start at child 1.
        val type = getChildType(groupPosition, childPosition)
        val context = parent.context

        val group = data!![groupPosition]

        if (type == DESC) {
            val desc = convertView as TextView? ?: TextView(context).apply {
                textSize = 12f
                setTextColor(ContextCompat.getColor(context, R.color.login_gray))
                setPadding(getDp(15), getDp(15), getDp(15), getDp(15))
                setLineSpacing(0f, 1.4f)
                layoutParams = AbsListView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
            desc.text = group.note
            // Hides the note row when the group has no note.
            setGone(TextUtils.isEmpty(group.note), desc)
            return desc
        }

        val itemView = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_select_area, parent, false)
        // The last child gets 15dp bottom padding and the others 7dp, which spaces this group from
        // the next.
        itemView.setPadding(0, 0, 0, if (isLastChild) getDp(15) else getDp(7))

        val areaNameView = itemView.findViewById<TextView>(R.id.tv_area_name)
        val moneyView = itemView.findViewById<TextView>(R.id.tv_money)
        val statusView = itemView.findViewById<TextView>(R.id.tv_status)
        val checkView = itemView.findViewById<CheckBox>(R.id.checkbox)

        // Shift by one because child 0 is the note; for example, childPosition 2 reads
        // children[1].
        val item = group.children[childPosition - 1]
        // An entry with an empty area name is shown by its city name.
        areaNameView.text = if (TextUtils.isEmpty(item.areaName)) item.cityName else item.areaName
        moneyView.text = "定金: ${TextFormatUtils.formatAmount(item.deposit)}"
        // These defaults are reset on every bind; only signed == -1 shows the checkbox, and it
        // makes the status INVISIBLE so the status keeps its space.
        checkView.visibility = View.GONE
        statusView.visibility = View.VISIBLE
        when (item.signed) {
            1 -> {
                statusView.setTextColor(ContextCompat.getColor(context, R.color.login_gray))
                statusView.text = "已签约"
            }
            2 -> {
                statusView.setTextColor(ContextCompat.getColor(context, R.color.hobay_red))
                statusView.text = "已预定"
            }
            3 -> {
                statusView.setTextColor(ContextCompat.getColor(context, R.color.hobay_red))
                statusView.text = "正在支付"
            }
            -1 -> {
                statusView.visibility = View.INVISIBLE
                checkView.visibility = View.VISIBLE
            }
        }
        checkView.setOnCheckedChangeListener(null)   //解绑事件 防止复用时 触发选择事件
        // The check state comes from selectArea, not from the recycled view, so a row scrolled
        // back into view shows the right tick.
        checkView.isChecked = selectArea.contains(item)
        checkView.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The first tick is always accepted; later ticks are compared with the first entry
                // of selectArea.
                if (selectArea.isNotEmpty()) {
                    val first = selectArea.first()
                    if (!TextUtils.equals(first.cityCode, item.cityCode)) {
                        ToastUtils.showToast("只能选择同一城市的区域")
                        // A rejected tick is undone and the listener returns before both add and
                        // change.
                        checkView.isChecked = false
                        return@setOnCheckedChangeListener
                    } else if (TextUtils.isEmpty(first.areaCode)) {
                        ToastUtils.showToast("选择城市代理不能选择区域代理")
                        checkView.isChecked = false
                        return@setOnCheckedChangeListener
                    } else if (TextUtils.isEmpty(item.areaCode)) {
                        ToastUtils.showToast("选择区域代理不能再选择城市代理")
                        checkView.isChecked = false
                        return@setOnCheckedChangeListener
                    }
                }
                selectArea.add(item)
            } else {
                selectArea.remove(item)
            }
            change?.invoke()
        }
        return itemView
    }

    /**
     * Rows do not respond as selectable children; selection goes only through the checkbox
     * listener.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = false

    /**
     * One extra child for the note row, so a city with 3 areas has 4 children; null children give
     * 1.
     */
    override fun getChildrenCount(groupPosition: Int) = 1 + (data!![groupPosition].children?.size ?: 0)

    override fun getGroupCount() = data?.size ?: 0

    /**
     * Two child view types, the note TextView and the inflated area row, so each gets a
     * convertView of its own kind.
     */
    override fun getChildTypeCount() = super.getChildTypeCount() + 1

    override fun getChildType(groupPosition: Int, childPosition: Int): Int {
        // Area rows take the base type plus one, so they never share a type with DESC (0).
        return if (childPosition == 0) DESC else super.getChildType(groupPosition, childPosition) + 1
    }

    fun setData(data: List<PartnerCityResp>?) {
        this.data = data
        // The selection is cleared because its entries belong to the previous list.
        selectArea.clear()
        super.notifyDataSetChanged()
    }

    fun setChange(change: () -> Unit) {
        this.change = change
    }

    companion object {
        /**
         * View type of the note row at child position 0.
         */
        @JvmStatic
        val DESC = 0
    }

}
