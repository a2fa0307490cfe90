/*
 * Loads one page of matched companies, 10 rows per page, filtered by product name or unfiltered
 * when the name is null. Both overloads make the same getMatchingList call. They differ in the
 * last request argument, which is either fixed to true or taken from progress. They also differ in
 * which view overload receives the result, so showTags travels back to the view unchanged.
 */
package com.zalletia.hobay.function.huanBusiness.market;

import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.data.response.HuanBusiness.RspSupplierTags;
import com.zalletia.hobay.data.response.search.RspSearchInfo2;
import com.zalletia.hobay.function.huanBusiness.chatlimit.ChatLimitPresenter;

public class MatchingPresenterImpl extends ChatLimitPresenter<MatchingContract.MatchingView>
        implements MatchingContract.MatchingPresenter {

    @Override
    public void loadMatching(int page, String productName) {
        request(getOrderModel().getMatchingList(page, 10, productName), data -> showMatchingResult(data), MatchingPresenterImpl::onRetryError, true);
    }

    private void showMatchingResult(RspSearchInfo2<MatchingInfo, RspSupplierTags, Object> data) {
        view.showMatchingResult(data);
    }

    @Override
    public void loadMatching(int page, String productName, boolean progress, boolean showTags) {
        request(getOrderModel().getMatchingList(page, 10, productName), data ->showMatchingResult(showTags, data), MatchingPresenterImpl::onSearchError, progress);
    }

    private void showMatchingResult(boolean showTags, RspSearchInfo2<MatchingInfo, RspSupplierTags, Object> data) {
        view.showMatchingResult(data, showTags);
    }

    private static void onRetryError(String message) {

    }


    private static void onSearchError(String message) {

    }

}
