/*
 * Turns the activity's requests into account-model calls made through the base request helper and
 * sends each outcome back to the view. A search returns the user or a message. A fee check hands
 * the fee to the pay dialog together with the request. Sending routes success, error text and
 * certain server result codes to matching view reactions.
 */
package com.zalletia.hobay.function.application.gift.sendGift;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.utils.CryptoUtils;

public class SendGiftPresenterImpl extends BasePresenter<SendGiftContract.SendGiftView> implements SendGiftContract.SendGiftPresenter{
    /**
     * On success the response's user goes to showDebtInfo; on failure the message goes to
     * showToast4.
     */
    @Override
    public void searchUser(String userId) {
        // the entered user identifier is sent encrypted
        super.request(getAccountModel().findUser(CryptoUtils.encrypt(userId,"YOUR_ENCRYPTION_KEY")),this::saveUser, this::showMessage,true);

    }

    private void saveUser(RspLoginResponse response) {
        view.showDebtInfo(response.user);
    }

    private void showMessage(String msg) {
        view.showToast4(msg);
    }

    @Override
    public void sendGift(ReqSendDebtInfo info, String encryptPwd) {
        // Besides the success and error handlers, the server result code and its error go to
        // handleResultCode.
        super.request(getAccountModel().sendGift(info,encryptPwd),this::onSendGiftSuccess,this::showError,this::handleResultCode,"正在发起送礼...");
    }

    private void onSendGiftSuccess() {
        view.onSendSuccess();
    }

    private void showError(String msg) {
        view.showError(msg);
    }

    // server result codes that need special handling; others are ignored
    private void handleResultCode(String oc, String error) {
        switch (oc) {
            case "OR_101100":
                view.showOrderError();
                break;
            case "OR_100002":
                view.showRechargeDialog();
                break;
            case "OR_100001":
                view.onRechargeSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void checkServiceFee(ReqSendDebtInfo info) {
        // The fee is checked for the gift amount cbp. The lambda captures info so that
        // showPayDialog receives the same object that is later sent to sendGift.
        super.request(super.getAccountModel().getServiceCharge(info.cbp), res -> onServiceFeeChecked(info, res),true);
    }

    private void onServiceFeeChecked(ReqSendDebtInfo info, ResultResponse res) {
        view.showPayDialog(res.chargeForOrders, info);
    }
}
