/*
 * Contract of the service-charge recharge screens and RechargePresenter. The presenter reports
 * through the show... callbacks; each hands its result on to the name the recharge screens
 * implement (getDataSuccess, queryGiveMoney, confirmRechargeSuccess, saveInvoiceSuccess,
 * getInvoiceInfoSuccess), and View2, the view of the recharge result screen, hands them on once
 * more to its own names. RechargeCall is what the amount tiles of the first recharge screen report:
 * a tapped custom tile asks for an amount, a chosen amount previews the member grade it reaches.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge2;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo;
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo;
import com.zalletia.hobay.data.response.me.assets.RechargeBean;
import com.zalletia.hobay.data.response.me.assets.RechargeResp2;

public interface RechargeContract {

    interface View extends BaseActions {

        /** Recharge tiers, member grades and the total recharged so far. */
        default void getDataSuccess(RechargeResp2 info) {
        }

        /** The bonus for an amount the user typed. */
        default void queryGiveMoney(RechargeBean bean) {
        }

        /** The recharge order, or null when none was created. */
        default void confirmRechargeSuccess(OrderAssociationOrderInfo order) {
        }

        /** The invoice of the order is stored; the order can be paid. */
        default void saveInvoiceSuccess(OrderAssociationOrderInfo order) {
        }

        /** The user's saved invoice details. */
        default void getInvoiceInfoSuccess(ReqInvoiceInfo info) {
        }

        default void showRechargeData(RechargeResp2 data) {
            getDataSuccess(data);
        }

        default void showGiveMoney(RechargeBean bean) {
            queryGiveMoney(bean);
        }

        default void showOrderInfo(OrderAssociationOrderInfo order) {
            confirmRechargeSuccess(order);
        }

        default void onOrdersInvoiceSaved(OrderAssociationOrderInfo order) {
            saveInvoiceSuccess(order);
        }

        default void showInvoiceInfo(ReqInvoiceInfo info) {
            getInvoiceInfoSuccess(info);
        }
    }

    /** The recharge result screen: the grade after the recharge, the rest under its own names. */
    interface View2 extends View {

        void showGradeUpgrade(RechargeResp2 data);

        void onInvoiceInfo(ReqInvoiceInfo data);

        void onOrderAssociation(OrderAssociationOrderInfo data);

        void onOrderAssociationFailed(OrderAssociationOrderInfo data);

        void onRechargeBean(RechargeBean data);

        @Override
        default void getDataSuccess(RechargeResp2 info) {
            showGradeUpgrade(info);
        }

        @Override
        default void getInvoiceInfoSuccess(ReqInvoiceInfo info) {
            onInvoiceInfo(info);
        }

        @Override
        default void confirmRechargeSuccess(OrderAssociationOrderInfo order) {
            onOrderAssociation(order);
        }

        @Override
        default void saveInvoiceSuccess(OrderAssociationOrderInfo order) {
            onOrderAssociationFailed(order);
        }

        @Override
        default void queryGiveMoney(RechargeBean bean) {
            onRechargeBean(bean);
        }
    }

    /** The amount tiles of the recharge screen. */
    interface RechargeCall {

        /** Opens the custom amount input, preset to the given amount. */
        void inoutMoney(Double inputMoney);

        /** Shows the member grade that paying this amount reaches. */
        void changeLevel(Double cur);

        /** The empty custom tile was tapped: ask for the amount. */
        default void confirmRecharge(double money) {
            inoutMoney(money);
        }

        /** A tile with an amount was chosen. */
        default void queryGiveMoney(double money) {
            changeLevel(money);
        }
    }

    interface Presenter {

        void saveOrUpdateUserInvoice(ReqInvoiceInfo req, boolean isDialog);

        /** Stores the invoice details without a progress dialog. */
        default void saveOrUpdateUserInvoice(ReqInvoiceInfo req) {
            saveOrUpdateUserInvoice(req, false);
        }

        void getData();

        void confirmRecharge(double money);

        void queryGiveMoney(double money);

        void saveOrdersInvoice(ReqInvoiceInfo info, OrderAssociationOrderInfo order);

        void getInvoiceInfo();
    }
}
