/*
 * Defines the calls between the discount list screen and its presenter: the view shows, appends,
 * ends or fails pages, and the presenter refreshes by sort key or loads the next page.
 */
package com.zalletia.hobay.function.home.discount;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.main.home.DiscountResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import java.util.List;

public interface DiscountContract {

    interface View2 extends BaseActions {
        void showSearchResult(RspSearchInfo data);
        void showError(String msg);
        void appendData(List<DiscountResponse> dataList);
        void onLoadEnd();
    }

    interface Presenter {
        void loadMore();
        void refresh(String sortType);
    }

}
