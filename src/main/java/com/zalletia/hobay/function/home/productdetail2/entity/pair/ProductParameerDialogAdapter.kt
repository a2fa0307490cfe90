/*
 * Binds each product parameter entry into the dialog's row layout, with its first value as the
 * title and its second as the content.
 */
package com.zalletia.hobay.function.home.productdetail2.entity.pair

import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH

class ProductParameerDialogAdapter : RVAdapter<ParameterItem, VH>(R.layout.item_dialog_product_parameter) {

    override fun convert(helper: VH?, item: ParameterItem?) {
        // A null holder or item leaves the row unbound.
        if (helper != null && item != null) {
            helper.setText(R.id.tvSpecsTitle, item.first)
            helper.setText(R.id.tvSpecsContent, item.second)
        }
    }
}
