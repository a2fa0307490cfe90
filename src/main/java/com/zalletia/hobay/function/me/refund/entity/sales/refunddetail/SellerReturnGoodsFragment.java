/*
 * Shows the seller's pending return-goods request. It fills the tip lines and the two buttons, and
 * turns the text view passed to hideView into a countdown. A CountDownHandler, started from the
 * request's creation time, drives that countdown. The two buttons open the return-address screen
 * and the refusal screen. The handler calls back into onCountDown, which keeps the same text view
 * current and, once told the countdown is finished, reloads the detail through the presenter after
 * a delay. hideView must run before the first onCountDown, because it is what sets tvCountDown.
 */
package com.zalletia.hobay.function.me.refund.entity.sales.refunddetail;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.accountsetting.address.selectReturnAddress.SelectReturnAddressFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SalesRefundDetail;
import com.zalletia.hobay.function.me.refund.entity.sales.refuse.RefuseReturnFragment;
import com.zalletia.hobay.setting.ColorTextUtils;

/**
 * 卖家处理退货申请
 */
public class SellerReturnGoodsFragment extends BaseRefundDetailFragment<SalesRefundDetail> {
    /**
     * Set in hideView and rewritten on every unfinished tick; null until hideView has run.
     */
    private TextView tvCountDown;

    /**
     * 处理按钮点击
     */
    @Override
    protected void handleButtonClick(View v) {
        // Neither button sends a request from this screen; both hand the work to another fragment.
        // The address screen gets the order id and the refund id, while the refusal screen gets
        // only the refund id.
        switch (v.getId()) {
            // 同意按钮
            case 2131296540:
                // 同意申请 发送地址
                Bundle bundle = new Bundle();
                bundle.putLong("order_id", refundDetail.ordersId);
                bundle.putLong("apply_refund_id", refundDetail.id);
                openFragment(getString(R.string.return_address), SelectReturnAddressFragment.class, bundle);
                break;
            // 拒绝按钮
            case 2131296560:
                Bundle bundle1 = new Bundle();
                bundle1.putLong("apply_refund_id", refundDetail.id);
                openFragment(getString(R.string.refuse_return_goods), RefuseReturnFragment.class, bundle1);
                break;
        }
    }

    @Override
    protected void addDetailViews(LinearLayout llDetailContainer) {
        // empty
    }

    /**
     * 显示倒计时
     */
    @Override
    protected void hideView(TextView textView) {
        this.tvCountDown = textView;
        textView.setVisibility(View.VISIBLE);
        // The deadline is the creation time plus millisToNextDefaultHour(start). The first text is
        // built from it so the view is filled before the handler's first tick. The same 7 goes to
        // the three formatters and to the handler, so the first text and later ticks agree.
        long start = refundDetail.createTime;
        long finish = start + CountDownHandler.millisToNextDefaultHour(start);
        textView.setText(Html.fromHtml(getString(R.string.color_format_date,
                CountDownHandler.formatDays(finish, 7),
                CountDownHandler.formatHours(finish, 7),
                CountDownHandler.formatMinutes(finish, 7))));

        // countDownTimer is a field of the base class. The handler gets this fragment as its
        // target, which is how onCountDown gets called.
        countDownTimer = new CountDownHandler(this, start, 7);
        countDownTimer.start();
    }

    @Override
    protected void setupTopTips(TextView titleView, TextView firstLineView, TextView secondLineView, TextView thirdLineView) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_danger, 0, 0, 0);
        titleView.setText(R.string.please_handle_returen_goods_apply);
        firstLineView.setText("如您同意申请 : 请发送正确退货地址给买家。");
        // Unlike the other two lines, this one is passed through ColorTextUtils highlight before
        // being shown.
        secondLineView.setText(ColorTextUtils.Companion.highlight("如您拒绝退货& : 买家有权要求睿卡介入处理。"));
        thirdLineView.setText("如逾期未处理 : 视作同意申请，我们会将默认地址发送买家。");
    }

    @Override
    protected void setupButtons(Button btnAgree, Button btnReject) {
        btnAgree.setVisibility(View.VISIBLE);
        btnAgree.setText(R.string.agree_and_send_address);

        btnReject.setVisibility(View.VISIBLE);
        btnReject.setText(R.string.refuse_return_goods_apply);
    }

    /**
     * 重新绑定退款详情
     */
    private void bindRefundDetail() {
        // Reloads by order id through the presenter; this is the countdown's finish action.
        presenter.loadDetail(refundDetail.ordersId);
    }

    @Override
    public void onCountDown(boolean isFinished, String days, String hours, String minutes) {
        // 时间到了重新绑定数据
        if (isFinished) {
            // On finish, the reload is posted on the handler itself with a 2000 ms delay instead
            // of running at once; the countdown text is left as it was last shown.
            countDownTimer.postDelayed(() -> bindRefundDetail(), 2000);
        } else {
            tvCountDown.setText(Html.fromHtml(getString(R.string.color_format_date, days, hours, minutes)));
        }
    }
}
