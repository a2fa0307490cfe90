/*
 * Requests one page of ten clients for a given partnerStatus and forwards the page's result list
 * to the attached view's showClients. Errors go to an empty handler, so this presenter sends the
 * view nothing when a request fails.
 */
package com.zalletia.hobay.function.client;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.client.ClientResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class ClientListPresenter extends BasePresenter<ClientListContract.ClientListView> implements ClientListContract.ClientListActions {
    @Override
    public void loadPage(int pageNum, Integer partnerStatus) {
        request(getOrderModel().getClientList(pageNum, 10, partnerStatus),
                info -> dispatchResult(info),
                msg -> ignoreError(msg));
    }

    private void dispatchResult(RspSearchInfo<ClientResp> info) {
        view.showClients(info.result);
    }

    private static void ignoreError(String msg) {
    }
}
