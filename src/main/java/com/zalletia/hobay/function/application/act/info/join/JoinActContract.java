/*
 * Defines the two sides of the signup flow: the view that receives the created order for payment,
 * and the callback that submits a JoinActRequest.
 */
package com.zalletia.hobay.function.application.act.info.join;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.act.JoinActRequest;
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean;

public interface JoinActContract {

    interface JoinActView extends BaseActions {
        void showPayOrder(BuyOrderParamsBean orderParamsBean);
    }

    interface SubmitCallback {
        void submitJoin(JoinActRequest request);
    }
}
