/*
 * Declares a presenter that loads discount goods and other goods and submits a list of result
 * beans, and a view that shows those goods, a discount detail body, load-more errors and general
 * errors, and hides loading.
 */
package com.zalletia.hobay.function.me.specialsell;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.data.response.specialsell.MyDiscountGoodsInfo;

import java.util.List;

public interface SpecialSellContract {

    interface Presenter{

        void submitGoods(List<MyDiscountGoodsInfo.ResultBean> resultBeans);

        void loadOtherGoods();

        void loadDiscountGoods();
    }

    interface View extends BaseActions {

        void showMoreError(String err);

        void showDiscountGoods(List<MyDiscountGoodsInfo.ResultBean> resultBeans);

        void showError(String err);

        void hideLoading();

        void showDiscountDetail(DiscountGoodsBody discountGoodsBody);
    }
}
