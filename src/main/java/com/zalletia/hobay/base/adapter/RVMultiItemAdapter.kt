package com.zalletia.hobay.base.adapter

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 *kotlin扩展：自动指定 VH 的子类
 */
abstract class RVMultiItemAdapter<T : MultiItemEntity, K : VH>(data: List<T>? = null) : BaseMultiItemQuickAdapter<T, K>(data) {

    /**
     * The row holder is the holder class the subclass names, else a plain VH: a subclass that
     * extends RVMultiItemAdapter without type arguments still gets VH holders.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createBaseViewHolder(view: View): K {
        val holder = super.createBaseViewHolder(view)
        return if (holder is VH) holder else VH(view) as K
    }
}
