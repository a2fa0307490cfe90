/*
 * Drives the recharge screen: it loads recharge options and a baseline list of give-ratio tiers,
 * and before an order is created it fetches the tiers again to see whether the give rate for the
 * chosen amount has changed. getData must run first so that mChargeRatio holds the baseline.
 * confirmRecharge then runs queryGiveRatio, compare and queryOrder in turn, and may stop at a
 * confirmation dialog. Every request goes through RxPresenter.request and reaches the view only on
 * success.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge2

import android.content.Context
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo
import com.zalletia.hobay.data.response.me.assets.RechargeResp2
import com.zalletia.hobay.data.response.me.assets.ServiceChargeRatioResp
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.utils.TextFormatUtils

/**
 * 充值
 */
class RechargePresenter(v: RechargeContract.View) : RxPresenter<RechargeContract.View>(v),
        RechargeContract.Presenter {

    /**
     * The response is not passed to the view, and isDialog is handed straight to request.
     */
    override fun saveOrUpdateUserInvoice(req: ReqInvoiceInfo?, isDialog: Boolean) {
        request(orderModel.saveUserInvoice(req), object : RxPresenter.DataListener<Any> {
            override fun onSuccess(p0: Any?) {
            }
        }, isDialog)

    }

    /**
     * Starts two independent requests. The second one has a null amount, so it only refreshes the
     * cached tiers and never leads to an order.
     */
    override fun getData() {
        request(accountModel.queryChargeGiveAndTotalRechargeList(), object : RxPresenter.DataListener<Any> {
            override fun onSuccess(p0: Any?) {
                mView.showRechargeData(p0 as RechargeResp2)
            }
        }, true)

        queryGiveRatio(null)
    }

    /**
     * Baseline tiers from the last getData. compare pairs each fresh tier with the entry at the
     * same list index here.
     */
    private var mChargeRatio: List<ServiceChargeRatioResp>? = null

    /**
     * Fetches fresh tiers instead of reading the cache, so a rate change since the screen loaded
     * is caught before paying.
     */
    override fun confirmRecharge(money: Double) {
        queryGiveRatio(money)
    }

    override fun queryGiveMoney(money: Double) {
        request(accountModel.queryGiveMoney(money),
                object : RxPresenter.DataListener<Any> {
                    override fun onSuccess(p0: Any?) {
                        p0 as ResultResponse<*>
                        mView.showGiveMoney(p0.chargeGive)

                    }
                }, true)
    }

    override fun saveOrdersInvoice(info: ReqInvoiceInfo?, order: OrderAssociationOrderInfo) {
        request(orderModel.saveOrdersInvoice(info), object : RxPresenter.DataListener<Any> {
            override fun onSuccess(p0: Any?) {
                mView.onOrdersInvoiceSaved(order)
            }

        }, true)

    }

    override fun getInvoiceInfo() {
        request(orderModel.queryUserInvoice(), object : RxPresenter.DataListener<Any> {
            override fun onSuccess(p0: Any?) {
                p0 as ReqInvoiceInfo
                mView.showInvoiceInfo(p0)
            }

        }, true)
    }

    private fun queryOrder(money: Double) {
        request(accountModel.saveServiceFeeOrders(money),
                object : RxPresenter.DataListener<Any> {
                    override fun onSuccess(p0: Any?) {
                        p0 as OrderAssociationOrderInfo
                        mView.showOrderInfo(p0)
                    }
                }, true)
    }

    /**
     * A null money replaces the cache. A non-null money passes the fresh list to compare and
     * leaves the cache untouched.
     */
    private fun queryGiveRatio(money: Double?) {
        request(accountModel.getChargeRatios(),
                object : RxPresenter.DataListener<Any> {
                    override fun onSuccess(p0: Any?) {
                        p0 as ResultResponse<ServiceChargeRatioResp>
                        if (money == null) {
                            mChargeRatio = p0.chargeList
                        } else compare(p0.chargeList, money)
                    }
                }, true)
    }

    private fun compare(list: List<ServiceChargeRatioResp>?,
                        money: Double) {
        // With no baseline there is nothing to compare against, so the order is placed directly.
        if (mChargeRatio == null) {
            queryOrder(money)
            return
        }

        try {
            if (list == null || list.isEmpty()) {
                queryOrder(money)
                return
            }

            // Tiers are half-open, with a null max meaning no upper bound. For example, with tiers
            // [500,1000) and [1000,null), money 1000 matches only the second.
            for ((index, ratio)in list.withIndex()) {
                if (ratio.min <= money && (ratio.max == null || ratio.max!! > money)) {
                    // If the fresh list is longer than the baseline, this index throws and the
                    // catch below places the order. The dialog title shows give times 100 followed
                    // by "%", so give 0.08 reads as 8%.
                    if (ratio.give != mChargeRatio!![index].give) {
                        SelectDialog(mView.getActivity2() as Context)
                                .setTitleText(String.format("当前充值服务费赠送比例为%s，是否继续支付？", TextFormatUtils.multiplyFormatted(ratio.give, 100.0) + "%"))
                                .setLeftTextRes(R.string.cancel)
                                .setRightTextRes(R.string.confirm)
                                .setLeftListener {
                                    // Cancelling reloads the data and the baseline tiers, so the
                                    // next confirm compares against the new rate and raises no
                                    // dialog.
                                    getData()
                                }
                                .setRightListener {
                                    // Accepting the changed rate places the order for the same
                                    // amount.
                                    queryOrder(money)
                                }
                                .show()
                    } else {
                        queryOrder(money)
                    }
                    return
                }
            }
            // No tier covers this amount, so no rate check applies.
            queryOrder(money)
        } catch (e: Exception) {
            // Any failure during the check falls back to placing the order.
            queryOrder(money)
        }
    }


}
