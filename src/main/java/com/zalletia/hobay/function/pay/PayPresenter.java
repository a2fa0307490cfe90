/*
 * Drives the pay screen. Each method starts a network request through the account or order model
 * and, on success, passes the result to the matching PayView method. The payment requests take the
 * order ids, order numbers and trade number from an OrderParamsBean, plus a password, and report
 * which PayMethod succeeded through showCbpResult. formatCountdown is a separate helper that turns
 * remaining milliseconds into a styled minute-and-second label.
 */
package com.zalletia.hobay.function.pay;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;
import com.zalletia.hobay.data.response.cash.PayCBPResponse;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.utils.DisplayUtils;

public class PayPresenter extends BasePresenter<PayContract.PayView> implements PayContract.PayRequester {

    @Override
    public void loadOrderPayWays(String orderNumber) {
        request(getAccountModel().queryCommissionByOrderNum(orderNumber), response ->
                onOrderPayWaysLoaded(response), true);
    }

    /**
     * One response feeds two view updates, in this order: the pay accounts, then the charge
     * information for the orders.
     */
    private void onOrderPayWaysLoaded(ResultResponse response) {
        view.showWallet(response.myPayWay);
        view.showChargeResult(response.chargeForOrders);
    }

    @Override
    public void loadMyPayWays() {
        request(getAccountModel().getMyPayWay(), response -> onMyPayWaysLoaded(response), true);
    }

    private void onMyPayWaysLoaded(ResultResponse response) {
        view.showWallet(response.myPayWay);
    }

    @Override
    public void loadActStart() {
        request(getOrderModel().getActStart(), resp -> onActStartLoaded(resp), true);
    }

    private void onActStartLoaded(ActStartResp resp) {
        view.showActStart(resp);
    }

    public void requestOrderPay(OrderParamsBean orderParamsBean, String password) {
        request(getAccountModel().payCbpOrders(orderParamsBean.orderIds,
                orderParamsBean.orderNums, orderParamsBean.tradeNum, password), response ->
                onCbpPaid(response), null, (code, msg) -> onPayError(code, msg), "");
    }

    private void onCbpPaid(PayCBPResponse response) {
        view.showCbpResult(PayMethod.CBP);
    }

    /**
     * Only the two listed codes reach the view, as showOrderExpired; any other error code triggers
     * nothing here.
     */
    private void onPayError(String code, String msg) {
        if (TextUtils.equals(code, "OR_100303") || TextUtils.equals(code, "OR_100302")) {
            view.showOrderExpired();
        }
    }

    public void requestVoucherPay(OrderParamsBean orderParamsBean, String password) {
        request(getAccountModel().payWelfareOrders(orderParamsBean.orderIds,
                orderParamsBean.orderNums, orderParamsBean.tradeNum, password),
                response -> onVoucherPaid(response), true);
    }

    private void onVoucherPaid(PayCBPResponse response) {
        view.showCbpResult(PayMethod.VOUCHER);
    }

    public void requestSharePay(OrderParamsBean orderParamsBean, long shareId, long shareType,
                                String password, boolean isCbpType) {
        // isCbpType picks both the path sent to the server and the PayMethod reported back, so the
        // two always agree: true gives payShareCBP and SHARE_CBP, false gives payShareWagesCBP and
        // SHARE_WAGES_CBP.
        request(getAccountModel().payOrdersByPath(orderParamsBean.orderIds,
                orderParamsBean.orderNums, orderParamsBean.tradeNum, shareId, shareType, password,
                isCbpType ? "payShareCBP" : "payShareWagesCBP"),
                response -> onSharePaid(isCbpType, response), true);
    }

    private void onSharePaid(boolean isCbpType, PayCBPResponse response) {
        view.showCbpResult(isCbpType ? PayMethod.SHARE_CBP : PayMethod.SHARE_WAGES_CBP);
    }

    SpannableString formatCountdown(long durationInMillis) {
        // For example, 125000 ms gives 125000 / 60 / 1000 = 2 minutes and (125000 % 60000) / 1000
        // = 5 seconds, shown as 02 and 05. Minutes are not capped, so 6000000 ms shows 100.
        long minutes = durationInMillis / 60 / 1000;
        long seconds = (durationInMillis % 60000) / 1000;
        String strMinute = String.valueOf(minutes);
        if (minutes < 10) {
            strMinute = "0" + strMinute;
        }
        String strSecond = String.valueOf(seconds);
        if (seconds < 10) {
            strSecond = "0" + strSecond;
        }
        String text = App.getInstance().getString(R.string.countdown_time, strMinute, strSecond);
        SpannableString span = new SpannableString(text);
        // The first four characters of the formatted text are drawn at 16sp and the rest at 12sp.
        // The countdown_time string must therefore put the part meant to be larger in those first
        // four positions.
        span.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.spToPx(16)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.spToPx(12)), 4, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }
}
