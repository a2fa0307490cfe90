package com.zalletia.hobay.base.baseWaveAnim;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.staff.RspWalletInfo;

/**
 * Contract between the wave screen and its presenter: the presenter offers a refresh, and the view
 * receives wallet data or an error message.
 */
public interface WaveAnimContract {
    interface Refreshable {
        void refresh();
    }

    interface WaveAnimView extends BaseActions {
        void showWalletInfo(RspWalletInfo.UserwalletBean payWalletInfo);

        void showError(String msg);
    }
}
