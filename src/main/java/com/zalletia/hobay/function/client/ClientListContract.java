/*
 * Pairs the list screen's callback, which receives one page of clients, with the action that
 * requests a page by number and partner status.
 */
package com.zalletia.hobay.function.client;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.client.ClientResp;

import java.util.List;

public interface ClientListContract {

    interface ClientListView extends BaseActions {
        void showClients(List<ClientResp> clients);
    }

    interface ClientListActions {
        void loadPage(int pageNum, Integer partnerStatus);
    }
}
