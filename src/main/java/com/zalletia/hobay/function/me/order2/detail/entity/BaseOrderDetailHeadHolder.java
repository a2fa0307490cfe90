/*
 * Abstract header for an order detail list. The constructor inflates head_order_detail and binds
 * its views. bind stores the order and its status and clears any previous countdown. As a
 * CountDownHandler listener, the header redraws the title text on each tick according to
 * currentStatus, and reports the end through OnTimeOverListener. Helpers compute the auto-confirm
 * deadline from the order flows, show logistics and a copyable address, and release unbinds the
 * views and cancels pending countdown messages.
 */
package com.zalletia.hobay.function.me.order2.detail.entity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.chat2.input.face.BitmapImageSpan;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public abstract class BaseOrderDetailHeadHolder implements CountDownHandler.CountDownListener {

    public final Context context;
    public View rootView;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_logistics_info)
    public TextView mTvLogisticsInfo;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    @BindView(R.id.tv_company_name)
    public TextView mTvCompanyName;
    @BindView(R.id.iv_company_logo)
    public ImageView mIvCompanyLogo;
    @BindView(R.id.tv_note)
    public TextView mTvNote;
    /**
     * -1 until bind runs. onCountDown treats it like any unlisted status and leaves the title
     * untouched.
     */
    public int currentStatus = -1;
    /**
     * Public so an owner can install a handler. bind and release remove all of its pending
     * messages and drop it.
     */
    public CountDownHandler countDownHandler;
    protected OnTimeOverListener timeOverListener;
    protected OrdersDetailBean orderDetail;
    private final Unbinder unbinder;
    private View.OnClickListener clickListener;


    public BaseOrderDetailHeadHolder(ViewGroup parent, View.OnClickListener clickListener) {
        context = parent.getContext();
        this.clickListener = clickListener;

        rootView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.head_order_detail, parent, false);
        unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * Rebinding cancels the old countdown, so a new handler must be set up after bind to keep
     * ticking. Logistics is hidden until showLogistics decides. Swap orders also hide the company
     * name and logo.
     */
    public void bind(OrdersDetailBean data) {
        orderDetail = data;
        currentStatus = data.orderStatus;
        mTvLogisticsInfo.setVisibility(View.GONE);
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
        }
        countDownHandler = null;
        if (data.isSwap()) {
            mTvCompanyName.setVisibility(View.GONE);
            mIvCompanyLogo.setVisibility(View.GONE);
        }

    }


    /**
     * Example: 14:30:00 gives 52,200,000 ms of day, so 93,600,000 − 52,200,000 = 41,400,000 ms
     * (11.5 h). A time of exactly 02:00:00 is not greater than the limit, so it yields 0.
     */
    protected long getRemainingMillis(long appliedTime) {
        // 将时间按照是否超过2:00am划分为两类，
        // 0:00:00 ~ 2:00:00 -> 截止到当天2:00am; 2:00:00 ~ 0:00:00 -> 截止到次日2:00am;
        long millisOfDay = getMillisOfDay(appliedTime);
        long endTime;
        if (millisOfDay > 2 * 60 * 60 * 1000) {
            endTime = 26 * 60 * 60 * 1000;
        } else {
            endTime = 2 * 60 * 60 * 1000;
        }
        return endTime - millisOfDay;
    }

    /**
     * Uses the default time zone and drops milliseconds, so the result counts whole seconds from
     * local midnight. The maximum, 86,399,000, fits in an int.
     */
    private long getMillisOfDay(long desTime) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(new Date(desTime));

        return (long) (calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) +
                calendar.get(Calendar.MINUTE) * 60 * 1000 +
                calendar.get(Calendar.SECOND) * 1000;
    }

    /**
     * 获取指定状态的时间
     *
     * @param orderDetail 订单信息
     * @param status      int
     * @return 指定状态的时间，没有则为0
     */
    protected long getStatusFlowTime(OrdersDetailBean orderDetail, int status) {
        // The first matching entry wins. A null list or no match gives 0.
        return OrderUtils.getStatusTimeFromBean(orderDetail, status);
    }

    /**
     * Sums delay over every status 6 and 7 entry, so repeated entries all add up. A null
     * orderFlows gives 0.
     */
    protected long getTotalDelay(OrdersDetailBean orderDetail) {
        return OrderUtils.getTotalDelay(orderDetail);
    }

    /**
     * 获取7天后的时间差
     *
     * @param orderDetail 订单
     * @return 7天后的差值
     */
    public long getCountDownMillis(OrdersDetailBean orderDetail) {
        // The deadline is the ship time (flow status 3), plus 7 days, plus the gap to the next
        // 02:00, plus all delays, minus the current time. Example: shipped 14:30 with no delay
        // ends at 02:00 on the eighth day after. The result is negative once passed. With no
        // status 3 entry, shippedTime is 0 and the result is far negative.
        long shippedTime = getStatusFlowTime(orderDetail, 3);
        long remain2am = getRemainingMillis(shippedTime);
        long add7day = 7 * 24 * 60 * 60 * 1000;
        long countDownMillis = shippedTime + add7day + remain2am + getTotalDelay(orderDetail);
        return countDownMillis - System.currentTimeMillis();
    }

    /**
     * 获取当前状态名称，不同订单状态不同状态显示名称
     */
    protected abstract String getStatusLabel();

    /**
     * Safe to call before any countdown exists. A second call throws inside the binding's unbind.
     */
    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
        }
        countDownHandler = null;
    }

    @OnClick({R.id.tv_company_name, R.id.tv_logistics_info})
    public void onViewClicked(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }

    }

    public void setTimeOverListener(OnTimeOverListener timeOverListener) {
        this.timeOverListener = timeOverListener;
    }

    /**
     * On finish it only notifies timeOverListener, so the last countdown text stays. Each tick
     * rebuilds the title from currentStatus and the day, hour and minute strings.
     */
    @Override
    public void onCountDown(boolean isFinished, String day, String hour, String minute) {
        if (isFinished) {
            if (timeOverListener != null) {
                timeOverListener.onTimeOver();
            }
        } else {
            String countDownTime = null;
            String status = null;
            // Statuses 40 and 1 use the wait_for_pay text, overridden by a non-empty
            // orderStateText. Status 3 uses the subclass label, and status 10 uses
            // wait_for_confirmed. Any other status returns without touching the title.
            switch (currentStatus) {
                case 40:
                case 1:
                    status = context.getString(R.string.wait_for_pay);
                    status = TextUtils.isEmpty(orderDetail.orderStateText) ? status : orderDetail.orderStateText;
                    countDownTime = context.getString(R.string.automatic_close_in_many_time, day, hour, minute);
                    break;
                case 3:
                    status = getStatusLabel();
                    countDownTime = context.getString(R.string.automatic_confirm_receive_goods, day, hour, minute);
                    break;
                case 10:
                    status = context.getString(R.string.wait_for_confirmed);
                    countDownTime = context.getString(R.string.automatic_cancel_and_refund_in_many_time, day, hour, minute);
                    break;
                default:
                    return;
            }

            // The status prefix alone gets absolute size 50, setting it apart from the countdown
            // text that follows.
            SpannableString countDown = new SpannableString(status + countDownTime);
            SpannableUtils.applyAbsoluteSize(countDown,50,0,status.length());
            mTvTitle.setText(countDown);


        }

    }


    /**
     * Both the company and the tracking number are needed. If either is empty, the whole line is
     * hidden.
     */
    protected void showLogistics(OrdersDetailBean data) {
        if (TextUtils.isEmpty(data.logisticsCompany) || TextUtils.isEmpty(data.logisticsNum)) {
            mTvLogisticsInfo.setVisibility(View.GONE);
        } else {
            mTvLogisticsInfo.setVisibility(View.VISIBLE);
            String temp = context.getString(R.string.logistic_company) + " : " + data.logisticsCompany + "\n" +
                    context.getString(R.string.logistic_num) + " : " + data.logisticsNum;
            mTvLogisticsInfo.setText(temp);
        }
    }

    /**
     * The displayed text adds labels and ends with four spaces, because buildCopyableAddress
     * covers the last character with the copy icon. A null name or phone is concatenated as
     * "null".
     */
    protected void showAddress(OrdersDetailBean data) {
        String provinceName = data.provinceName;
        String cityName = data.cityName;
        String countryName = data.areaName;


        String addressDetails = SimpleAddressBean.generateAddress(provinceName, cityName, countryName, "");
        String details = TextUtils.isEmpty(data.addressDetails) ? "" : data.addressDetails;
        String temp = context.getString(R.string.receiver) + " : " + data.name + "   " + data.telephone + "\n" +
                context.getString(R.string.shopping_address) + " : " + addressDetails + details + "    ";
        mTvAddress.setText(buildCopyableAddress(temp));

        String finalAddressDetails = addressDetails;
        String finalDetails = details;
        // Copies name, phone and address without labels or the trailing spaces. The success toast
        // shows even when the clipboard service is unavailable.
        mTvAddress.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                ClipData clip = ClipData.newPlainText(null,
                        data.name + " " + data.telephone + " " + finalAddressDetails + finalDetails);
                cmb.setPrimaryClip(clip);
            }
            ToastUtils.showToast("复制成功");
        });
    }

    /**
     * An empty input returns null. Otherwise the final character, a padding space from
     * showAddress, is replaced visually by the ic_order_copy bitmap span.
     */
    private SpannableString buildCopyableAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        int length = address.length();
        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_order_copy);
        BitmapImageSpan imgSpan = new BitmapImageSpan(context, logoBitmap, 2);
        SpannableString spanString = new SpannableString(address);
        spanString.setSpan(imgSpan, length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }


    /**
     * Fired once the countdown reports it has finished.
     */
    public interface OnTimeOverListener {
        /**
         * 计时结束
         */
        void onTimeOver();
    }
}
