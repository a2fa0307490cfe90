/*
 * Codes of the coupons: the kind of a coupon (CouponDetailResp.type; a free coupon is claimed, a
 * paid one is bought through the payment screen) and the status of a coupon the user owns (the
 * status of queryPageMyCouponDetail).
 */
package com.zalletia.hobay.function.home.voucher

object CouponType {

    object CouponTypeCodes {
        /** A free coupon: claimed at no cost. */
        const val normalType = 1

        /** A paid coupon: bought for its price. */
        const val paidType = 2

        @JvmStatic
        fun typeOne(): Int = normalType

        @JvmStatic
        fun typeTwo(): Int = paidType

        /** An owned coupon not used yet. */
        const val UNUSED = 1

        /** An owned coupon already used. */
        const val USED = 2

        /** An owned coupon that ran out of time. */
        const val EXPIRED = 3
    }
}
