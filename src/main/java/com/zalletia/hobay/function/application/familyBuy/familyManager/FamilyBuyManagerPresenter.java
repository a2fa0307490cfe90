/*
 * Carries out the fragment's three server actions through BasePresenter.request, passing a model
 * call along with success and error callbacks that report back through View2. Removing a share
 * ends in openHome. Saving quota and label, or updating only the label, ends in finishWithResult.
 * Removal errors go to showToast and the other errors go to showError, so the two failure kinds
 * reach separate view methods.
 */
package com.zalletia.hobay.function.application.familyBuy.familyManager;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;

public class FamilyBuyManagerPresenter extends BasePresenter<FamilyBuyManagerContract.View2> implements FamilyBuyManagerContract.Presenter {


    @Override
    public void removeShare(long shareId) {
        super.request(
                getAccountModel().removeFamilyShare(shareId),
                () -> onRemoveSuccess(),
                (s) -> onRemoveError(s),
                true
        );
    }

    private void onRemoveSuccess() {
        view.openHome();
    }

    private void onRemoveError(String s) {
        view.showToast(s);
    }

    @Override
    public void saveShareInfo(ReqFamilyBuyInfo req) {
        super.request(
                getAccountModel().saveFamilyShare(req),
                () -> onSaveSuccess(),
                (s) -> onSaveError(s),
                true
        );
    }

    private void onSaveSuccess() {
        view.finishWithResult();
    }

    private void onSaveError(String s) {
        view.showError(s);
    }

    @Override
    public void updateRelationship(long shareId, String application) {
        super.request(
                getAccountModel().updateFamilyShareAppellation(shareId, application),
                () -> onUpdateSuccess(),
                (s) -> onUpdateError(s),
                true
        );
    }

    private void onUpdateSuccess() {
        view.finishWithResult();
    }

    private void onUpdateError(String s) {
        view.showError(s);
    }
}
