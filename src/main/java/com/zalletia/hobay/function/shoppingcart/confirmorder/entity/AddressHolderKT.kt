/*
 * Fills the shipping-address row of the confirm-order list from an AddressResponse. The generic
 * populateView hook is empty, so callers must call populate directly with the chosen address or
 * with null when none is chosen.
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder.entity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.BindViewHolder
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse
import com.zalletia.hobay.function.shoppingcart.confirmorder.entity.bean.EntityBean
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.UserPrefs

/**
 * 地址
 */
class AddressHolderKT(parent: ViewGroup) : BindViewHolder<EntityBean>(LayoutInflater.from(parent.context).inflate(R.layout.item_confirm_address, parent, false)) {

    override fun populateView(data: EntityBean?, position: Int) {

    }

    fun populate(response: AddressResponse?, position: Int) {
        val context = itemView.context
        val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        val tvAddress = itemView.findViewById<TextView>(R.id.tv_address_detail)
        val tvAddressDetail = itemView.findViewById<TextView>(R.id.tv_select_address)
        if (response != null) {
            // The phone number is masked through UserPrefs before it is put into the receipt
            // string together with the name.
            tvName.text = context.getString(R.string.receipt, response.name, UserPrefs.getInstance().maskPhone(response.telephone))
            // The parts are joined with no separator, so province, city, area and details run
            // together as one string.
            val address = response.provinceName + response.cityName + response.areaName + response.addressDetails
            tvAddress.text = context.getString(R.string.receipt_address, address)
            tvAddressDetail.hint = ""
            tvAddressDetail.minHeight = 0
            tvAddressDetail.maxHeight = Int.MAX_VALUE
        } else {
            tvName.text = ""
            tvAddress.text = ""
            // With no address, both text lines are blanked and the select hint appears. That line
            // is set to 40dp so the row keeps a fixed height while the other lines are empty.
            tvAddressDetail.setHint(R.string.select_shipping_address)
            tvAddressDetail.height = DisplayUtils.dpToPx(40f).toInt()
        }

    }

}
