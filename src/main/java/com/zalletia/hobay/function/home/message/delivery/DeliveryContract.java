/*
 * Defines both sides of the delivery list: the view receives orders and failure signals, and the
 * loader fetches either a first page or, with append true, the next one.
 */
package com.zalletia.hobay.function.home.message.delivery;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;

import java.util.List;

public interface DeliveryContract {

    interface DeliveryView extends BaseActions {
        void showOrders(List<OrdersDetailBean> orders, boolean append);

        void onLoadMoreFail();

        void showMessage(String msg);
    }

    interface DeliveryLoader {
        void requestData(boolean append);
    }
}
