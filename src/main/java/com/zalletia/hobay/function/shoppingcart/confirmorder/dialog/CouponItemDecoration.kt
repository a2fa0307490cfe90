/*
 * Coupon list spacing that adds the offset only above the first row and never below any row.
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder.dialog

import com.zalletia.hobay.general.DIYItemDecoration

class CouponItemDecoration(spacing: Int, offset: Int) : DIYItemDecoration(spacing, offset) {
    override fun shouldDrawTop(itemPos: Int): Boolean {
        return itemPos == 0
    }

    override fun shouldDrawBottom(itemPos: Int): Boolean {
        return false
    }
}
