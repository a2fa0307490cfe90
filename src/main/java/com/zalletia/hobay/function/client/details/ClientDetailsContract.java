/*
 * Pairs the client-details screen with its presenter. The presenter loads or deletes a client by
 * id, and the view displays the result.
 */
package com.zalletia.hobay.function.client.details;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.client.ClientInfoResp;

public interface ClientDetailsContract {

  interface ClientDetailsView extends BaseActions {

    void showClientInfo(ClientInfoResp clientInfoResp);

    void showDeleteSuccess();
  }

  interface ClientDetailsPresenter {

    void loadClientInfo(long clientId);

    void deleteClient(long clientId);
  }
}
