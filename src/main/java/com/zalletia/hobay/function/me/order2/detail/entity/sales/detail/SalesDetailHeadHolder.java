/*
 * Fills the header of a sales order detail from the seller's view. It picks the status text, a
 * secondary tip and optional logistics from orderStatus, and can start a countdown for states with
 * a deadline. The status and tip are joined into one title, with the status drawn larger. The rest
 * of the header shows the shipping address, the buyer's note, the buyer's nickname and the buyer's
 * avatar. For status 1 or 40 it also writes the chosen status text back into item.orderStateText.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.sales.detail;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailHeadHolder;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

public class SalesDetailHeadHolder extends BaseOrderDetailHeadHolder {

    public SalesDetailHeadHolder(ViewGroup parent, View.OnClickListener onClickListener) {
        super(parent, onClickListener);
    }

    @Override
    public void bind(OrdersDetailBean item) {
        super.bind(item);
        boolean showCountDown = false;
        // A string resource id used as the countdown message format. It is only read when
        // showCountDown is true.
        int btnTip = 0;

        String statusText = null;
        String tip = "";
        // The order status codes pick the header: 10 awaits confirmation, 20 and 30 are refunds, 1
        // and 40 await payment, 2 awaits shipping, 3 is shipped, 4 is a finished deal, 5 is
        // cancelled and 50 is received. Each state that shows the countdown also sets btnTip.
        switch (item.orderStatus) {
            case 10:
                statusText = context.getString(R.string.wait_for_confirmed);
                showCountDown = true;
                btnTip = R.string.automatic_cancel_and_refund_in_many_time;
                break;
            case 20:// 退款中
                statusText = context.getString(R.string.refund_ing);
                break;
            case 30:
                statusText = context.getString(R.string.refund_ing_both);
                break;
            case 1:
            case 40:
                statusText = context.getString(R.string.wait_for_pay);
                showCountDown = true;
                btnTip = R.string.automatic_close_in_many_time;
                // Status 40 uses the other-party payment text, while status 1 keeps the plain
                // waiting-for-payment text.
                if (item.orderStatus == 40) {
                    statusText = context.getString(R.string.wait_for_pay_other);
                }
                // For a swap order the paired swapOrder's status decides the text instead: 40
                // shows the other-party text, 1 shows a prompt for this user to pay, and any other
                // value leaves the text chosen above.
                if (item.isSwap() && item.swapOrder != null) {
                    if (item.swapOrder.orderStatus == 40) {
                        statusText = context.getString(R.string.wait_for_pay_other);
                    } else if (item.swapOrder.orderStatus == 1) {
                        statusText = "待您付款";
                    }
                }
                // The text is stored on the bean so that other code reading the same item sees the
                // status chosen here.
                item.orderStateText = statusText;

                break;
            case 2:
                statusText = context.getString(R.string.wait_for_send_product);
                break;
            case 3:
                statusText = context.getString(R.string.already_send_product);
                showLogistics(item);
                btnTip = R.string.automatic_confirm_receive_goods;
                showCountDown = true;
                // Shipped swap orders show the logistics info but no automatic-receipt countdown.
                if (item.isSwap()) showCountDown = false;
                break;
            case 4:
                statusText = context.getString(R.string.deal_success);
                showLogistics(item);
                break;
            case 5:
                statusText = context.getString(R.string.deal_cancled);
                // The cancellation tip goes on a new line under the status, holding the refund
                // reason taken from the order flows.
                tip = "\n" + OrderUtils.getRefundReason(item.orderFlows);

                // Logistics lines are shown only when both the company and the tracking number are
                // non-empty; otherwise the view is hidden.
                if (!TextUtils.isEmpty(item.logisticsCompany) && !TextUtils.isEmpty(item.logisticsNum)) {
                    mTvLogisticsInfo.setVisibility(View.VISIBLE);
                    String logistics = context.getString(R.string.logistic_company) + " : " + item.logisticsCompany
                            + "\n" + context.getString(R.string.logistic_num) + " : " + item.logisticsNum;
                    mTvLogisticsInfo.setText(logistics);
                } else {
                    mTvLogisticsInfo.setVisibility(View.GONE);
                }
                break;
            case 50:
                statusText = context.getString(R.string.received_complete);
                showLogistics(item);
                break;
        }

        if (showCountDown) {
            long remain = item.countTime;
            // countTime is treated as the time left in milliseconds. For example, a countTime of
            // 90,000,000 puts endTime 25 hours from now, and the day, hour and minute parts of
            // that span fill the three arguments of the btnTip format.
            long endTime = System.currentTimeMillis() + remain;
            String day = CountDownHandler.formatDays(endTime, 0);
            String hour = CountDownHandler.formatHours(endTime, 0);
            String min = CountDownHandler.formatMinutes(endTime, 0);
            String countDownTip = context.getString(btnTip, day, hour, min);
            // The countdown message replaces any earlier tip. This is harmless, because status 5,
            // the only state that sets a tip, never shows a countdown.
            tip = countDownTip;

            // The handler receives this holder and the same absolute end time, so later ticks
            // count down toward the moment used for the first text.
            countDownHandler = new CountDownHandler(this, endTime, true);
            countDownHandler.start();
        }

        SpannableString spannable = new SpannableString(statusText + tip);
        // Size 50 covers only the status characters, so the tip after them keeps the view's own
        // size.
        SpannableUtils.applyAbsoluteSize(spannable, 50, 0, statusText.length());
        mTvTitle.setText(spannable);

        super.showAddress(item);

        String message = item.message;
        if (TextUtils.isEmpty(message)) {
            mTvNote.setVisibility(View.GONE);
        } else {
            mTvNote.setVisibility(View.VISIBLE);
            mTvNote.setText("买家留言: " + message);
        }
        mTvCompanyName.setText(item.getBuyNIck());
        // Passing zeros clears any drawables the base class put around the name, since here the
        // name shown is the buyer's.
        mTvCompanyName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        ImageLoader.load(mIvCompanyLogo, item.getBuyerHeader());
    }

    @Override
    protected String getStatusLabel() {
        return context.getString(R.string.already_send_product);
    }

}
