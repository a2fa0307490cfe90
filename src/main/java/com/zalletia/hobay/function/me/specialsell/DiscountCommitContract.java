/*
 * Pairs a presenter that validates and submits a discount body for a store with a view that either
 * closes the page or shows an error.
 */
package com.zalletia.hobay.function.me.specialsell;

import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;

public interface DiscountCommitContract {

    interface CommitPresenter {

        void commitDiscount(DiscountGoodsBody discountGoodsBody, String storeid);
    }


    interface CommitView extends com.zalletia.hobay.base.view.BaseActions {
        void finishPage();
        void showError(String msg);
    }
}
