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
        // Typed as Any? so that Kotlin checks the holder before any cast to K.
        val holder: Any? = super.createBaseViewHolder(view)
        return if (holder is VH) holder as K else VH(view) as K
    }
}
