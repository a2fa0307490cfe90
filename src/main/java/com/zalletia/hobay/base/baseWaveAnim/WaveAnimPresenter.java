/*
 * Loads wallet info on each refresh and hands the result to the attached view: the userwallet part
 * on success, or the message on failure.
 */
package com.zalletia.hobay.base.baseWaveAnim;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.staff.RspWalletInfo;

public class WaveAnimPresenter extends BasePresenter<WaveAnimContract.WaveAnimView> implements WaveAnimContract.Refreshable {
    @Override
    public void refresh() {
        super.request(getAccountModel().getWallet(), this::onWalletLoaded, this::onWalletError, true);
    }

    private void onWalletLoaded(RspWalletInfo rspWalletInfo) {
        view.showWalletInfo(rspWalletInfo.userwallet);
    }

    private void onWalletError(String msg) {
        view.showError(msg);
    }
}
