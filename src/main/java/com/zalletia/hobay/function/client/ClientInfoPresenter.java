/*
 * Loads one client's details by id and app id and passes the response to the view's
 * showClientInfo. Errors reach an empty handler, so the view hears nothing when the request fails.
 */
package com.zalletia.hobay.function.client;

import com.zalletia.hobay.base.presenter.ImageUploadPresenter;
import com.zalletia.hobay.data.response.client.ClientInfoResp;

public class ClientInfoPresenter extends ImageUploadPresenter<ClientInfoContract.ClientInfoView> implements ClientInfoContract.ClientInfoActions {

    @Override
    public void loadClientInfo(String id, String appId) {
        request(getOrderModel().getClientInfo(id, appId),
                resp -> showInfo(resp),
                msg -> ignoreError(msg), true);
    }

    private void showInfo(ClientInfoResp resp) {
        view.showClientInfo(resp);
    }

    private static void ignoreError(String msg) {
    }
}
