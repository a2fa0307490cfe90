/*
 * Builds the product search result header, which shows tappable keyword chips inside a FlowLayout.
 * bindTags clears the layout and adds one rounded chip per string. All chips share one click
 * listener and one lazily created layout params object. A tap passes the chip's trimmed text to
 * the callback set through setOnTagClick, or shows a toast when that text is empty.
 */
package com.zalletia.hobay.function.home.search.result.product

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.dp
import com.ruffian.library.widget.RTextView
import com.zhy.view.flowlayout.FlowLayout

class ProductSearchTagHolder(parent: ViewGroup) {
    val context: Context = parent.context
    val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_product_search_result_header, parent, false)

    /**
     * Every chip shares this listener. Only TextView sources are handled, and a label that is
     * blank or only whitespace never reaches the callback.
     */
    private val onClick = View.OnClickListener {
        if (it is TextView) {
            val tag = it.text?.toString()?.trim()
            if (!TextUtils.isEmpty(tag) && tag != null) {
                onTagClick?.invoke(tag)
            } else {
                ToastUtils.showToast("暂无内容, 不能进行搜索")
            }
        }
    }
    /**
     * Stays null until setOnTagClick is given a function. Until then, a tap on a non-empty label
     * does nothing.
     */
    private var onTagClick: ((String) -> Unit)? = null
    fun setOnTagClick(onTagClick: ((String) -> Unit)?) {
        this.onTagClick = onTagClick
    }

    fun getOnTagClick(): ((String) -> Unit)? {
        return onTagClick
    }

    fun bindTags(tags: List<String>) {
        // Clearing first lets the holder be bound again without duplicating chips. An empty list
        // leaves the layout empty.
        itemView.findViewById<FlowLayout>(R.id.flow_layout).removeAllViews()
        tags.forEach { tag ->
            val tagView = createTagView(tag)
            itemView.findViewById<FlowLayout>(R.id.flow_layout).addView(tagView, paramsLazy)
        }

    }

    private fun createTagView(tag: String): TextView {

        val helper = RTextView(context)

        helper.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        helper.text = tag
        helper.textSize = 12f
        helper.gravity = Gravity.CENTER
        helper.includeFontPadding = false
        helper.minWidth = 45.dp
        val padding = 13.dp
        val padding2 = 10.dp
        helper.setPadding(padding, padding2, padding, padding2)

        helper.setOnClickListener(onClick)
        helper.helper.setCornerRadius(20f.dp)
        helper.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.f3f5f9))

        return helper
    }

    /**
     * Created once and reused for every chip, with 5dp margins left and right, none on top and
     * 10dp below.
     */
    private val paramsLazy by lazy {
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        params.setMargins(5.dp, 0,
           5.dp, 5.dp * 2)
        params
    }
}
