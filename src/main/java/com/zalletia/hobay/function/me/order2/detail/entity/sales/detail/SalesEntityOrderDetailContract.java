/*
 * Both sides of the seller's order detail (physical goods, also the bargain and auction variant).
 * View2 gets the loaded order, the failures and the outcome of the seller's actions; Presenter
 * loads the order and runs those actions: refuse with a reason, accept, and extend the receipt
 * deadline.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.sales.detail;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;

public interface SalesEntityOrderDetailContract {

    interface View2 extends BaseActions {
        void showOrderDetail(OrdersDetailBean data);

        /** A request failed with the server's message (may be empty). */
        void showError(String message);

        /** The order itself could not be loaded. */
        void onLoadFailed(String message);

        void onDelayReceiveSuccess();

        /** The order was accepted: the screen empties and reloads (RxBus 14). */
        void hideContent();

        /** The order was refused: the screen empties, then every order screen reloads (RxBus 14). */
        void hideContentAndNotify();

        /** The order no longer exists. */
        void dismissLoading();
    }

    interface Presenter {
        /** sellOrBuy is the side the order is looked at from: 2 for the seller. */
        void loadOrderDetail(long orderId, int sellOrBuy);

        /** Refuses an order waiting for confirmation, with the reason the seller picked. */
        void cancelOrder(long orderId, String reason);

        /** Accepts an order waiting for confirmation. */
        void confirmReceive(long orderId);

        /** Extends the receipt deadline once; orderType 1 is the buyer's request, others the seller's. */
        void extendReceive(long orderId, int orderType);
    }
}
