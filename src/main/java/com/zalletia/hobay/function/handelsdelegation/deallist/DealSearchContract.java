/*
 * Contract of the barter group search: the page searches groups by keyword, a page at a time, and
 * hears the rows found or a failure.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.barter.RspBarterList;

import java.util.List;

public interface DealSearchContract {

    interface DealSearchView extends BaseActions {
        void onDataEmpty();

        void onDataReceived(List<RspBarterList> barterList);

        void onLoadError();
    }

    interface DealSearchActions {
        void search(int pageIndex, int pageSize, int type, String keyword);
    }
}
