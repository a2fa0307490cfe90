/*
 * Sends the network calls behind the apply detail screen and passes their results to the view. The
 * barter and apply ids come from the constructor; loading needs both, but agree and refuse send
 * only the apply id. Each public method hands a model request to BasePresenter.request with a
 * callback, and each callback forwards the result to one method of View2.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applyDetail;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.barter.RspApplyDetailInfo;

public class BarterApplyDetailPresenter extends BasePresenter<BarterApplyDetailContract.View2>
        implements BarterApplyDetailContract.Presenter {

    private long barterId;
    private long applyId;

    public BarterApplyDetailPresenter(long barterId, long applyId) {
        this.barterId = barterId;
        this.applyId = applyId;
    }

    @Override
    public void loadDetail() {
        super.request(getOrderModel().getBarterApplyDetail(barterId, applyId),
                this::onDetailLoaded, true);
    }

    private void onDetailLoaded(RspApplyDetailInfo baseRsp) {
        // generateData flattens the response into the row list, and showDetail needs the response
        // itself as its first element.
        view.showDetail(baseRsp.generateData());
    }

    @Override
    public void loadApplyStatus() {
        super.request(getOrderModel().agreeBarterApply(applyId),
                this::notifyAgreed, true);
    }

    private void notifyAgreed() {
        view.onAgreeSuccess();
    }

    @Override
    public void refuseApply() {
        super.request(getOrderModel().refuseBarterApply(applyId),
                this::notifyRefused, true);
    }

    private void notifyRefused() {
        view.onRefuseSuccess();
    }
}
