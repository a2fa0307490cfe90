/*
 * A row of the physical-goods order confirmation list; the address row carries the shipping
 * address chosen for the order.
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder.entity.bean

import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse

class EntityBean(val address: AddressResponse? = null)
