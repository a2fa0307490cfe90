/*
 * Splits the scanner screen into roles. ScanRequester is what QRPresenter offers, and QRView is
 * what the presenter calls back on. ResultView exposes onScanFinished, the presenter and
 * getActivity2.
 */
package com.zalletia.hobay.function.home.qr;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.base.view.BaseActivity;

public interface QRContract {
    interface ScanRequester {
        /**
         * 核销卡券
         * 验证成功的话，activity会finish, 查看验证结果见{@link QRActivity#RESULT_VERIFIED}
         */
        void verifyCoupon(long orderId, int idType, int exchangeType, long shopId, String serialNo);
    }

    interface QRView extends BaseActions {

        void showMessage(String message);

        void onScanFinished(boolean scanError);

        /**
         * 卡券验证结束
         */
        void onCouponVerified();
    }

    interface ResultView {
        void onScanFinished(boolean scanError);

        QRPresenter getPresenter();

        BaseActivity getActivity2();
    }

}
