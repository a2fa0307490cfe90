/*
 * Contract of the cloud-market sign-up screens: the application form (SupermarketApplyFragment),
 * its review state (CheckFragKT), the owner's sign-up list (ApplyListFragKT) and one sign-up
 * (ApplyInfoFragKT). They share SupermarketApplyPresenter; each screen overrides the callbacks of
 * the requests it makes, the others keep the empty defaults.
 */
package com.zalletia.hobay.function.supermarket.apply

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberInfoBean
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp

interface SupermarketApplyContract {

    interface IView : BaseActions {
        /** The user's application to the market, null when there is none. */
        fun getCheckInfoSuccess(bean: MarketMemberInfoBean?) {}

        fun onSubmitSuccess() {}

        fun cancelSuccess() {}

        fun getApplyListSuccess(data: RspSearchInfo<MarketMemberManageResp>?, isMore: Boolean) {}

        fun getApplyListError(isMore: Boolean) {}

        fun applyInfoSuccess(bean: MarketMemberManageResp?) {}
    }

    interface Presenter {
        fun getCheckInfo(storageId: Long)

        fun save(bean: MarketMemberInfoBean)

        fun cancel(storageId: Long)

        fun getApplyList(page: Int)

        fun applyInfo(storageId: Long, userId: Long)
    }
}
