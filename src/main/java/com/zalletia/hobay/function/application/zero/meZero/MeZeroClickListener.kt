/*
 * Row buttons of the seller's zero-price bargain products (StartAdapter, CheckAdapter): share a
 * running product, edit or delete one under review.
 */
package com.zalletia.hobay.function.application.zero.meZero

import com.zalletia.hobay.data.request.zero.PublishZeroBean

interface MeZeroClickListener {
    fun delete(item: PublishZeroBean)

    fun edit(item: PublishZeroBean)

    fun share(item: PublishZeroBean)
}
