/*
 * Builds the header of a buyer's order detail from the order status code. It picks a status
 * headline and an optional tip line, decides whether a live countdown runs, and renders both texts
 * in one spannable title with the headline enlarged. It also shows logistics for shipped, finished
 * and cancelled orders, the delivery address through the base holder, the buyer's note, and the
 * seller's logo and name. A countdown started here is stored in the base class's countDownHandler
 * field, with this holder passed as its target.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.buy.detail;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.order2.OrderTitlePopup;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailHeadHolder;
import com.zalletia.hobay.utils.SpHelper2;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

public class BuyEntityOrderDetailHeadHolder extends BaseOrderDetailHeadHolder {

    public BuyEntityOrderDetailHeadHolder(ViewGroup parentView, View.OnClickListener clickListener) {
        super(parentView, clickListener);
    }

    @Override
    public void bind(OrdersDetailBean bean) {
        super.bind(bean);
        int orderStatus = bean.orderStatus;
        // Both values start empty, so a status code not listed below renders an empty title with
        // no tip.
        CharSequence statusTip = "";
        CharSequence stateText = "";
        boolean needCountDown = false;
        int countDownStrRes = 0;
        switch (orderStatus) {
            case 1:
            case 40:
                stateText = context.getString(R.string.wait_for_pay);
                // Status 40 shares the pending-payment countdown with status 1 but shows the other
                // wait text. The chosen text is also written back into bean.orderStateText.
                if (bean.orderStatus == 40) {
                    stateText = context.getString(R.string.wait_for_pay_other);
                }
                bean.orderStateText = stateText.toString();
                needCountDown = true;
                countDownStrRes = R.string.automatic_close_in_many_time;
                break;
            case 2:
                stateText = context.getString(R.string.wait_for_send_product);
                break;
            case 10:
                stateText = context.getString(R.string.wait_for_confirmed);
                needCountDown = true;
                countDownStrRes = R.string.automatic_cancel_and_refund_in_many_time;
                break;
            case 3:
                stateText = context.getString(R.string.wait_for_receive);
                // Swap orders awaiting receipt get no auto-confirm countdown.
                if (!bean.isSwap()) {
                    needCountDown = true;
                    countDownStrRes = R.string.automatic_confirm_receive_goods;
                }
                showLogistics(bean);
                // The ARGS_SHOWED preference makes the tip popup appear once. The flag is set only
                // when the popup is actually scheduled, which needs an Activity context and a
                // non-swap order, so a swap order never uses up the single showing.
                if (!SpHelper2.getInstance().getBoolean("ARGS_SHOWED", false)) {
                    if (context instanceof Activity) {
                        if (!bean.isSwap()) {
                            SpHelper2.getInstance().putBoolean("ARGS_SHOWED", true);
                            // Posted to the title view so the popup opens after the current bind
                            // returns and can anchor on the title.
                            mTvTitle.post(this::showStatusTip);
                        }
                    }
                }
                break;
            case 50:
                stateText = context.getString(R.string.received_complete);
                showLogistics(bean);
                break;
            case 4:
                stateText = context.getString(R.string.deal_success);
                showLogistics(bean);
                break;
            case 20:
                stateText = context.getString(R.string.refund_ing);
                break;
            case 30:
                stateText = context.getString(R.string.refund_ing_both);
                break;

            case 5:
                stateText = context.getString(R.string.deal_cancled);
                // The refund reason goes on its own line below the cancelled headline.
                statusTip = "\n" + OrderUtils.getRefundReason(bean.orderFlows);
                showLogistics(bean);
                break;
        }

        if (needCountDown) {
            // countTime is added to the current time in milliseconds. For example, a countTime of
            // 90,000,000 puts the deadline 25 hours ahead, and its days, hours and minutes fill
            // the chosen resource string.
            long deadline = System.currentTimeMillis() + bean.countTime;
            statusTip = context.getString(countDownStrRes,
                    CountDownHandler.formatDays(deadline, 0),
                    CountDownHandler.formatHours(deadline, 0),
                    CountDownHandler.formatMinutes(deadline, 0));
            countDownHandler = new CountDownHandler(this, deadline, true);
            countDownHandler.start();
        }

        SpannableString spanTitle = new SpannableString(stateText + statusTip.toString());
        // Only the headline range [0, stateText.length()) gets absolute size 50; the tip keeps the
        // view's default size.
        SpannableUtils.applyAbsoluteSize(spanTitle, 50, 0, stateText.length());
        mTvTitle.setText(spanTitle);

        super.showAddress(bean);

        String note = bean.message;
        // A null or empty message hides the note row; otherwise the note shows with the
        // buyer-message prefix.
        if (TextUtils.isEmpty(note)) {
            mTvNote.setVisibility(View.GONE);
        } else {
            mTvNote.setVisibility(View.VISIBLE);
            mTvNote.setText("买家留言: " + note);
        }
        ImageLoader.load(mIvCompanyLogo, bean.getSellersHeader());
        mTvCompanyName.setText(bean.getSellerName());
    }

    @Override
    protected String getStatusLabel() {
        // Supplies the wait_for_receive text to the base holder.
        return context.getString(R.string.wait_for_receive);
    }

    private void showStatusTip() {
        // This cast is reached only from status 3, after the instanceof Activity check has passed.
        OrderTitlePopup popup = new OrderTitlePopup((Activity) (context));
        popup.show(mTvTitle);
    }
}
