/*
 * Binds the product rows inside an order card. Item type 1 uses a single-product layout with
 * image, title and a property line; type 2 uses a compact layout that shows only the image.
 * firstCategory decides what the property line shows and can be replaced together with the data
 * through setNewData(data, firstCategory).
 */
package com.zalletia.hobay.function.me.order2.orderlist

import android.widget.ImageView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVMultiItemAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * firstCategory is read on every bind, so changing it affects rows bound afterwards.
 */
class ProductAdapter(date: MutableList<MultiItemEntity>, var firstCategory: Int) : RVMultiItemAdapter<MultiItemEntity, VH>(date) {
    init {
        // These ids must equal the itemType values returned by the list's MultiItemEntity items.
        addItemType(1, R.layout.item_item_order_list_product_single)
        addItemType(2, R.layout.item_item_order_list_product_more)
    }

    override fun convert(helper: VH?, item: MultiItemEntity?) {
        if (helper == null || item == null) {
            return
        }
        when (item.itemType) {
            1 -> {
                // Items of type 1 that are not OrdersDetailsForShowsBean are skipped without
                // binding.
                val info = item as? OrdersDetailBean.OrdersDetailsForShowsBean ?: return
                ImageLoader.loadImage(helper.getView(R.id.imgProduct), info.imageUrl)
                helper.setText(R.id.tvTitle, info.productName)
                // For category 1, SKUs [(color, red), (size, L)] become "color:red,size:L", and a
                // null or empty SKU list gives "". For category 2, cardType 1, 2 or 3 maps to a
                // string resource and any other value to "". Every other category leaves the line
                // blank.
                val property = when (firstCategory) {
                    1 -> {
                        info.ordersDetailsSkuForShows?.takeIf {
                            it.isNotEmpty()
                        }?.joinToString(",") { it.name + ":" + it.value }
                                ?.takeIf { it.isNotEmpty() } ?: ""
                    }
                    2 -> {
                        // 卡券
                        (item as OrdersDetailBean.OrdersDetailsForShowsBean).cardType.let {
                            when (it) {
                                1 -> {
                                    App.getInstance().getString(R.string.money_volume)
                                }
                                2 -> {
                                    App.getInstance().getString(R.string.tuan_volume)
                                }
                                3 -> {
                                    App.getInstance().getString(R.string.experience_volume)
                                }
                                else -> {
                                    ""
                                }
                            }
                        }
                    }
                    else -> {
                        ""

                    }
                }

                helper.setText(R.id.tv_property, property)


            }
            2 -> {
                val info = item as? OrdersDetailBean.OrdersDetailsForShowsBean ?: return
                // The compact layout binds only the image; the title and property line are not
                // set.
                ImageLoader.loadImage(helper.getView<ImageView>(R.id.imgProduct), info.imageUrl)
            }
        }
    }


    /**
     * firstCategory is set before setNewData, so rows bound for the new data already use the new
     * category.
     */
    fun setNewData(data: MutableList<MultiItemEntity>, firstCategory: Int) {
        this.firstCategory = firstCategory
        setNewData(data)
    }
}
