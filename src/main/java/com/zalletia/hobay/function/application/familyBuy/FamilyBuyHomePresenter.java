/*
 * Loads the family share list and the wallet status for the family-buy home view, and turns each
 * reply into view calls. refreshList always asks for page 1 and loadPage asks for the given page;
 * both pass the same flags and loading text, and both handle results the same way. loadApplyStatus
 * fetches wallet info through a request overload without a finish callback and hands the wallet to
 * the unopened screen.
 */
package com.zalletia.hobay.function.application.familyBuy;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyKinshipListInfo;
import com.zalletia.hobay.data.response.staff.RspWalletInfo;

public class FamilyBuyHomePresenter extends BasePresenter<FamilyBuyHomeContract.FamilyBuyHomeView>
        implements FamilyBuyHomeContract.Presenter {

    public FamilyBuyHomePresenter() {

    }

    @Override
    public void refreshList() {

        super.request(getAccountModel().getKinshipList(1),
                response -> onFirstPageLoaded(response),
                error -> onFirstPageError(error),
                (message, extra) -> onFirstPageFinished(message, extra),
                true, false, "正在加载...");
    }

    private void onFirstPageLoaded(RspFamilyKinshipListInfo response) {
        // A null or empty list hides the add button instead of showing rows; progress is not
        // hidden on this branch, because onFirstPageFinished does that.
        if (response.myKinshipList != null && response.myKinshipList.size() > 0) {
            view.hideProgress();
            view.showFamilyList(response.myKinshipList);
        } else {
            view.hideAddButton();
        }
    }

    private void onFirstPageError(String error) {
        view.hideProgress();
        view.showError(error);
    }

    /**
     * Hides progress whatever the outcome; result and extra are ignored.
     */
    private void onFirstPageFinished(String result, String extra) {
        view.hideProgress();
    }

    @Override
    public void loadPage(int pageIndex) {

        super.request(getAccountModel().getKinshipList(pageIndex),
                response -> onPageLoaded(response),
                error -> onPageError(error),
                (message, extra) -> onPageFinished(message, extra),
                true, false, "正在加载...");
    }

    private void onPageLoaded(RspFamilyKinshipListInfo response) {
        if (response.myKinshipList != null && response.myKinshipList.size() > 0) {
            view.hideProgress();
            view.showFamilyList(response.myKinshipList);
        } else {
            view.hideAddButton();
        }
    }

    private void onPageError(String error) {
        view.hideProgress();
        view.showError(error);
    }

    private void onPageFinished(String result, String extra) {
        view.hideProgress();
    }

    @Override
    public void loadApplyStatus() {
        super.request(getAccountModel().getWallet(),
                response -> onWalletLoaded(response),
                error -> onWalletError(error),
                false, true, "");
    }

    private void onWalletLoaded(RspWalletInfo response) {
        // Only the userwallet part of the reply reaches the view.
        view.showUnopenedFragment(response.userwallet);
    }

    private void onWalletError(String error) {
        // Wallet errors are shown as a toast through showToast2 instead of showError.
        view.showToast2(error);
    }
}
