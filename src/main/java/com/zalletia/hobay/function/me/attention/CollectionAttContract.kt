/*
 * Declares the contracts of the collections and followed shops screen: the presenter loads either
 * list a page at a time and deletes a collected product or unfollows a shop; the view receives
 * each page (isMore: a page after the first), each failure and each deletion by row position.
 */
package com.zalletia.hobay.function.me.attention

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.main.home.DiscountResponse
import com.zalletia.hobay.data.response.me.AttentionResp
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface CollectionAttContract {

    interface View : BaseActions {
        fun loadCollectionSuccess(info: RspSearchInfo<DiscountResponse>?, isMore: Boolean)

        fun loadCollectionError(isMore: Boolean)

        fun deleteCollectionSuccess(position: Int)

        fun loadAttentionSuccess(info: RspSearchInfo<AttentionResp>?, isMore: Boolean)

        fun loadAttentionError(isMore: Boolean)

        fun deleteAttentionSuccess(position: Int)
    }

    interface Presenter {
        fun loadCollection(page: Int)

        fun deleteCollection(position: Int, productId: Long)

        fun loadAttention(page: Int)

        fun cancelAttention(shopId: Long, userId: Long, position: Int)
    }
}
