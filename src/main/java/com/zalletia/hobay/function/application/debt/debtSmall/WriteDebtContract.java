/*
 * Declares both sides of the debt repayment screen. The presenter takes a payee account to look
 * up, repayment info plus a secure certificate to send, or repayment info to turn into a charge
 * order. It answers through the view's callbacks, one per outcome: user data, a sent debt, a
 * specific send failure, or a charge order paired with the request that produced it.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.data.response.wallet.ChargePay;

public interface WriteDebtContract {

    interface WriteDebtPresenter {
        /**
         * 查询收款方信息
         *
         * @param account 收款人账号
         */
        void queryUserInfo(String account);

        /**
         * 发起还债
         *
         * @param debtInfo 还债信息
         */
        void sendDebt(ReqSendDebtInfo debtInfo, String secureCertificate);

        /**
         * 生成订单
         *
         * @param debtInfo 还债信息
         */
        void requestChargeOrder(ReqSendDebtInfo debtInfo);
    }

    interface WriteDebtView extends BaseActions {

        void showError(String errorMsg);

        void showToast(String msg);

        void showUserInfo(RspUserInfo data);

        void showDebtSent();

        void showBalanceInsufficient();

        void showPasswordError();

        void showOrderError();

        void showChargeOrder(ChargePay chargePay, ReqSendDebtInfo debtInfo);
    }
}
