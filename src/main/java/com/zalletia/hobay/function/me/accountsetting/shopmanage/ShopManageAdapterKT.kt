/*
 * Binds each ShopManageBean into an item_shop_manage row: its title string resource, with its icon
 * above the text.
 */
package com.zalletia.hobay.function.me.accountsetting.shopmanage

import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH

class ShopManageAdapterKT :
    RVAdapter<ShopManageBean, VH>(R.layout.item_shop_manage) {

    override fun convert(helper: VH, item: ShopManageBean) {
        val textView = helper.getView<TextView>(R.id.tv_title)
        textView.setText(item.titleRes)
        // The zeros leave left, right and bottom empty; the icon keeps its own size.
        textView.setCompoundDrawablesWithIntrinsicBounds(
            0, item.iconRes, 0, 0
        )
    }

}
