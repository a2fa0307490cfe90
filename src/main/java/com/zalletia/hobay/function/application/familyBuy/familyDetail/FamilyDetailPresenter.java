/*
 * Fetches one share's detail by id and passes the reply to showShareDetail, or the error text to
 * showError; the finish callback does nothing.
 */
package com.zalletia.hobay.function.application.familyBuy.familyDetail;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyShareDetail;

public class FamilyDetailPresenter extends BasePresenter<FamilyDetailContract.View2>
        implements FamilyDetailContract.Presenter {

    @Override
    public void loadDetail(long shareId) {
        // Uses the request overload that takes a finish callback and loading text but no flag
        // arguments.
        super.request(getAccountModel().getShareDetail(shareId),
                response -> onDetailLoaded(response),
                error -> onLoadError(error),
                (result, extra) -> onLoadFinished(result, extra),
                "正在加载...");
    }

    private static void onLoadFinished(String result, String extra) {
    }

    private void onLoadError(String error) {
        view.showError(error);
    }

    private void onDetailLoaded(RspFamilyShareDetail response) {
        view.showShareDetail(response);
    }
}
