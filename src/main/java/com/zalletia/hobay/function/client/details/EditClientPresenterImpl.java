/*
 * Saves edited client information through the order model. It inherits its image-upload behaviour
 * from ImageUploadPresenter, and on success it tells the view through showSaveSuccess.
 */
package com.zalletia.hobay.function.client.details;

import com.zalletia.hobay.base.presenter.ImageUploadPresenter;
import com.zalletia.hobay.data.response.client.ClientInfoResp;

public class EditClientPresenterImpl
        extends ImageUploadPresenter<EditClientContract.EditClientView>
        implements EditClientContract.EditClientPresenter {

  @Override
  public void saveClient(ClientInfoResp clientInfo) {
    // Failures from this request go to logSaveError, which does nothing. They do not go to
    // onSaveError.
    request(getOrderModel().saveClient(clientInfo), this::onSaveSuccess,
            EditClientPresenterImpl::logSaveError, false);
  }

  private static void logSaveError(String msg) {
  }

  private void onSaveSuccess() {
    view.showSaveSuccess();
  }

  /**
   * The msg argument is ignored here: the view always receives the fixed code -1.
   */
  @Override
  public void onSaveError(String msg) {
    view.showResultCode(-1);
  }
}
