/*
 * Receives a replacement filter and category without recreating the fragment.
 */
package com.zalletia.hobay.function.me.order2

import com.zalletia.hobay.data.source.FilterItemInfo

interface IOnNewFilter {
    fun onNewFilter(status: FilterItemInfo, category: Int)
}
