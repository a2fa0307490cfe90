/*
 * Forwards the two kinds of submission to the order model through the base request helper and
 * turns each outcome into a view callback. The callbacks cross over: success of applyJoin calls
 * view.onPublishSuccess and success of publish calls view.onApplySuccess. Failures of both go to
 * view.showError, which BaseSelectedFragment leaves empty.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applyOrPublish;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.barter.ReqPublishNeededInfo;

public class SelectedPresenterImpl extends BasePresenter<SelectedContract.SelectedView> implements SelectedContract.SelectedPresenter {
    @Override
    public void applyJoin(ReqPublishNeededInfo neededInfo) {
        // The request built by publishRequirement is run by request, with success routed to
        // loadApplyStatus and errors to onApplyError.
        request(getOrderModel().publishRequirement(neededInfo),
                () -> loadApplyStatus(),
                err -> onApplyError(err), true);
    }

    private void loadApplyStatus() {
        view.onPublishSuccess();
    }

    private void onApplyError(String err) {
        view.showError(err);
    }

    @Override
    public void publish(ReqPublishNeededInfo neededInfo) {
        // Like applyJoin but built by applyGroupRequirement, with success routed to onPublishSuccess.
        request(getOrderModel().applyGroupRequirement(neededInfo),
                () -> onPublishSuccess(),
                err -> onPublishError(err), true);
    }

    private void onPublishSuccess() {
        view.onApplySuccess();
    }

    private void onPublishError(String err) {
        view.showError(err);
    }
}
