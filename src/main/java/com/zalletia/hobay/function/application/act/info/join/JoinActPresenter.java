/*
 * Sends the signup request through the order model and passes the resulting order to the attached
 * view's showPayOrder.
 */
package com.zalletia.hobay.function.application.act.info.join;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.act.JoinActRequest;
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean;

public class JoinActPresenter extends BasePresenter<JoinActContract.JoinActView> implements
        JoinActContract.SubmitCallback {

    @Override
    public void submitJoin(JoinActRequest request) {
        // On success, the response data goes to onOrderSuccess.
        super.request(super.getOrderModel().joinAct(request), data -> {
            onOrderSuccess(data);
        }, true);
    }

    private void onOrderSuccess(BuyOrderParamsBean data) {
        // view is the fragment that attached itself in JoinActFragment.createPresenter.
        view.showPayOrder(data);
    }
}
