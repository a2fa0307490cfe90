/*
 * Fetches partner pages of size ten, with an optional keyword, from the account model, and deletes
 * partners by id. The outcome is sent to the attached view, and the page number decides whether
 * results and errors count as load-more.
 */
package com.zalletia.hobay.function.me.partner.mepartner;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.me.partner.MePartnerBean;
import com.zalletia.hobay.data.response.me.partner.MePartnerResp;

public class MePartnerPresenter extends BasePresenter<MePartnerContract.MePartnerView> implements MePartnerContract.MePartnerPresenterContract {
    @Override
    public void loadPartners(int page) {
        // A null keyword is used for the list without a search.
        loadPartners(page, null);
    }

    @Override
    public void loadPartners(int page, String keyword) {
        super.request(super.getAccountModel().getPartnerList(page, 10, keyword), bean -> {
            onPartnersLoaded(page, bean);
        }, msg -> onLoadFailed(page, msg), true);
    }

    private void onPartnersLoaded(int page, MePartnerBean bean) {
        // Page 1 is reported as a fresh load and any other page as load-more.
        view.showPartners(bean, page != 1);
    }

    private void onLoadFailed(int page, String msg) {
        // The failure message is not passed on; the view is only told whether the failed page was
        // a load-more.
        view.showLoadMoreError(page != 1);
    }

    @Override
    public void deletePartner(MePartnerResp item, int position) {
        super.request(super.getAccountModel().deletePartner(item.id), () -> onDeleteDone(position), true);
    }

    private void onDeleteDone(int position) {
        // The view receives back the position given in deletePartner so it can remove that row.
        view.onDeleteSuccess(position);
    }
}
