/*
 * Shows a refund the seller has refused and leaves only the agree action. Agreeing goes through
 * confirmation, a pay-password check, and then an encrypted agreeRefund call with the order and
 * refund ids. addDetailViews adds the refusal note and a row of type-2 proof images under the shop
 * section. setupTopTips runs a CountDownHandler whose ticks rewrite the second tip line and whose
 * completion reloads the detail after a delay.
 */
package com.zalletia.hobay.function.me.refund.detail;

import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.request.refund.ReqAgreeApplyRefundInfo;
import com.zalletia.hobay.dialog.pay.PayDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SalesRefundDetail;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.UserPrefs;

public class RefusedRefundFragment extends BaseRefundDetailFragment<SalesRefundDetail> {
    private TextView tvRefundTip;

    /**
     * The right button is hidden in setupButtons, so only btn_left is handled here.
     */
    @Override
    protected void handleButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // Cancelling this confirmation sends nothing; its right button leads into the
                // pay-password check.
                new SelectDialog(activity)
                        .setTitleText((CharSequence) "同意退款后金额将直接退回给买家，是否确认？")
                        .setLeftTextRes(R.string.cancel)
                        .setRightTextRes(R.string.confirm)
                        .setRightListener(view1 -> checkPaymentAndAgree(view1)).show();
                break;
        }
    }

    /**
     * With no pay password set, the user is sent to create one and no agreement request is made.
     */
    private void checkPaymentAndAgree(View view) {
        if (UserPrefs.getInstance().isPayPasswordSet()) {
            showPayDialog();
        } else {
            PayPasswordDialogs.showSetPayPasswordDialog(activity);
        }
    }

    private void showPayDialog() {
        PayDialog dialog = new PayDialog(activity, false);
        dialog.setOnDismissListener(this::onPayDismissed);
        dialog.setInputListener(s -> submitAgreement(dialog, s))
                .show();
    }

    private void onPayDismissed(DialogInterface di) {
        KeyboardUtils.hideKeyboard(activity);
    }

    /**
     * presenter must already be set through setPresenter. Only the encrypted form of the entered
     * string reaches agreeRefund, and the dialog closes right after the call.
     */
    private void submitAgreement(PayDialog dialog, String s) {
        presenter.agreeRefund(CryptoUtils.encrypt(s), new ReqAgreeApplyRefundInfo(refundDetail.ordersId, refundDetail.id));
        dialog.dismiss();
    }

    @Override
    protected void addDetailViews(LinearLayout parent) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 1.5 is 15.0 + 0.5 → 15, and 5 dp at density 2.75 is 13.75 + 0.5 → 14.
        int verticalPadding = (int) (DisplayUtils.dpToPx(10) + .5);
        int horizontalPadding = (int) (DisplayUtils.dpToPx(5) + .5);
        parent.addView(createDivider());
        TextView tvRefundReason = new TextView(activity);
        styleInfoText(tvRefundReason);
        // Must come after styleInfoText, which limits the view to one ellipsized line; this lets
        // the note wrap to any length.
        tvRefundReason.setMaxLines(Integer.MAX_VALUE);
        tvRefundReason.setPadding(0, verticalPadding, 0, verticalPadding);
        // The 5 dp value becomes extra spacing between wrapped lines, with a multiplier of 1.
        tvRefundReason.setLineSpacing(horizontalPadding, 1f);
        // With an empty prefix, buildPrefixText colours the whole note gray.
        tvRefundReason.setText(buildPrefixText("", refundDetail.getRefuseNote()));
        parent.addView(tvRefundReason, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        parent.addView(createDivider());

        LinearLayout containerRefundProof = new LinearLayout(activity);
        int padding = (int) (DisplayUtils.dpToPx(5) + 0.5);
        containerRefundProof.setPadding(0, padding, 0, padding);
        containerRefundProof.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvRefundProof = new TextView(activity);
        styleInfoText(tvRefundProof);
        tvRefundProof.setText("");
        // The label sits first in the horizontal row, so the thumbnails follow it to the right.
        containerRefundProof.addView(tvRefundProof, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only type-2 entries from refundApplyImages appear here. They are collected in their own
        // preview list, apart from the type-1 proof that bindRefundDetail adds.
        addRefundImages(containerRefundProof, refundDetail.refundApplyImages, /*商家凭证*/2);
        // fullRowParams gives this row a fixed 40 dp height.
        parent.addView(containerRefundProof, fullRowParams);
    }

    @Override
    protected void setupTopTips(TextView tvTopTips, TextView tvTip1, TextView tvTip2, TextView tvTip3) {
        // The second tip line is the count-down target. This hook runs only when shouldShowActions
        // is true, so otherwise the timer is never started.
        this.tvRefundTip = tvTip2;
        tvTopTips.setText(R.string.please_wait_buyer_response);
        tvTip1.setText(R.string.virtaul_sale_refuse_apply_top1);
        long createTime = refundDetail.createTime;
        // The first text is computed the same way as the handler's starting point, so the label is
        // filled before the first tick.
        long tip = CountDownHandler.millisToNextDefaultHour(createTime) + createTime;
        tvTip2.setText(
                Html.fromHtml(getString(R.string.virtaul_sale_refuse_apply_top2,
                        CountDownHandler.formatDays(tip, 3),
                        CountDownHandler.formatHours(tip, 3),
                        CountDownHandler.formatMinutes(tip, 3))));
        // Kept in the base-class field so onDestroy removes its callbacks.
        countDownTimer = new CountDownHandler(this, createTime, 3);
        countDownTimer.start();
        // Only two tip lines are used in this state.
        tvTip3.setVisibility(View.GONE);
    }


    @Override
    protected void setupButtons(Button left, Button right) {
        left.setVisibility(View.VISIBLE);
        left.setText(R.string.agree_to_refund);
        right.setVisibility(View.GONE);
    }

    @Override
    protected void appendReason(TextView tvRefundReason, View vReasonBar) {
        vReasonBar.setVisibility(View.GONE);
        // Hides the base reason row, since the refusal note is shown by addDetailViews instead.
        tvRefundReason.setVisibility(View.GONE);
    }

    @Override
    protected void setupReasonHint(TextView tvHint) {
        tvHint.setText(R.string.refund_reason_dot);
    }

    private void queryOrderStatus() {
        presenter.loadDetail(refundDetail.ordersId);
    }

    @Override
    public void onCountDown(boolean onComplete, String s, String s1, String s2) {
        // After completion the detail is reloaded 2,000 ms later through the handler, so onDestroy
        // also cancels a reload still pending. Each tick refills the same format used by
        // setupTopTips.
        if (onComplete) {
            countDownTimer.postDelayed(() -> {
                queryOrderStatus();
            }, 2_000);
        } else {
            tvRefundTip.setText(
                    Html.fromHtml(getString(R.string.virtaul_sale_refuse_apply_top2, s, s1, s2)));
        }
    }

}
