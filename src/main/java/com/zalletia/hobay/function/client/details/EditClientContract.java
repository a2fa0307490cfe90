/*
 * Pairs the edit-client screen with its presenter. The presenter saves a ClientInfoResp, and the
 * view, which also picks images, shows the outcome.
 */
package com.zalletia.hobay.function.client.details;

import com.zalletia.hobay.base.view.ImagePickerView;
import com.zalletia.hobay.data.response.client.ClientInfoResp;

public interface EditClientContract {

  interface EditClientView extends ImagePickerView {

    void showSaveSuccess();

    void showResultCode(int code);
  }

  interface EditClientPresenter {

    void saveClient(ClientInfoResp clientInfo);

    void onSaveError(String msg);
  }
}
