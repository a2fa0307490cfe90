/*
 * Loads one client's details and deletes a client for the details screen. Both calls go through
 * request with the order model, and on success they call back into the view. Failures reach
 * handlers with empty bodies, so the view is not told about them.
 */
package com.zalletia.hobay.function.client.details;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.client.ClientInfoResp;

public class ClientDetailsPresenterImpl
        extends BasePresenter<ClientDetailsContract.ClientDetailsView>
        implements ClientDetailsContract.ClientDetailsPresenter {

  @Override
  public void loadClientInfo(long clientId) {
    // On success, the response passes unchanged to view.showClientInfo.
    request(getOrderModel().getClientInfo(clientId), this::onClientInfoLoaded,
            ClientDetailsPresenterImpl::logLoadError);
  }

  /**
   * The method body is empty, so a failed load makes no call on the view from this class.
   */
  private static void logLoadError(String msg) {
  }

  private void onClientInfoLoaded(ClientInfoResp clientInfoResp) {
    view.showClientInfo(clientInfoResp);
  }

  @Override
  public void deleteClient(long clientId) {
    // This call passes an extra false argument that loadClientInfo does not pass.
    request(getOrderModel().deleteClient(clientId), this::onDeleteSuccess,
            ClientDetailsPresenterImpl::logDeleteError, false);
  }

  private static void logDeleteError(String msg) {
  }

  private void onDeleteSuccess() {
    view.showDeleteSuccess();
  }
}
