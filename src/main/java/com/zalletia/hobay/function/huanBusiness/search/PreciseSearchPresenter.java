/*
 * Runs a paged keyword search for matching users and hands the result list to the view, building
 * on ChatLimitPresenter, whose view contract this screen's view also extends.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.function.huanBusiness.chatlimit.ChatLimitPresenter;

public class PreciseSearchPresenter extends ChatLimitPresenter<PreciseSearchContract.View2>
        implements PreciseSearchContract.Presenter {
    @Override
    public void search(String keyword, int currentPage) {
        // The page size is fixed at 10, and currentPage is passed through unchanged, so the caller
        // keeps track of which page comes next.
        request(getOrderModel().findMatchingUsers(keyword, currentPage, 10),
                this::onSearchResult, PreciseSearchPresenter::onSearchError, true);
    }

    private void onSearchResult(RspSearchInfo resp) {
        // Only resp.result reaches the view; no other field of the response is used.
        view.showResults(resp.result);
    }

    private static void onSearchError(String e) {

    }
}
