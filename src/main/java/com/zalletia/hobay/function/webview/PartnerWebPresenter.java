/*
 * Fetches the harmony state from the account model and hands the PartnerTypeRsp it returns
 * straight to the attached view.
 */
package com.zalletia.hobay.function.webview;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp;

public class PartnerWebPresenter extends BasePresenter<PartnerContract.PartnerView> implements PartnerContract.PartnerPresenter {

    @Override
    public void loadPartnerType() {
        // The response goes only to handlePartnerType. This relies on the view having been
        // attached first, as WebViewFragment.createPresenter does.
        super.request(super.getAccountModel().getHarmonyState(),rsp -> handlePartnerType(rsp),true);
    }

    private void handlePartnerType(PartnerTypeRsp rsp) {

        view.showPartnerType(rsp);
    }
}
