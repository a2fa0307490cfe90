/*
 * Presenter for paying or transferring to another user. Each public method builds a request from
 * the account or order model and hands it to BasePresenter.request together with callbacks that
 * forward the result to the view. Third-party and cash payments first create a pay order and then
 * chain a second call on its tradeNum. The direct transfers fill one ReqChatTransfer, differing
 * only in payType and wallet ids, and go through submitTransfer. The last WeChat PayReq is kept as
 * shared state for later reads.
 */
package com.zalletia.hobay.function.pay.qrPay.payToOther;

import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean;
import com.zalletia.hobay.data.response.cash.AlibabaResponse;
import com.zalletia.hobay.data.response.cash.PayCBPResponse;
import com.zalletia.hobay.data.response.cash.WechatResponse;
import com.zalletia.hobay.data.response.chat2.ReqChatTransfer;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.wxapi.WxPayManager;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Flowable;
import org.reactivestreams.Publisher;

public class PayToOtherPresenterImpl extends BasePresenter<PayToOtherContract.PayToOtherView>
        implements PayToOtherContract.PayToOtherPresenter {
    /**
     * Holds the most recent WeChat request built by handleWechatResponse. It stays null until a
     * WeChat payment has returned.
     */
    private PayReq payReq;

    /**
     * Returns the stored PayReq as it stands, or null if no WeChat payment has completed yet.
     */
    public PayReq loadApplyStatus(){
        return payReq;
    }

    @Override
    public void loadActStartInfo() {
        super.request(super.getOrderModel().getActStart(), s -> handleStartInfo(s), true);
    }

    private void handleStartInfo(ActStartResp resp) {
        view.showActStartInfo(resp);
    }


    /**
     * Creates the pay order that every order-based flow starts from. The tradeNum in its result
     * feeds the WeChat, Alipay and cash calls.
     */
    private Flowable<BaseBean<ResultResponse<BuyOrderParamsBean>>> requestPayOrder(String userId, double price, String note) {
        return super.getAccountModel().createPayOrder(userId, price, note);
    }

    private void handleAlibabaResponse(AlibabaResponse alibabaResponse) {
        view.openAlibabaPay(alibabaResponse.page);
    }

    private Publisher<BaseBean<AlibabaResponse>> buildAlibabaQuery(BaseBean<ResultResponse<BuyOrderParamsBean>> baseBean) throws Exception {
        return getAccountModel().alibabaPay(baseBean.results.orders.tradeNum);
    }

    private Publisher<BaseBean<WechatResponse>> buildOrderQuery(BaseBean<ResultResponse<BuyOrderParamsBean>> baseBean) throws Exception {
        return getAccountModel().wechatPay(baseBean.results.orders.tradeNum);
    }

    private void handleWechatResponse(WechatResponse weChatPayBean) {
        // The request is stored before it is sent, so a later loadApplyStatus call can return the
        // same instance.
        payReq = weChatPayBean.weixinPayXml;
        WxPayManager.getInstance().pay(payReq);
    }

    @Override
    public void querySellerInfo(String u) {
        super.request(getAccountModel().getSimpleSellerInfo(u),
                resultResponse -> handleSellerInfo(resultResponse),
                s -> handleError(s), true);
    }

    private void handleSellerInfo(ResultResponse resultResponse) {
        view.showSellerInfo(resultResponse.seller);
    }

    private void handleError(String msg) {
        view.showSellerInfoError(msg);
    }

    @Override
    public void loadMyPayWay() {
        super.request(super.getAccountModel().getMyPayWay(), resultResponse -> handlePayWays(resultResponse), true);
    }

    private void handlePayWays(ResultResponse response) {
        view.showMyPayWay(response.myPayWay);
    }

    @Override
    public void payByThirdParty(String u, double s, boolean cPlumVoucher, String note) {
        // When true, the order is followed by a WeChat call, and the returned request is sent
        // through WxPayManager. Otherwise an Alipay call runs, and its page is passed to the view.
        if (cPlumVoucher) {

            super.request(requestPayOrder(u, s, note).flatMap(buyOrderBeanBaseBean -> buildOrderQuery(buyOrderBeanBaseBean)),
                    response -> handleWechatResponse(response), true);

        } else {

            super.request(requestPayOrder(u, s, note).flatMap(buyOrderBeanBaseBean -> buildAlibabaQuery(buyOrderBeanBaseBean)),
                    alibabaResponse -> handleAlibabaResponse(alibabaResponse), true);
        }
    }

    private void handleCbpResponse(PayCBPResponse payCBPResponse) {
        // Reports PayMethod.CASH for any successful response, without reading payCBPResponse.
        view.onTransferSuccess(PayMethod.CASH);
    }

    @Override
    public void payByCash(String u, String p, double s, String note) {
        // The payment password p is used only in the second step, after the order exists, and goes
        // together with its tradeNum to cashPay.
        super.request(requestPayOrder(u, s, note).flatMap(buyOrderParamsBeanBaseBean -> buildAccountTransfer(p, buyOrderParamsBeanBaseBean)),
                payCBPResponse -> handleCbpResponse(payCBPResponse), true);
    }

    private Publisher<BaseBean<PayCBPResponse>> buildAccountTransfer(String p, BaseBean<ResultResponse<BuyOrderParamsBean>> buyOrderParamsBeanBaseBean) throws Exception {
        // If any of the three levels is null, the user gets a data-error toast and cashPay is
        // never called.
        if (buyOrderParamsBeanBaseBean == null ||
                buyOrderParamsBeanBaseBean.results == null ||
                buyOrderParamsBeanBaseBean.results.orders == null) {
            ToastUtils.showToast(App.getInstance().getString(R.string.data_error));
            return Flowable.empty();
        } else {
            return getAccountModel().payCash(buyOrderParamsBeanBaseBean.results.orders.tradeNum, p);
        }
    }

    @Override
    public void transferCbp(String u, String p, double s, String tag) {
        ReqChatTransfer reqChatTransfer = new ReqChatTransfer();
        reqChatTransfer.paymentAmount = s;
        reqChatTransfer.sellerUserIdEncrypt = u;
        // Each transfer variant sets a different payType (3, 4, 5, 6) and passes the matching
        // PayMethod, which is later echoed to onTransferSuccess.
        reqChatTransfer.payType = 3;
        reqChatTransfer.note = tag;

        submitTransfer(reqChatTransfer, p, PayMethod.CBP);
    }

    @Override
    public void transferVoucher(String u, String p, double s, String tag) {
        ReqChatTransfer reqChatTransfer = new ReqChatTransfer();
        reqChatTransfer.paymentAmount = s;
        reqChatTransfer.sellerUserIdEncrypt = u;
        reqChatTransfer.payType = 4;
        reqChatTransfer.note = tag;

        submitTransfer(reqChatTransfer, p, PayMethod.VOUCHER);
    }

    //分享区积分转账
    @Override
    public void transferShareCbp(String u, String p, double s, long shareWalletId, long shareWalletUserId,String note) {
        ReqChatTransfer reqChatTransfer = new ReqChatTransfer();
        reqChatTransfer.paymentAmount = s;

        reqChatTransfer.sellerUserIdEncrypt = u;
        // The share variants also carry the wallet and wallet-owner ids. The plain CBP and voucher
        // transfers leave these fields unset.
        reqChatTransfer.shareWalletId = shareWalletId;
        reqChatTransfer.note=note;
        reqChatTransfer.shareWalletUserId = shareWalletUserId;
        reqChatTransfer.payType = 5;

        submitTransfer(reqChatTransfer, p, PayMethod.SHARE_CBP);
    }

    //分享区积分转账
    @Override
    public void transferShareWagesCbp(String u, String p, double s, long shareWalletId, long shareWalletUserId,String note) {
        ReqChatTransfer reqChatTransfer = new ReqChatTransfer();
        reqChatTransfer.paymentAmount = s;
        reqChatTransfer.sellerUserIdEncrypt = u;
        reqChatTransfer.shareWalletId = shareWalletId;
        reqChatTransfer.shareWalletUserId = shareWalletUserId;
        reqChatTransfer.note = note;
        reqChatTransfer.payType = 6;
        submitTransfer(reqChatTransfer, p, PayMethod.SHARE_WAGES_CBP);
    }

    /**
     * Sends the transfer with the password and wires three outcomes. A success reports pm to the
     * view, a string result goes to onTransferFailed, and an error code and message pair goes to
     * handleTransferError.
     */
    private void submitTransfer(ReqChatTransfer reqChatTransfer, String p, final PayMethod pm) {
        super.request(getAccountModel().chatTransfer(reqChatTransfer, p),
                ordersDetailBean -> handleTransferResult(pm, ordersDetailBean),
                tradeNum -> showTransferDetail(tradeNum),
                (s1, s2) -> handleTransferError(s1, s2), "");
    }

    private void handleTransferResult(PayMethod payMethod, OrdersDetailBean ordersDetailBean) {
        // The returned order detail is not used. Only the pay method chosen by the caller reaches
        // the view.
        view.onTransferSuccess(payMethod);
    }

    private void showTransferDetail(String tradeNum) {
        // The string given to this callback is forwarded unchanged to onTransferFailed.
        view.onTransferFailed(tradeNum);
    }

    private void handleTransferError(String errcode, String errmsg) {
        // Only these two error codes cause a view callback. Any other code produces no view call
        // from this method.
        if (TextUtils.equals(errcode, "OR_100303") || TextUtils.equals(errcode, "OR_100302"))
            view.onTransferRejected();
    }

    @Override
    public void queryChargeForOrders(double f) {
        // The amount f is captured in the callback, so the view receives the queried amount
        // together with the charge.
        super.request(super.getAccountModel().queryCommissionByPayAmount(f), resultResponse -> handleChargeResult(f, resultResponse), true);
    }

    private void handleChargeResult(double f, ResultResponse resultResponse) {
        view.showChargeForOrders(resultResponse.chargeForOrders, f);
    }
}
