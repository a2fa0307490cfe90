/*
 * Builds the header of a sales order detail: a status title whose leading part is enlarged,
 * optional countdown text, logistics info, the buyer's note, and the buyer's name and avatar. bind
 * runs the base bind first, then switches on orderStatus to pick the status string. For timed
 * states it also computes a deadline for the first text and creates a CountDownHandler, which
 * starts after the title is set. The handler then calls onCountDown, which redraws the title only
 * for status 2 and reports expiry to timeOverListener. countDownHandler, context, currentStatus
 * and the view fields are shared state inherited from the base holder.
 */
package com.zalletia.hobay.function.me.order2.detail.zero.entity.sale;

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

public class SaleOrderHeadHolder extends BaseOrderDetailHeadHolder {

    public SaleOrderHeadHolder(ViewGroup parent, View.OnClickListener callBack) {
        super(parent, callBack);
    }

    @Override
    public void bind(OrdersDetailBean data) {
        super.bind(data);

        // The window in days passed to every format and handler call; it stays 3 unless status 3,
        // or status 2 on a haggle order, raises it to 7.
        int day = 3;
        // Stays 0 except in status 3, where it becomes 3 and is also given to the handler as its
        // day start hour.
        int switchDefaultHour = 0;

        String statusText = null;
        // Starts empty, so statuses without a countdown show only the status text.
        String ext = "";
        switch (data.orderStatus) {
            case 1:
                statusText = context.getString(R.string.wait_for_pay);
                long expireTime = getStatusFlowTime(data, 1);
                // The deadline is expireTime pushed forward to the next default hour and is used
                // only for the first text; the handler itself receives expireTime.
                long deadline = CountDownHandler.millisToNextDefaultHour(expireTime) + expireTime;
                ext = context.getString(R.string.automatic_close_in_many_time,
                        CountDownHandler.formatDays(deadline, day),
                        CountDownHandler.formatHours(deadline, day),
                        CountDownHandler.formatMinutes(deadline, day));
                countDownHandler = new CountDownHandler(this, expireTime, day);
                break;
            case 2:
                statusText = context.getString(R.string.wait_for_send_product);

                if (data.isHaggle()) {
                    // Status 2 counts down only for haggle orders; for other orders ext stays
                    // empty and this branch creates no handler.
                    day = 7;
                    expireTime = getStatusFlowTime(data, 2);
                    deadline = expireTime + CountDownHandler.millisToNextDefaultHour(expireTime);
                    ext = context.getString(R.string.haggle_automatic_close_order,
                            CountDownHandler.formatDays(deadline, day),
                            CountDownHandler.formatHours(deadline, day),
                            CountDownHandler.formatMinutes(deadline, day));
                    // Unlike statuses 1 and 10, this passes the already rounded deadline to the
                    // handler, with a delay of zero.
                    countDownHandler = new CountDownHandler(this, deadline, day, 0L);
                }
                break;
            case 3:
                statusText = context.getString(R.string.already_send_product);

                day = 7;
                switchDefaultHour = 3;
                // Shipped orders count from updateTime plus getTotalDelay; the handler gets that
                // delay as a separate argument rather than folded into the start time.
                expireTime = data.updateTime;
                long totalDelay = getTotalDelay(data);
                // Rounding here uses hour 3 through millisToNextHour, and the same hour is handed
                // to the handler through setDayStartHour below.
                deadline = expireTime + totalDelay + CountDownHandler.millisToNextHour(expireTime, switchDefaultHour);
                ext = context.getString(R.string.automatic_confirm_receive_goods,
                        CountDownHandler.formatDays(deadline, day),
                        CountDownHandler.formatHours(deadline, day),
                        CountDownHandler.formatMinutes(deadline, day));
                countDownHandler = new CountDownHandler(this,
                        expireTime, day, totalDelay);
                countDownHandler.setDayStartHour(switchDefaultHour);

                // The logistics line appears only when both company and number are non-empty, and
                // is hidden otherwise so a reused view shows no old data; statuses 4 and 5 repeat
                // this check.
                if (!TextUtils.isEmpty(data.logisticsCompany) && !TextUtils.isEmpty(data.logisticsNum)) {
                    mTvLogisticsInfo.setVisibility(View.VISIBLE);
                    String expInfoText = context.getString(R.string.logistic_company) + " : " + data.logisticsCompany + "\n"
                            + context.getString(R.string.logistic_num) + " : " + data.logisticsNum;
                    mTvLogisticsInfo.setText(expInfoText);
                } else {
                    mTvLogisticsInfo.setVisibility(View.GONE);
                }
                break;
            case 4:
                statusText = context.getString(R.string.deal_success);

                if (!TextUtils.isEmpty(data.logisticsCompany) && !TextUtils.isEmpty(data.logisticsNum)) {
                    mTvLogisticsInfo.setVisibility(View.VISIBLE);
                    String expInfoText = context.getString(R.string.logistic_company) + " : " + data.logisticsCompany + "\n"
                            + context.getString(R.string.logistic_num) + " : " + data.logisticsNum;
                    mTvLogisticsInfo.setText(expInfoText);
                } else {
                    mTvLogisticsInfo.setVisibility(View.GONE);
                }
                break;
            case 5:
                statusText = context.getString(R.string.deal_cancled);
                // Cancelled orders append the refund reason, taken from orderFlows, on a new line
                // under the status.
                ext = "\n" + OrderUtils.getRefundReason(data.orderFlows);

                if (!TextUtils.isEmpty(data.logisticsCompany) && !TextUtils.isEmpty(data.logisticsNum)) {
                    mTvLogisticsInfo.setVisibility(View.VISIBLE);
                    String expInfoText = context.getString(R.string.logistic_company) + " : " + data.logisticsCompany + "\n"
                            + context.getString(R.string.logistic_num) + " : " + data.logisticsNum;
                    mTvLogisticsInfo.setText(expInfoText);
                } else {
                    mTvLogisticsInfo.setVisibility(View.GONE);
                }
                break;
            case 10:
                statusText = context.getString(R.string.wait_for_confirmed);
                expireTime = getStatusFlowTime(data, 10);
                deadline = CountDownHandler.millisToNextDefaultHour(expireTime) + expireTime;
                ext = context.getString(R.string.automatic_cancel_and_refund_in_many_time,
                        CountDownHandler.formatDays(deadline, day),
                        CountDownHandler.formatHours(deadline, day),
                        CountDownHandler.formatMinutes(deadline, day));
                countDownHandler = new CountDownHandler(this, expireTime, day, 0L);
                break;
            // Statuses 20 and 30 show only their status text, with no countdown or logistics
            // change.
            case 20:
                statusText = context.getString(R.string.refund_ing);
                break;
            case 30:
                statusText = context.getString(R.string.refund_ing_both);
                break;
        }

        // Only the statusText part, from 0 to its length, gets absolute size 50; ext keeps the
        // view's default size.
        SpannableString statusSpan = new SpannableString(statusText + ext);
        SpannableUtils.applyAbsoluteSize(statusSpan, 50, 0, statusText.length());
        mTvTitle.setText(statusSpan);

        // Within this switch, a handler is created only for statuses 1, 3, 10 and haggle orders in
        // status 2.
        if (countDownHandler != null) {
            countDownHandler.start();
        }

        super.showAddress(data);

        final String note = data.message;
        if (TextUtils.isEmpty(note)) {
            mTvNote.setVisibility(View.GONE);
        } else {
            mTvNote.setVisibility(View.VISIBLE);
            // A non-empty note is shown after a fixed literal prefix; an empty or null note hides
            // the view.
            mTvNote.setText("买家留言: " + note);
        }

        mTvCompanyName.setText(data.getBuyNIck());
        // Clears every compound drawable, so the buyer name shows without an icon.
        mTvCompanyName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        ImageLoader.load(mIvCompanyLogo, data.getBuyerHeader());
    }

    /**
     * Always returns the already_send_product string, whatever the order's status.
     */
    @Override
    protected String getStatusLabel() {
        return context.getString(R.string.already_send_product);
    }

    /**
     * Called by the handler on each tick; when time is over it only notifies timeOverListener, if
     * one is set, and leaves the title unchanged.
     */
    @Override
    public void onCountDown(boolean isTimeOver, String day, String hour, String minute) {
        if (isTimeOver) {
            if (timeOverListener != null) {
                timeOverListener.onTimeOver();
            }
        } else {
            // Only status 2 rebuilds the title, using the haggle string and the same size-50 span
            // as bind; titles for other statuses keep the text set in bind.
            if (currentStatus == 2) {
                String statusText = context.getString(R.string.wait_for_send_product);
                String timeText = context.getString(R.string.haggle_automatic_close_order, day, hour, minute);
                SpannableString statusSpan = new SpannableString(statusText + timeText);
                SpannableUtils.applyAbsoluteSize(statusSpan, 50, 0, statusText.length());
                mTvTitle.setText(statusSpan);
            }
        }
    }
}
