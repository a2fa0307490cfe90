/*
 * Pairs the return-goods screen's presenter actions, loading logistics companies and submitting
 * return info, with the view callbacks that receive the company list and report a successful
 * submit.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.returnGood;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.refund.RefundReturnGoodsInfo;
import com.zalletia.hobay.data.response.order.LogisticInfo;

import java.util.List;

public interface ReturnGoodContract {

    interface Presenter  {

        void loadCompanies();

        void submitRefund(RefundReturnGoodsInfo info);
    }

    interface View2 extends BaseActions{
        void showCompanies(List<LogisticInfo> res);

        void showSuccess();
    }
}
