/*
 * Declares both sides of the buyer order-detail screen. View2 lists the callbacks the presenter
 * invokes with loaded data, messages, loading state and swap or delayed-delivery outcomes.
 * Presenter lists the requests the screen issues.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.buy.detail;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;

public interface BuyEntityOrderDetailContract {

    interface View2 extends BaseActions {
        void showOrderDetail(OrdersDetailBean bean);

        void showError(String msg);

        void onActionSuccess();

        void showToast(String toast);

        void showMessage(String msg);
        void showFailure(String msg);

        void showLoading();
        void dismissLoading();

        void onDelayApplied();
        void onDelayRejected();

        void onSwapAccepted();
        void onSwapRejected();
        void onSwapConfirmed(long orderId);
    }

    interface Presenter {
        /**
         * The implementing presenter passes id and state on as the order id and the selfOrder
         * value of the detail request.
         */
        void loadOrderDetail(long id, int state);

        void sendOrderAction(long actionId, long orderId, String data);

        void loadSwapOrder(long orderId);

        void requestDelayedDelivery(long orderId, int orderType);

        void confirmSwapOrder(long orderId, int swapType, long baseProductId, String remark);
    }
}
