/*
 * Opens the form that publishes a zero-price bargain product (PublishZeroProductFragKT); with the
 * id of one of the seller's products it loads that product to edit it instead.
 */
package com.zalletia.hobay.function.application.zero.publish

import android.os.Bundle
import com.zalletia.hobay.base.view.BaseActivity

object PublishZeroProductFrag {

    /** id -1 publishes a new product. */
    @JvmStatic
    @JvmOverloads
    fun start(act: BaseActivity, id: Long = -1L) {
        val bundle = Bundle()
        bundle.putLong("infoId", id)
        act.openFragment(if (id == -1L) "发布砍价商品" else "编辑砍价商品", PublishZeroProductFragKT::class.java, bundle)
    }
}
