/*
 * Fetches the store info and product pages through the account model and passes the results to the
 * attached view, saving the store type in preferences along the way. Both requests go through
 * BasePresenter.request with the same trailing true flag.
 */
package com.zalletia.hobay.function.me.partner.high.plan;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.utils.UserPrefs;

public class PlanPresenterImpl extends BasePresenter<PlanContract.PlanView> implements PlanContract.PlanPresenter {

    @Override
    public void loadStoreInfo() {
        super.request(super.getAccountModel().getStoreInformation(), data -> {
            handleStoreInfo(data);
        }, true);
    }

    private void handleStoreInfo(RspLoginResponse response) {
        // storeInformationType is saved under "haveShop" before the view is updated.
        UserPrefs.getInstance().saveInt("haveShop", response.storeInformationType);
        view.showStoreInfo(response);
    }

    @Override
    public void loadProducts(long userId, int page) {
        // Always asks for 10 items per page, the size that the activity's page calculation and
        // hasMore check assume.
        super.request(super.getAccountModel().getProductList(page, 10, 2, null), data -> {
            handleProducts(page, data);
        }, true);
    }

    private void handleProducts(int page, RspSearchInfo data) {
        // Any page after the first is treated as a load-more, so the view appends; page 1 replaces
        // the list.
        view.showProducts(data, page > 1);
    }
}
