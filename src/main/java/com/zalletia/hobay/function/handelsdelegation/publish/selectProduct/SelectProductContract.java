/*
 * Defines the two sides of the goods picker. The presenter holds the selected goods and fetches
 * full-list and search pages by the page number the view computes. The view shows a first page,
 * appends later pages, reports failed loads or finishes with the chosen products. showProducts and
 * showSearchResults replace what is shown, while the append methods add to it.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectProduct;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean;
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;

import java.util.ArrayList;
import java.util.List;

public interface SelectProductContract {

    interface SelectGoodsPresenterContract{

        void refresh();

        ArrayList<RspBarterSelectGoods> getSelectedGoods();

        /**
         * Called before the view builds its bottom sheet, so preselected goods appear there and
         * count toward the limit.
         */
        void setSelectedGoods(ArrayList<RspBarterSelectGoods> preselected);

        void addSelected(RspBarterSelectGoods goods);

        void search(String keyword);

        void loadPage(int page);

        void removeSelected(RspBarterSelectGoods goods);

        /**
         * Page numbers are derived by the view from the rows already shown, 10 per page.
         */
        void loadMoreSearch(int page);
    }


    interface SelectGoodsView extends BaseActions{

        void onLoadMoreFailed(String msg, boolean isSearch);

        void finishWithProducts(ArrayList<ReqBarterPublishBean.ReqProductBean> products);

        void showProducts(List<RspBarterSelectGoods> products);

        void appendProducts(List<RspBarterSelectGoods> products);

        void showSearchResults(List<RspBarterSelectGoods> searchResults);

        void appendSearchResults(List<RspBarterSelectGoods> searchResults);
    }

}
