/*
 * Contract of the barter group lists (active and past): the list page loads a page of groups of a
 * type (1 active, 2 past) and hears the page, an empty first state to load from, or a failure.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.barter.RspBarterList;

import java.util.List;

public interface DealListContract {

    interface ApplyInfoAddView extends BaseActions {
        /** Nothing is shown yet: the page loads its first page. */
        void onDataEmpty();

        void onDataReceived(List<RspBarterList> rspBarterList);

        void onLoadError();
    }

    interface DealListActions {
        void loadDeals(int pageIndex, int pageSize, int type, boolean showLoading);
    }
}
