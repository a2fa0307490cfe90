/*
 * Declares how the goods-picking screen and its presenter talk to each other: the presenter
 * searches or pages the seller's goods given the current selection, and the view receives a fresh
 * list, appended pages, an end-of-data signal or error notices.
 */
package com.zalletia.hobay.function.me.specialsell;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.specialgoods.DiscountGoodsBody;
import com.zalletia.hobay.data.response.specialsell.MySellGoodsInfo;

import java.util.List;

public interface PublishActContract {

    interface PublishActView extends BaseActions {
        void appendGoods(List<MySellGoodsInfo> mySellGoodsInfo);

        void showLoadMoreEnd();

        /**
         * key is the enumType passed to searchGoods, which PublishActPresenter hands back
         * unchanged.
         */
        void showGoodsList(List<MySellGoodsInfo> mySellGoodsInfo, int key);

        void showMessage(String msg);

        void showLoadMoreError(String evt);
    }

    interface GoodsListPresenter{

        void searchGoods(List<DiscountGoodsBody.DiscountParamBean> selectedGooodsList , String key,int enumType);

        void loadMoreGoods(List<DiscountGoodsBody.DiscountParamBean> selectedGooodsList,String key);
    }
}
