/*
 * Pairs the client-detail view, which can also pick images, with the action that loads one
 * client's info by id and app id.
 */
package com.zalletia.hobay.function.client;

import com.zalletia.hobay.base.view.ImagePickerView;
import com.zalletia.hobay.data.response.client.ClientInfoResp;

public interface ClientInfoContract {
    interface ClientInfoView extends ImagePickerView {
        void showClientInfo(ClientInfoResp result);
    }

    interface ClientInfoActions {
        void loadClientInfo(String clientId, String appId);
    }
}
