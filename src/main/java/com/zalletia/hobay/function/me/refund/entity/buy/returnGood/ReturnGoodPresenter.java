/*
 * Loads logistics companies and submits return-goods info through the account model using
 * BasePresenter.request. The company list from the response goes to the view's showCompanies, and
 * a completed submit calls showSuccess. attachView must run before either call, because both
 * callbacks use view.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.returnGood;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.refund.RefundReturnGoodsInfo;
import com.zalletia.hobay.data.response.ResultResponse;

public class ReturnGoodPresenter extends BasePresenter<ReturnGoodContract.View2> implements ReturnGoodContract.Presenter {

    @Override
    public void loadCompanies() {
        super.request(this.getAccountModel().getLogisticsCompanies(), res -> this.onCompaniesLoaded(res), true);
    }

    private void onCompaniesLoaded(ResultResponse res) {
        view.showCompanies(res.logisticscompanyList);
    }

    @Override
    public void submitRefund(RefundReturnGoodsInfo info) {
        super.request(this.getAccountModel().submitReturnGoods(info), () -> this.loadApplyStatus(), true);
    }

    /**
     * Only forwards to showSuccess on the view.
     */
    private void loadApplyStatus() {
        view.showSuccess();
    }
}
