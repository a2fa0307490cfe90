package com.zalletia.hobay.base.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 *kotlin扩展：自动指定 VH 的子类
 */
abstract class RVAdapter<T, K : VH> @JvmOverloads constructor(@LayoutRes id: Int, data: List<T>? = null) : BaseQuickAdapter<T, K>(id, data)
