/*
 * Renders the detail page for a refund that failed, by filling the hooks of
 * BaseRefundDetailFragment. It appends a state row and a failure-reason row, shows the close-time
 * hint and hides the remark views. It supplies no buttons or top tips, and reports that no actions
 * are shown.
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
 * 退款失败页面
 */
public class RefundFailFragment extends BaseRefundDetailFragment {
    /**
     * Always false, which matches the empty button setup and click hooks below.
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
        // A divider comes before each row, so the order is divider, state, divider, reason. The
        // reason text comes straight from refundDetail.process.
        parentView.addView(createDivider());
        TextView tvState = new TextView(activity);
        styleInfoText(tvState);
        tvState.setText(buildPrefixText(getString(R.string.refund_state), getString(R.string.refund_fail)));
        parentView.addView(tvState, fullRowParams);

        parentView.addView(createDivider());
        TextView tvReason = new TextView(activity);
        styleInfoText(tvReason);
        tvReason.setText(buildPrefixText(getString(R.string.refund_fail_reason), refundDetail.process));
        parentView.addView(tvReason, fullRowParams);
    }

    @Override
    protected void handleButtonClick(View view) {

    }

    @Override
    protected void setupButtons(Button leftBtn, Button rightBtn) {

    }

    /**
     * Despite its name, this makes both views visible and fills the hint with the close time,
     * formatted from refundDetail.updateTime.
     */
    @Override
    protected void hideReasonViews(TextView hintTv, View imageHintTv) {
        imageHintTv.setVisibility(View.VISIBLE);
        hintTv.setVisibility(View.VISIBLE);
        hintTv.setText(buildPrefixText(getString(R.string.refund_close_time), DateUtils.formatTime(refundDetail.updateTime)));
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
