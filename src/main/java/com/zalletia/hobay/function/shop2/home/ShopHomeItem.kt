/*
 * A row of the shop's home tab: a section title (TYPE_TITLE, spanning the grid) or one product
 * card (TYPE_PRODUCT).
 */
package com.zalletia.hobay.function.shop2.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.data.response.RspSimpleProductInfo

class ShopHomeItem private constructor(private val type: Int, val title: String?, val product: RspSimpleProductInfo?) :
        MultiItemEntity {

    override fun getItemType(): Int = type

    companion object {
        const val TYPE_TITLE = 2
        const val TYPE_PRODUCT = 1

        @JvmStatic
        fun title(title: String) = ShopHomeItem(TYPE_TITLE, title, null)

        @JvmStatic
        fun product(product: RspSimpleProductInfo) = ShopHomeItem(TYPE_PRODUCT, null, product)
    }
}
