/*
 * Serves QRActivity through its attached view. verifyCoupon sends the coupon request, then calls
 * onCouponVerified on success and showMessage on failure. queryScanResult shows progress and
 * decodes a picked image with ScanResultMapper.decode. It passes the text to the caller's
 * Consumer, and on error reports onScanFinished(true).
 */
package com.zalletia.hobay.function.home.qr;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.utils.ScanResultMapper;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

public class QRPresenter extends BasePresenter<QRContract.QRView> implements QRContract.ScanRequester {

    @Override
    public void verifyCoupon(long orderId, int idType, int exchangeType, long shopId, String userId) {
        super.request(getAccountModel().verifyCoupon(orderId, idType, exchangeType, shopId, userId), this::onVerifySuccess, this::onVerifyFailed, true);
    }

    private void onVerifyFailed(String msg) {
        view.showMessage(msg);
    }

    private void onVerifySuccess() {
        view.onCouponVerified();
    }

    public void queryScanResult(String imgPath, Consumer<String> onResult) {
        view.showProgress("正在加载...");
        super.subscribe2(Flowable.just(imgPath).map(ScanResultMapper::decode), s -> handleQueryResult(onResult, s), e -> handleQueryError(e));
    }

    private void handleQueryResult(Consumer onResult, String s) throws Exception {
        // Progress is hidden first on both outcomes, matching the showProgress call in
        // queryScanResult.
        view.hideProgress();
        onResult.accept(s);
    }

    private void handleQueryError(Throwable e) throws Exception {
        view.hideProgress();
        view.onScanFinished(true);
    }
}
