/*
 * Renders the buyer's view of a refund the seller refused, using RefundBuyEntity data. It shows
 * top tips announcing the refusal, a row with the refusal note, a row of evidence images and a
 * live countdown in the hint view. The left button reopens the application for editing, and the
 * right one, after a dialog, cancels it through presenter. A CountDownHandler built from
 * refundDetail.createTime drives the countdown, and when it finishes the detail is reloaded two
 * seconds later.
 */
package com.zalletia.hobay.function.me.refund.detail.status;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalletia.hobay.utils.DisplayUtils;

/**
 * 卖家已拒绝页面
 */
public class RefusedRefundFragment extends BaseRefundDetailFragment<RefundBuyEntity> {
    /**
     * Set in hideView before the handler starts, and rewritten on every onCountDown tick.
     */
    private TextView mTvCountDown;

    @Override
    protected void handleButtonClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // 修改售后申请
                RefundApplyFragment.start(activity, refundDetail);
                break;
            // The dialog's callback passes the clicked view to cancelRefund, which
            // ignores it; only the order id and the refund id are sent.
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

    private void cancelRefund(View v) {
        presenter.cancelRefund(new ReqCancelRefundInfo(refundDetail.ordersId, refundDetail.id));
    }

    @Override
    protected void addDetailViews(LinearLayout parentView) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, so 27.5 px becomes 28 rather
        // than 27.
        int dp10 = (int) (DisplayUtils.dpToPx(10.0F) + 0.5);
        int dp5 = (int) (DisplayUtils.dpToPx(5.0F) + 0.5);
        {//添加拒绝售后原因
            parentView.addView(createDivider());
            TextView tv = new TextView(activity);
            styleInfoText(tv);
            // Lifts any line limit so that a long refusal note wraps in full.
            tv.setMaxLines(Integer.MAX_VALUE);
            tv.setPadding(0, dp10, 0, dp10);
            tv.setLineSpacing(dp5, 1.0f);
            tv.setText(buildPrefixText("拒绝原因 : ", refundDetail.getRefuseNote()));
            parentView.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        {//添加拒绝售后凭证
            parentView.addView(createDivider());
            LinearLayout llRoot = new LinearLayout(activity);
            int dp5_1 = (int) (DisplayUtils.dpToPx(5.0F) + 0.5);
            llRoot.setPadding(0, dp5_1, 0, dp5_1);
            llRoot.setOrientation(LinearLayout.HORIZONTAL);

            TextView tvChars = new TextView(activity);
            styleInfoText(tvChars);
            tvChars.setText("拒绝凭证 : ");
            llRoot.addView(tvChars, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // The images from refundApplyImages go into the same horizontal row, to the right of
            // the label.
            addRefundImages(llRoot, refundDetail.refundApplyImages, 2);
            parentView.addView(llRoot, fullRowParams);
        }
    }

    @Override
    protected void hideView(TextView hintTv) {
        this.mTvCountDown = hintTv;
        mTvCountDown.setVisibility(View.VISIBLE);
        // The first text is computed from createTime plus millisToNextDefaultHour, so the view
        // shows a value before the handler's first tick.
        long nextDay = refundDetail.createTime;
        long millisToNextDay = CountDownHandler.millisToNextDefaultHour(nextDay);
        long targetMillis = nextDay + millisToNextDay;
        mTvCountDown.setText(Html.fromHtml(getString(R.string.color_format_date, CountDownHandler.formatDays(targetMillis, 3), CountDownHandler.formatHours(targetMillis, 3), CountDownHandler.formatMinutes(targetMillis, 3))));
        // Built from the same createTime and the same argument 3 used for the initial text above.
        countDownTimer = new CountDownHandler(this, nextDay, 3);
        countDownTimer.start();
    }

    @Override
    protected void setupTopTips(TextView tvState, TextView tvTips, TextView stateTimeTv, TextView countdownTv) {
        // Puts the danger icon to the left of the state text. The countdown slot in the top tips
        // is hidden because the countdown lives in the hint view instead.
        tvState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_danger, 0, 0, 0);
        tvState.setText(R.string.seller_has_refused);

        tvTips.setText(R.string.refuse_apply_refund_top_tip1);
        stateTimeTv.setText(getString(R.string.refuse_apply_refund_top_tip2, "退款"));
        countdownTv.setVisibility(View.GONE);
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
            // The 2000 ms delay is posted on the handler itself; bindRefundDetail then asks
            // presenter to reload the order's detail.
            countDownTimer.postDelayed(() -> bindRefundDetail(), 2000);
        } else {
            mTvCountDown.setText(Html.fromHtml(getString(R.string.color_format_date, dayFormat, hourFormat, minuteFormat)));
        }
    }
}
