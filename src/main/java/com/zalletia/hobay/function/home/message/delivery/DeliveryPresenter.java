/*
 * Fetches delivery orders ten at a time and forwards them to the view. The current page is kept in
 * pageNum, so refreshes and load-more requests share one counter.
 */
package com.zalletia.hobay.function.home.message.delivery;

import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class DeliveryPresenter extends RxPresenterKT<DeliveryContract.DeliveryView> implements DeliveryContract.DeliveryLoader {


    private int pageNum;

    public DeliveryPresenter() {
    }


    @Override
    public void requestData(boolean append) {
        // Appending moves to the next page and a refresh restarts at 1; for example, after pages
        // 1, 2 and 3, a refresh requests page 1 again.
        if (append) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        super.request(super.getAccountModel().getOrderList(3,1,1, pageNum, 10),
                responseBody -> onDataLoaded(append, responseBody),
                msg -> onDataError(append, msg),true);
    }

    private void onDataLoaded(boolean append, ResultResponse<RspSearchInfo<OrdersDetailBean>> responseBody) {
        view.showOrders((responseBody.page).result, append);
    }

    private void onDataError(boolean append, String msg) {
        view.showMessage(msg);
        if (append) {
            // Steps pageNum back so that the next load-more asks for the same page again; a failed
            // refresh only passes the message on.
            pageNum--;
            view.onLoadMoreFail();
        }
    }

}
