/*
 * Renders the detail page for a completed refund through the BaseRefundDetailFragment hooks. It
 * adds two divider-separated rows for the state and the process text, shows a hint carrying the
 * success time, and hides the remark views. Top tips, buttons and clicks are left as empty
 * overrides, and actions are reported as not shown.
 */
package com.zalletia.hobay.function.me.refund.detail.status;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.utils.DateUtils;

/**
 * 退款成功页面
 */
public class RefundSuccessFragment extends BaseRefundDetailFragment {
    /**
     * Always false; the button setup and click hooks below are empty to match.
     */
    @Override
    protected boolean shouldShowActions() {
        return false;
    }

    @Override
    protected void setupTopTips(TextView addressTv, TextView orderTipTv, TextView timeTv, TextView countdownTv) {

    }

    @Override
    protected void addDetailViews(LinearLayout parentView) {
        parentView.addView(createDivider());
        TextView tvState = new TextView(activity);
        styleInfoText(tvState);
        tvState.setText(buildPrefixText(getString(R.string.refund_state), getString(R.string.refund_success)));
        parentView.addView(tvState, fullRowParams);

        parentView.addView(createDivider());
        TextView tvReason = new TextView(activity);
        styleInfoText(tvReason);
        // The second row labels refundDetail.process with the success-reason string and shows it
        // as given.
        tvReason.setText(buildPrefixText(getString(R.string.success_reason), refundDetail.process));
        parentView.addView(tvReason, fullRowParams);
    }

    @Override
    protected void handleButtonClick(View view) {

    }

    @Override
    protected void setupButtons(Button leftBtn, Button rightBtn) {

    }

    /**
     * Makes both views visible rather than hiding them, and puts the success time, formatted from
     * refundDetail.updateTime, into the hint.
     */
    @Override
    protected void hideReasonViews(TextView hintTv, View imageHintTv) {
        imageHintTv.setVisibility(View.VISIBLE);
        hintTv.setVisibility(View.VISIBLE);
        hintTv.setText(buildPrefixText(getString(R.string.refund_success_time), DateUtils.formatTime(refundDetail.updateTime)));
    }

    @Override
    protected void appendReason(TextView hintTv, View etRemark) {
        hintTv.setVisibility(View.GONE);
        etRemark.setVisibility(View.GONE);
    }

    @Override
    protected void setupReasonHint(TextView view) {
        view.setText(R.string.refund_reason_dot);
    }
}
