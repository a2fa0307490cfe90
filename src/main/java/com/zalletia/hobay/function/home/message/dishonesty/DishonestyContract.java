/*
 * Defines the dishonesty list's two sides: the view receives a page of results with an append flag
 * or a load-more failure, and the loader fetches a given page number.
 */
package com.zalletia.hobay.function.home.message.dishonesty;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.home.message.DishonestyResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public interface DishonestyContract {

    interface DishonestyView extends BaseActions {
        void showData(RspSearchInfo<DishonestyResp> data, boolean append);

        void onLoadMoreFail();

    }

    interface DishonestyLoader {
        void requestPage(int page);
    }
}
