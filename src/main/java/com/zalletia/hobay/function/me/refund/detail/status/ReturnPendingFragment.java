/*
 * Renders the buyer's view while returned goods wait for the seller: top tips with a countdown,
 * edit and cancel buttons, and hidden remark views, with no extra detail rows. The countdown text
 * is first computed from refundDetail.createTime. A CountDownHandler then keeps it current through
 * onCountDown, which rewrites the text or, once finished, reloads the detail after two seconds.
 */
package com.zalletia.hobay.function.me.refund.detail.status;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.request.refund.ReqCancelRefundInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.refund.apply.reason.RefundApplyFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.RefundBuyEntity;

/**
 * 用户已退货，等待卖家处理
 */
public class ReturnPendingFragment extends BaseRefundDetailFragment<RefundBuyEntity> {
    /**
     * The countdown slot from setupTopTips. It is assigned there before the handler starts, so
     * onCountDown has a view to write to.
     */
    private TextView mTvCountDown;

    @Override
    protected void addDetailViews(LinearLayout parentView) {

    }

    /**
     * Left opens RefundApplyFragment with the current detail; right shows a dialog with the
     * sure_to_cancel_refund text whose callback calls cancelRefund.
     */
    @Override
    protected void handleButtonClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // 修改售后申请
                RefundApplyFragment.start(activity, refundDetail);
                break;
            case R.id.btn_right:
                // 撤销售后申请
                new SelectDialog(activity).setTitleRes(R.string.sure_to_cancel_refund)
                        .setLeftText(getString(R.string.cancel))
                        .setRightText(getString(R.string.confirm))
                        .setRightListener((v1) -> cancelRefund(v1))
                        .show();
                break;
        }
    }

    /**
     * The View argument is unused; the request carries refundDetail.ordersId and refundDetail.id.
     */
    private void cancelRefund(View v) {
        presenter.cancelRefund(new ReqCancelRefundInfo(refundDetail.ordersId, refundDetail.id));
    }

    @Override
    protected void setupTopTips(TextView tvState, TextView tvTips, TextView stateTimeTv, TextView countdownTv) {
        this.mTvCountDown = countdownTv;
        tvState.setText(R.string.wait_for_seller_handle);
        tvTips.setText(R.string.already_return_goods_tip1);
        stateTimeTv.setText(R.string.already_return_goods_tip2);

        // targetMillis is createTime plus the offset from millisToNextDefaultHour. The days, hours
        // and minutes are each formatted from it with argument 3.
        long nextDay = refundDetail.createTime;
        long millisToNextDay = CountDownHandler.millisToNextDefaultHour(nextDay);
        long targetMillis = nextDay + millisToNextDay;
        countdownTv.setText(Html.fromHtml(getString(R.string.already_return_goods_tip3,
                CountDownHandler.formatDays(targetMillis, 3), CountDownHandler.formatHours(targetMillis, 3), CountDownHandler.formatMinutes(targetMillis, 3))));

        // Started only after mTvCountDown is set, which matches the field's use in onCountDown.
        countDownTimer = new CountDownHandler(this, nextDay, 3);
        countDownTimer.start();
    }

    @Override
    protected void setupButtons(Button leftBtn, Button rightBtn) {
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setText(R.string.modify_refund_apply);

        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(R.string.undo_refund_apply);
    }

    @Override
    protected void appendReason(TextView tvChars, View etChars) {
        etChars.setVisibility(View.GONE);
        tvChars.setVisibility(View.GONE);
    }

    @Override
    protected void setupReasonHint(TextView textView) {
        textView.setText(R.string.refund_reason_dot);
    }

    private void bindRefundDetail() {
        presenter.loadDetail(refundDetail.ordersId);
    }

    @Override
    public void onCountDown(boolean finished, String dayFormat, String hourFormat, String minuteFormat) {
        if (finished) {
            // Reloading goes through bindRefundDetail, which asks presenter for the detail by
            // ordersId. Until then, each tick reuses the already_return_goods_tip3 format.
            countDownTimer.postDelayed(() -> bindRefundDetail(), 2000);
        } else {
            mTvCountDown.setText(Html.fromHtml(getString(R.string.already_return_goods_tip3,
                    dayFormat, hourFormat, minuteFormat)));
        }
    }
}
