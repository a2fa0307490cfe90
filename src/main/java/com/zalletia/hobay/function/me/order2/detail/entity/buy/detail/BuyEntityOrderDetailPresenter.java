/*
 * Runs the network calls behind the buyer order-detail screen through RxPresenterKT.request and
 * sends each outcome to the view. It covers detail loading, generic order actions, swap-order
 * loading, delayed-delivery requests and swap confirmation. Each request takes a success callback
 * and a message callback. Most also take a callback for coded server states, which receives an
 * order code and a message, and a progress text.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.buy.detail;

import com.zalletia.hobay.base.presenter.RequestConfig;
import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.flutter.FlutterConstant;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.Flowable;

public class BuyEntityOrderDetailPresenter extends RxPresenterKT<BuyEntityOrderDetailContract.View2>
        implements BuyEntityOrderDetailContract.Presenter {

    @Override
    public void loadOrderDetail(long orderId, int selfOrder) {
        RequestConfig<OrdersDetailBean> requestConfig = new RequestConfig<>();
        requestConfig.dataListener = this::showOrderDetail;
        // Error toasts are off because the error text goes to view.showError instead. Loading is
        // shown at the start of the request and hidden when it finishes.
        requestConfig.showErrorToast = false;
        requestConfig.errorListener = this::showError;
        requestConfig.otherStateListener = this::handleOrderCode;
        requestConfig.showLoading = true;
        requestConfig.hideLoadingOnFinish = true;
        request(getAccountModel().getOrderDetail(orderId, selfOrder), requestConfig);
    }

    private void showOrderDetail(OrdersDetailBean orderDetail) {
        view.showOrderDetail(orderDetail);
    }

    private void showError(String msg) {
        view.showError(msg);
    }

    private void handleOrderCode(String orderCode, String msg) {
        switch (orderCode) {
            // OR_100505 only clears the loader, with no message. Every other code is shown as a
            // toast.
            case "OR_100505":
                view.dismissLoading();
                break;
            default:
                ToastUtils.showToast(msg);
        }
    }


    @Override
    public void sendOrderAction(long actionId, long orderId, String data) {
        // On success the view is told through onActionSuccess; failure messages go to
        // view.showToast.
        request(getAccountModel().sendAction(actionId, orderId, data), this::refreshOrder, this::showToast, true);
    }

    private void refreshOrder() {
        view.onActionSuccess();
    }

    private void showToast(String msg) {
        view.showToast(msg);
    }

    @Override
    public void loadSwapOrder(long orderId) {
        // Coded server states here only hide progress, and the string is the progress text shown
        // while the request runs.
        request(getAccountModel().getSwapOrder(orderId), this::onDelayRejected, this::showFailure, this::onActionError, "正在加载...");
    }

    private void onDelayRejected() {
        view.showLoading();
    }

    private void showFailure(String msg) {
        view.showFailure(msg);
    }

    private void onActionError(String tag, String msg) {
        view.hideProgress();
    }

    @Override
    public void requestDelayedDelivery(long orderId, int orderType) {
        Flowable task;
        // orderType 1 uses applyDelayedDelivery; every other value uses applyDelayedDeliveryOther.
        if (orderType == 1) {
            task = getAccountModel().applyDelayedDelivery(orderId);
        } else {
            task = getAccountModel().applyDelayedDeliveryOther(orderId);
        }
        // Failure messages reach view.showFailure, and coded states only hide progress.
        request(task, this::onDelayApplied, this::showDelayError, this::onDelayError, "正在申请延长发货...");
    }

    private void onDelayApplied() {
        view.onDelayRejected();
    }

    private void showDelayError(String msg) {
        view.showFailure(msg);
    }

    private void onDelayError(String tag, String msg) {
        view.hideProgress();
    }

    @Override
    public void confirmSwapOrder(long orderId, int swapType, long baseProductId, String remark) {
        request(getAccountModel().confirmSwap(orderId, swapType, baseProductId, remark), () -> {
            view.onSwapConfirmed(orderId);

            // After the view handles the confirmed order id, the swap.confirm. notification is
            // sent through FlutterConstant with no arguments.
            FlutterConstant.INSTANCE.invokeMethodClusterNotification("swap.confirm.", null);
        }, this::showMessage, this::handleOrderStatus, "正在加载...");
    }

    /**
     * Confirms receipt of the goods with the buyer's (already encrypted) pay password. The outcome
     * reaches the view as confirmSwapOrder's does: onSwapConfirmed, showFailure, and the
     * password codes OR_100600 / OR_100601.
     */
    public void confirmReceive(long orderId, int payType, long sellerUserId, String encryptedPassword) {
        request(getAccountModel().consumeOrder(orderId, payType, sellerUserId, encryptedPassword),
                () -> view.onSwapConfirmed(orderId), this::showMessage, this::handleOrderStatus, "正在加载...");
    }

    /** Customer service of the order: asks for the service phone number, which the view dials. */
    public void loadApplyStatus() {
        queryPhone();
    }

    private void showMessage(String msg) {
        view.showFailure(msg);
    }

    private void handleOrderStatus(String code, String msg) {
        view.hideProgress();
        // OR_100600 maps to onSwapAccepted and OR_100601 to onSwapRejected; any other code only
        // hides progress.
        switch (code) {
            case "OR_100600":
                view.onSwapAccepted();
                break;
            case "OR_100601":
                view.onSwapRejected();
                break;
        }
    }
}
