/*
 * Declares the two sides of the pay-to-another-user screen. The presenter operations load wallet,
 * activity and seller data, work out fees, and start transfers or third-party payments. The view
 * callbacks receive each result. An implementation answers every presenter call through one or
 * more of these view methods.
 */
package com.zalletia.hobay.function.pay.qrPay.payToOther;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.response.qr.SimpleSellerInfo;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.data.response.wallet.MyWallet;

public interface PayToOtherContract {
    interface PayToOtherView extends BaseActions {
        void showSellerInfo(SimpleSellerInfo sellerInfo);

        void showSellerInfoError(String msg);

        void onTransferSuccess(PayMethod paySuccessModel);

        void onTransferFailed(String msg);

        void onTransferRejected();

        void openAlibabaPay(String page);

        void showActStartInfo(ActStartResp actStartResp);

        void showMyPayWay(MyWallet myPayWay);

        /**
         * Also receives the amount that was queried, so the view can match the charge to the value
         * it asked about.
         */
        void showChargeForOrders(ChargePay chargePay, double f);
    }

    interface PayToOtherPresenter {
        void loadActStartInfo();

        void loadMyPayWay();

        /**
         * The boolean chooses between the two third-party flows. The implementation uses the
         * WeChat route when it is true and the Alipay route when it is false.
         */
        void payByThirdParty(String u, double p, boolean cPlumVoucher, String note);

        void querySellerInfo(String u);

        void queryChargeForOrders(double f);

        //分享积分转账
        void transferShareCbp(String u, String p, double s, long shareWalletId, long shareWalletUserId, String note);

        void payByCash(String u, String p, double s, String note);

        /**
         * Here the note is passed as tag, while the share-wallet variants take it as note.
         */
        void transferCbp(String u, String p, double s, String tag);

        void transferShareWagesCbp(String u, String p, double s, long shareWalletId, long shareWalletUserId,String note);

        void transferVoucher(String u, String p, double s, String tag);
    }
}
