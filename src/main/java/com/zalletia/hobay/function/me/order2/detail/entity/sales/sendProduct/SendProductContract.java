/*
 * Defines the calls between the shipping screen and its presenter. Presenter holds the requests,
 * and View2 receives the results: the company list, the shipping result, the follow-up after
 * refund info is accepted, and failure messages.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.sales.sendProduct;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.refund.ReqRefuseRefundInfo;
import com.zalletia.hobay.data.response.order.LogisticInfo;

import java.util.List;

public interface SendProductContract {

  interface View2 extends BaseActions {

    void showLogisticCompanies(List<LogisticInfo> logisticInfos);

    void onSendSuccess();

    void submitLogistics();

    void showTip(String msg);

    void showWarning(String msg);

  }

  interface Presenter {
    /**
     * deliveryCompany and deliveryCode come from the chosen company's name and code; expressId
     * receives the seller id argument.
     */
    void sendProduct(long orderId, int payType, int freight, long expressId,
        String trackingNo, String deliveryCompany, String deliveryCode);

    void fetchLogisticCompanies();

    void sendRefundInfo(ReqRefuseRefundInfo refuseRefundList);
  }
}
