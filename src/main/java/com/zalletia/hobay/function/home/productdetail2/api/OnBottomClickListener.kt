/*
 * Taps on the product detail bottom bar (ShopCarBottom): favourite, add to the shopping cart, buy
 * now, chat with the seller and the seller's shop.
 */
package com.zalletia.hobay.function.home.productdetail2.api

import android.view.View

interface OnBottomClickListener {
    /** The favourite button: adds the product to or removes it from the favourites. */
    fun onFavoriteClick(v: View)

    /** The add-to-cart button. */
    fun onShopCarClick(v: View)

    /** The buy-now button. */
    fun onAddCarClick(v: View)

    fun onChatClick(v: View)

    fun onShopClick(v: View)
}
