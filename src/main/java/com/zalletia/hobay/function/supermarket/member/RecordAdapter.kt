package com.zalletia.hobay.function.supermarket.member

import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH

/**
 * Binds item_market_member rows for a list of String items, filling the name, time and amount
 * views.
 */
class RecordAdapter : RVAdapter<String, VH>(R.layout.item_market_member) {

    /**
     * The item value is not read; every row gets the same fixed texts.
     */
    override fun convert(helper: VH?, item: String?) {
        helper?.setText(R.id.tv_buy_name, "采购商品")
        helper?.setText(R.id.tv_time, "2019-04-03 16:56:13")
        helper?.setText(R.id.tv_money, "1472.99")

    }

}
