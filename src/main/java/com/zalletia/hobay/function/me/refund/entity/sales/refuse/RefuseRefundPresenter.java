/*
 * Sends a refund refusal through the account model and passes the outcome to the image-picking
 * View2: success, error or failure. Image upload support comes from the base presenter.
 */
package com.zalletia.hobay.function.me.refund.entity.sales.refuse;

import android.text.TextUtils;

import com.zalletia.hobay.base.presenter.ImageUploadPresenter;
import com.zalletia.hobay.data.request.refund.ReqRefuseRefundInfo;

/**
 * <p>拒绝退款</p>
 */
public class RefuseRefundPresenter extends ImageUploadPresenter<RefuseRefundContract.View2> implements RefuseRefundContract.Presenter{


    /**
     * 拒绝售后
     */
    @Override
    public void refuseRefund(ReqRefuseRefundInfo info) {
        super.request(getAccountModel().refuseRefundApply(info), this::onRefuseSuccess, this::onRefuseError, this::onRefuseFail, "");
    }

    /**
     * 拒绝退款
     */
    private void onRefuseSuccess() {
        view.onRefuseSuccess();
    }

    private void onRefuseError(String msg) {
        // A request error only dismisses progress and shows no message.
        view.hideProgress();
    }

    /**
     * @param errorCode 错误码
     * @param msg       错误信息
     */
    private void onRefuseFail(String errorCode, String msg) {
        // Only OR_114002 reaches showError; any other failure code is ignored, leaving the view
        // unchanged.
        if (TextUtils.equals(errorCode,"OR_114002")){
            view.showError(msg);
        }
    }
}
