/*
 * Pairs the callbacks a pay screen must implement with the loading requests its presenter serves.
 * Each PayRequester load method ends, on success, in one of the PayView show methods, such as
 * showWallet for the account list.
 */
package com.zalletia.hobay.function.pay;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.data.response.wallet.MyWallet;

public interface PayContract {

    interface PayView extends BaseActions {

        void showWallet(MyWallet myWallet);

        void showChargeResult(ChargePay payResult);

        void showCbpResult(PayMethod payMethod);

        void showOrderExpired();

        void showActStart(ActStartResp resp);
    }

    interface PayRequester {

        void loadOrderPayWays(String orderNumber);

        void loadMyPayWays();

        void loadActStart();
    }
}
