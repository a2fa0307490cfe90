/*
 * Shows a successful refund as read-only: shouldShowActions returns false, and the top tips,
 * buttons and click handler do nothing. Two rows follow, each after its own divider: a fixed
 * success state and refundDetail.process shown as the success reason. hideReasonViews makes the
 * reason line and its note visible and puts the success time, taken from updateTime, in that line.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.state;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.utils.DateUtils;

public class RefundSuccessDetailFragment extends BaseRefundDetailFragment {

    @Override
    protected boolean shouldShowActions() {
        return false;
    }

    @Override
    protected void addDetailViews(LinearLayout viewGroup) {
        // Each row is a divider followed by a styled TextView added with fullRowParams, the same
        // as in RefundFailedDetailFragment.
        viewGroup.addView(createDivider());
        TextView refundStateTextView = new TextView(activity);
        styleInfoText(refundStateTextView);
        String refundStateStr = getString(R.string.refund_success);
        refundStateTextView.setText(buildPrefixText(getString(R.string.refund_state), refundStateStr));
        viewGroup.addView(refundStateTextView, fullRowParams);

        viewGroup.addView(createDivider());
        TextView refundStateReasonTextView = new TextView(activity);
        styleInfoText(refundStateReasonTextView);
        // process is shown as received, with no mapping.
        refundStateReasonTextView.setText(buildPrefixText(getString(R.string.success_reason), refundDetail.process));
        viewGroup.addView(refundStateReasonTextView, fullRowParams);
    }

    @Override
    protected void setupTopTips(TextView topTitleTv, TextView topTip1, TextView topTip2, TextView topTip3) {

    }

    @Override
    protected void setupButtons(Button resetApplyBtn, Button cancelRefundBtn) {

    }

    /**
     * Overridden to show the views rather than hide them, so the success time is shown.
     */
    @Override
    protected void hideReasonViews(TextView refusedReason, View refusedNote) {
        refusedNote.setVisibility(View.VISIBLE);
        refusedReason.setVisibility(View.VISIBLE);
        // updateTime serves as the success time, formatted by DateUtils.formatTime.
        refusedReason.setText(buildPrefixText(getString(R.string.refund_success_time), DateUtils.formatTime(refundDetail.updateTime)));
    }

    @Override
    protected void handleButtonClick(View v) {

    }
}
