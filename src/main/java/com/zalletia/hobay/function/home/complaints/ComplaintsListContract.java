/*
 * Pairs the list presenter, which loads a numbered page, with the list view, which shows a page or
 * a failed load; isLoadMore is false only for page 1.
 */
package com.zalletia.hobay.function.home.complaints;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public interface ComplaintsListContract {

    interface ListPresenterApi {
        void loadPage(int page);
    }

    interface ListView2 extends BaseActions {

        void showList(RspSearchInfo<ComplaintsReq> info, boolean isLoadMore);

        void showLoadMoreFail(boolean isLoadMore);
    }
}
