/*
 * Shows a full-height panel along the screen's end edge, where the user picks one tag code and one
 * grid item, then reports the choice through onFinish. handleTagClick keeps at most one tag view
 * selected and passes its code to the adapter, which holds the grid choice. On confirm, the
 * current pair is compared with the last confirmed pair (paramCategory, selectedCategory). Reset
 * only clears the pending choice.
 */
package com.zalletia.hobay.function.me.order2.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.source.FilterItemInfo
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.DisplayUtils

class OrderListFilterDialog(context: Context, val type: Int) :
    Dialog(context, R.style.filter_dialog) {
    /**
     * Holds the tag code stored at the last confirmation that changed something; confirm compares
     * it with paramStatus.
     */
    private var paramCategory = 0//选择的分类
    /**
     * Pending tag code, 0 when no tag is selected.
     */
    private var paramStatus = 0//选择的状态
    /**
     * The single tag view drawn as selected, or null when none is.
     */
    private var lastCView: View? = null
    private var selectedCategory: FilterItemInfo = FilterItemInfo(0, 0)//按分类选择的状态

    var onFinish: ((status: FilterItemInfo, category: Int, sameData: Boolean, defData: Boolean) -> Unit)? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            val lp = it.attributes
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            // 85% of screen width, rounded: a 1080-pixel screen gives 1080 * 0.85 + 0.5 = 918.5,
            // truncated to 918.
            lp.width = (DisplayUtils.getDisplayMetrics2().widthPixels * 0.85 + 0.5).toInt()
            lp.gravity = Gravity.END//弹出位置
            it.attributes = lp//设置dialog高宽属性
        }
        setContentView(R.layout.dialog_order_list_filter)
        intArrayOf(
            R.id.btn_finish, R.id.btn_reset, R.id.tv_entity, R.id.tv_circle, R.id.tv_service, R.id.tv_haggle,
            R.id.tv_sale, R.id.tv_swap
        ).forEach {
            findViewById<TextView>(it).setOnClickListener(onClick)
        }
        initRecycler()

        if(!Environmental.accountModel.swapEnabled){//屏蔽定制模块状态
            findViewById<TextView>(R.id.tv_swap).visibility = View.INVISIBLE
        }
    }

    private val onClick = View.OnClickListener {
        when (it) {
            findViewById<Button>(R.id.btn_finish) -> {
                dismiss()
                // Item currently chosen in the adapter, compared by equality with the confirmed
                // one.
                val cCategory = adapter.getSelectedStatus()
                // true when nothing changed since the last confirmation
                val sameData = (cCategory == selectedCategory && paramStatus == paramCategory)
                // True when both the item status and the tag code are 0, whether or not anything
                // changed.
                val defData = cCategory.status == 0 && paramStatus == 0
                if (!sameData) {
                    selectedCategory = cCategory
                    paramCategory = paramStatus
                }
                // When sameData is true, paramStatus already equals paramCategory, so the reported
                // tag code matches the stored one in both branches.
                onFinish?.invoke(selectedCategory, paramStatus, sameData, defData)
            }
            findViewById<Button>(R.id.btn_reset) -> {
                paramStatus = 0
                lastCView?.isSelected = false
                lastCView = null
                // Only pending state is cleared here; confirmed values stay until Finish, which
                // then sees the difference and reports defData.
                adapter.lastSelectedPos = -1
                adapter.firstCategory = 0
            }
            findViewById<TextView>(R.id.tv_entity) -> {
                handleTagClick(it, 1)
            }
            findViewById<TextView>(R.id.tv_circle) -> {
                handleTagClick(it, 2)
            }
            findViewById<TextView>(R.id.tv_service) -> {
                handleTagClick(it, 3)
            }
            findViewById<TextView>(R.id.tv_haggle) -> {
                handleTagClick(it, 101)
            }
            findViewById<TextView>(R.id.tv_sale) -> {
                handleTagClick(it, 100)
            }
            findViewById<TextView>(R.id.tv_swap) -> {
                handleTagClick(it, 102)
            }
        }
    }

    // clicking the selected tag again deselects it and falls back to category 0
    private fun handleTagClick(view: View, category: Int) {
        var c = category
        if (view == lastCView) {
            lastCView?.isSelected = false
            lastCView = null
            c = 0
        } else {
            // Only one tag may be selected, so the previous tag view is cleared before the new one
            // is marked.
            lastCView?.isSelected = false
            lastCView = view
            view.isSelected = true
        }
        paramStatus = c
        adapter.firstCategory = c
    }

    /**
     * Created on first access, from initRecycler or a click, with the item list built for this
     * dialog's type.
     */
    private val adapter: OrderListFilterAdapter by lazy {
        OrderListFilterAdapter(FilterItemInfo.generate(type), type)
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.rv).apply {
            // Three columns; the grid itself never scrolls vertically.
            layoutManager = object : GridLayoutManager(this@OrderListFilterDialog.context, 3) {
                override fun canScrollVertically(): Boolean = false
            }
            adapter = this@OrderListFilterDialog.adapter
        }
    }
}
