package com.zalletia.hobay.base.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 *kotlin扩展：自动指定 VH 的子类
 */
abstract class RVMultiItemAdapter<T : MultiItemEntity, K : VH>(data: List<T>? = null) : BaseMultiItemQuickAdapter<T, K>(data)
