/*
 * Loads the seller's view of an order and runs the seller's actions on it. The detail request
 * shows progress while it runs; a failure reaches onLoadFailed, and the code OR_100505 (the order
 * was deleted) reaches dismissLoading. Refusing, accepting and extending the receipt report their
 * success to the view; their failures are toasted by the base request handling.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.sales.detail;

import com.zalletia.hobay.base.presenter.RequestConfig;
import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.utils.ToastUtils;

import io.reactivex.Flowable;

public class SalesEntityOrderDetailPresenter extends RxPresenterKT<SalesEntityOrderDetailContract.View2>
        implements SalesEntityOrderDetailContract.Presenter {

    @Override
    public void loadOrderDetail(long orderId, int sellOrBuy) {
        RequestConfig<OrdersDetailBean> config = new RequestConfig<>();
        config.dataListener = this::showOrderDetail;
        config.showErrorToast = false;
        config.errorListener = this::onLoadFailed;
        config.otherStateListener = this::onOrderCode;
        config.showLoading = true;
        config.hideLoadingOnFinish = true;
        request(getAccountModel().getOrderDetail(orderId, sellOrBuy), config);
    }

    private void showOrderDetail(OrdersDetailBean data) {
        if (view != null) {
            view.showOrderDetail(data);
        }
    }

    private void onLoadFailed(String message) {
        if (view != null) {
            view.onLoadFailed(message);
        }
    }

    private void onOrderCode(String code, String message) {
        if ("OR_100505".equals(code)) {
            if (view != null) {
                view.dismissLoading();
            }
        } else {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void cancelOrder(long orderId, String reason) {
        request(getAccountModel().refuseVirtualOrder(orderId, reason), this::onRefused, this::showError, true);
    }

    private void onRefused() {
        if (view != null) {
            view.hideContentAndNotify();
        }
    }

    @Override
    public void confirmReceive(long orderId) {
        request(getAccountModel().acceptOrder(orderId), this::onAccepted, this::showError, true);
    }

    private void onAccepted() {
        if (view != null) {
            view.hideContent();
        }
    }

    @Override
    public void extendReceive(long orderId, int orderType) {
        Flowable<BaseBean> call = orderType == 1
                ? getAccountModel().applyDelayedDelivery(orderId)
                : getAccountModel().applyDelayedDeliveryOther(orderId);
        request(call, this::onExtended, this::showError, true);
    }

    private void onExtended() {
        if (view != null) {
            view.onDelayReceiveSuccess();
        }
    }

    private void showError(String message) {
        if (view != null) {
            view.showError(message);
        }
    }
}
