/*
 * Builds the buyer-side order header. It turns orderStatus into a large status title plus an
 * optional countdown or cancel-time line, and shows logistics, delivery address, buyer note and
 * seller logo and name. Pending payment, haggle orders awaiting shipment, shipped and
 * awaiting-confirmation states each create a CountDownHandler that calls back into onCountDown
 * with this holder as its target. In onCountDown a finished countdown notifies timeOverListener.
 * Unfinished ticks redraw the title only while the inherited currentStatus is 2. A one-time guide
 * popup is stored in SpUtils and shown the first time a shipped order is bound inside an Activity.
 */
package com.zalletia.hobay.function.me.order2.detail.zero.entity.buy;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.order2.OrderGuidePopup;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailHeadHolder;
import com.zalletia.hobay.utils.SpUtils;
import com.zalletia.hobay.utils.SpanUtils;
import com.zalletia.hobay.utils.image.ImageUtils;

/**
 * 购买方头部, 显示订单状态
 */
public class BuyOrderHeadHolder extends BaseOrderDetailHeadHolder {


    public BuyOrderHeadHolder(ViewGroup parent, View.OnClickListener listener) {
        super(parent, listener);
    }

    @Override
    public void bind(OrdersDetailBean data) {
        // The base binding runs before this method sets the status title, countdown, logistics,
        // note and seller views.
        super.bind(data);

        // Both texts start empty, so a status not handled below shows an empty title and the size
        // span covers zero characters.
        String statusText = "";
        String countDownText = "";

        switch (data.orderStatus) {
            case 1: // 待付款
                statusText = context.getString(R.string.wait_for_pay);
                long starTime;
                // The end time is the moment status 1 was entered plus millisToNextDefaultHour of
                // that moment. The 3 passed to every format call and to the handler must stay
                // equal, or the first text and later ticks will disagree.
                starTime = getStatusFlowTime(data, 1);
                long endTime1 = CountDownHandler.millisToNextDefaultHour(starTime) + starTime;
                countDownText = context.getString(R.string.automatic_close_in_many_time
                        , CountDownHandler.formatDays(endTime1, 3)
                        , CountDownHandler.formatHours(endTime1, 3)
                        , CountDownHandler.formatMinutes(endTime1, 3));
                // This case uses the three-argument constructor with the start time. Statuses 2
                // and 10 pass an extra 0L, and status 3 passes its total delay.
                countDownHandler = new CountDownHandler(this, starTime, 3);
                break;
            case 2: // 卖家处理中
                statusText = context.getString(R.string.wait_for_send_product);
                // Only haggle orders get a countdown while the seller is processing. Other orders
                // in this state show just the status text and build no handler here.
                if (data.isHaggle()) {
                    starTime = getStatusFlowTime(data, 2);
                    endTime1 = CountDownHandler.millisToNextDefaultHour(starTime) + starTime;
                    countDownText = context.getString(R.string.haggle_automatic_close_order
                            , CountDownHandler.formatDays(endTime1, 7)
                            , CountDownHandler.formatHours(endTime1, 7)
                            , CountDownHandler.formatMinutes(endTime1, 7));
                    // Unlike the other cases, this handler is given the computed end time rather
                    // than the status start time.
                    countDownHandler = new CountDownHandler(this, endTime1, 7, 0L);
                }
                break;
            case 3: // 已发货
                // 显示物流信息, 倒计时
                statusText = context.getString(R.string.wait_for_receive);
                // The receive deadline is updateTime plus getTotalDelay plus
                // millisToNextHour(updateTime, 3). setDayStartHour(3) below keeps the handler
                // aligned with the same 3 used in that sum.
                long createTime = data.updateTime;
                long totalDelay = getTotalDelay(data);
                long endTime = createTime + totalDelay
                        + CountDownHandler.millisToNextHour(createTime, 3);

                countDownText = context.getString(R.string.automatic_confirm_receive_goods
                        , CountDownHandler.formatDays(endTime, 7)
                        , CountDownHandler.formatHours(endTime, 7)
                        , CountDownHandler.formatMinutes(endTime, 7));
                countDownHandler = new CountDownHandler(this, createTime, 7, totalDelay);
                countDownHandler.setDayStartHour(3);

                // 物流信息
                if (!TextUtils.isEmpty(data.logisticsCompany) && !TextUtils.isEmpty(data.logisticsNum)) {
                    // This is reached only when both company and number are non-empty. Statuses 4
                    // and 5 repeat the same check so that a rebinding holder never keeps a stale
                    // logistics line.
                    mTvLogisticsInfo.setVisibility(View.VISIBLE);
                    String info = context.getString(R.string.logistic_company) + " : " + data.logisticsCompany + "\n"
                            + context.getString(R.string.logistic_num) + " : " + data.logisticsNum;
                    mTvLogisticsInfo.setText(info);
                } else {
                    mTvLogisticsInfo.setVisibility(View.GONE);
                }

                // The flag is written before the popup is queued, so later binds skip it even if
                // this one never displays. The Activity check guards the cast in showTitlePopup,
                // and post defers the popup until after binding returns.
                if (!SpUtils.getInstance().getBoolean("ARGS_SHOWED", false) && context instanceof Activity) {
                    SpUtils.getInstance().putBoolean("ARGS_SHOWED", true);
                    mTvTitle.post(this::showTitlePopup);
                }
                break;
            case 4: // 交易成功
                statusText = context.getString(R.string.deal_success);

                // 物流信息
                if (!TextUtils.isEmpty(data.logisticsCompany) && !TextUtils.isEmpty(data.logisticsNum)) {
                    mTvLogisticsInfo.setVisibility(View.VISIBLE);
                    String info = context.getString(R.string.logistic_company) + " : " + data.logisticsCompany + "\n"
                            + context.getString(R.string.logistic_num) + " : " + data.logisticsNum;
                    mTvLogisticsInfo.setText(info);
                } else {
                    mTvLogisticsInfo.setVisibility(View.GONE);
                }
                break;
            case 5: // 交易取消
                // The cancel time from orderFlows follows a leading newline, which places it on
                // its own line under the title.
                statusText = context.getString(R.string.deal_cancled);
                // 显示取消时间
                countDownText = "\n" + OrderUtils.getFormattedStatusTime(5, data.orderFlows);
                // 物流信息
                if (!TextUtils.isEmpty(data.logisticsCompany) && !TextUtils.isEmpty(data.logisticsNum)) {
                    mTvLogisticsInfo.setVisibility(View.VISIBLE);
                    String info = context.getString(R.string.logistic_company) + " : " + data.logisticsCompany + "\n"
                            + context.getString(R.string.logistic_num) + " : " + data.logisticsNum;
                    mTvLogisticsInfo.setText(info);
                } else {
                    mTvLogisticsInfo.setVisibility(View.GONE);
                }
                break;
            case 10: // 待确认, 倒计时
                statusText = context.getString(R.string.wait_for_confirmed);
                long starTime1;
                starTime1 = getStatusFlowTime(data, 10);
                endTime1 = CountDownHandler.millisToNextDefaultHour(starTime1) + starTime1;
                countDownText = context.getString(R.string.automatic_cancel_and_refund_in_many_time
                        , CountDownHandler.formatDays(endTime1, 3)
                        , CountDownHandler.formatHours(endTime1, 3)
                        , CountDownHandler.formatMinutes(endTime1, 3));
                countDownHandler = new CountDownHandler(this, starTime1, 3, 0L);
                break;
            case 20: // 退款中
                statusText = context.getString(R.string.refund_ing);
                break;
            case 30: // 退货退款中
                statusText = context.getString(R.string.refund_ing_both);
                break;
        }

        // Only the status part receives the size-50 span, and the countdown part keeps the view's
        // default size. onCountDown builds its title the same way.
        SpannableString spannableString = new SpannableString(statusText + countDownText);
        SpanUtils.setTextSize(spannableString, 50, 0, statusText.length());
        mTvTitle.setText(spannableString);

        // start is skipped when no handler has been assigned.
        if (countDownHandler != null) { // 开启倒计时
            countDownHandler.start();
        }

        // 收货地址
        super.showAddress(data);
        // 买家留言
        final String message = data.message;
        // The note row is hidden when the message is null or empty.
        if(!TextUtils.isEmpty(message)){
            mTvNote.setVisibility(View.VISIBLE);
            //附言内容
            mTvNote.setText("买家留言: " + message);
        }else{
            mTvNote.setVisibility(View.GONE);
        }

        // 卖家信息
        ImageUtils.loadImage(mIvCompanyLogo, data.getSellersHeader());
        mTvCompanyName.setText(data.getSellerName());

    }


    private void showTitlePopup() {
        new OrderGuidePopup((Activity) context).showAt(mTvTitle);
    }

    /**
     * This returns the wait-for-receive text whatever the current status is.
     */
    @Override
    protected String getStatusLabel() {
        return context.getString(R.string.wait_for_receive);
    }


    @Override
    public void onCountDown(boolean isOver, String day, String hour, String minute) {
        // A finished countdown only notifies the listener; the detail activity sets that listener
        // to reload statuses 1, 3 and 10. Ticks that are not over redraw the title only for status
        // 2, so every other status keeps the text written in bindData.
        if (isOver) {
            if (timeOverListener != null) {
                timeOverListener.onTimeOver();
            }
        } else if (currentStatus == 2) { // 待发货倒计时
            String statusText = context.getString(R.string.wait_for_send_product);
            String countDownText = context.getString(R.string.haggle_automatic_close_order, day, hour, minute);
            SpannableString spannableString = new SpannableString(statusText + countDownText);
            SpanUtils.setTextSize(spannableString, 50, 0, statusText.length());
            mTvTitle.setText(spannableString);
        }
    }

}
