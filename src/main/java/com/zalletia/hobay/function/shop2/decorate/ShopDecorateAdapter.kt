/*
 * Binds each ShopDecorateInfo to one list row, showing its icon and title, marking the row root as
 * selected and disabling the set button on the selected item; clicks on that button reach the
 * adapter's child-click listener.
 */
package com.zalletia.hobay.function.shop2.decorate

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.shop.ShopDecorateInfo

class ShopDecorateAdapter(date: MutableList<ShopDecorateInfo>?) :
        RVAdapter<ShopDecorateInfo, VH>(R.layout.item_shop_decorate, date) {
    override fun convert(helper: VH?, item: ShopDecorateInfo?) {
        if (helper == null || item == null){
            return
        }
        helper.addOnClickListener(R.id.btn_set)
        helper.setImageResource(R.id.icon, item.src)
        helper.setText(R.id.desc, item.title)
        // Views are only written when their state differs, so rebinding a row leaves unchanged
        // views untouched.
        if (helper.getView<View>(R.id.root).isSelected != item.isSelected) {
            helper.getView<View>(R.id.root).isSelected = item.isSelected
        }
        // the "set" button is only enabled for the items that are not selected
        if (helper.getView<View>(R.id.btn_set).isEnabled != !item.isSelected) {
            helper.getView<View>(R.id.btn_set).isEnabled = !item.isSelected
        }
    }
}
