/*
 * Links the created-barter list screen to its data source. The loader takes a page number and
 * whether the page is appended. The view receives a replacing list, an appended list, or an error
 * tagged with that same append flag.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.create;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.barter.RspBarterJoinAndCreate;

import java.util.List;

public interface BarterCreateContract {

    interface BarterListLoader {
        void loadData(int page, boolean isLoadMore);
    }

    interface BarterCreateView extends BaseActions {
        void showData(List<RspBarterJoinAndCreate> list);

        void showMoreData(List<RspBarterJoinAndCreate> list);

        void showError(String result, boolean isLoadMore);
    }
}
