package com.zalletia.hobay.base.adapter

import android.view.View
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 *kotlin扩展：自动指定 VH 的子类
 */
abstract class RVAdapter<T, K : VH> @JvmOverloads constructor(@LayoutRes id: Int, data: List<T>? = null) : BaseQuickAdapter<T, K>(id, data) {

    /**
     * The row holder is the holder class the subclass names, else a plain VH: a subclass that
     * extends RVAdapter without type arguments still gets VH holders, which its binding casts to.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createBaseViewHolder(view: View): K {
        // Typed as Any? so that Kotlin checks the holder before any cast to K.
        val holder: Any? = super.createBaseViewHolder(view)
        return if (holder is VH) holder as K else VH(view) as K
    }
}
