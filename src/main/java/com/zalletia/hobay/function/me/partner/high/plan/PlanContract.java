/*
 * Defines the calls between the store page screen and its presenter: the presenter loads store
 * info and product pages and hands the results back through showStoreInfo and showProducts.
 */
package com.zalletia.hobay.function.me.partner.high.plan;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.ProductInfoResponse;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public interface PlanContract {
    interface PlanView extends BaseActions {
        /**
         * 显示店铺信息
         */
        void showStoreInfo(RspLoginResponse response);

        /**
         * isLoadMore tells the view to append to the list rather than replace it.
         */
        void showProducts(RspSearchInfo<ProductInfoResponse> bean, boolean isLoadMore);
    }


    interface PlanPresenter {
        /**
         * 获得店铺信息
         */
        void loadStoreInfo();

        void loadProducts(long userId, int page);
    }
}
