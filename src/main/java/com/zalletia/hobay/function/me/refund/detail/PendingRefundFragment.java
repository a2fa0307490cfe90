/*
 * Shows a pending refund application with two actions, agree or refuse. Agreeing opens a
 * confirmation dialog and then a pay-password dialog. The password is passed through
 * CryptoUtils.encrypt and sent to the presenter with the order and refund ids. Refusing opens
 * RefuseReasonFragment with the refund id. The base class's initData calls the setup hooks here,
 * and the hideView override shows the count-down label and starts a CountDownHandler whose ticks
 * rewrite that label and whose completion reloads the detail.
 */
package com.zalletia.hobay.function.me.refund.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.request.refund.ReqAgreeApplyRefundInfo;
import com.zalletia.hobay.dialog.pay.PayDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.refund.detail.sales.RefuseReasonFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SalesRefundDetail;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.UserPrefs;

public class PendingRefundFragment extends BaseRefundDetailFragment<SalesRefundDetail> {
    private TextView tvRefundTip;

    /**
     * Only the two action buttons reach here, because the base class handles the shop link before
     * delegating.
     */
    @Override
    protected void handleButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // Agreeing takes two steps: the confirmation dialog's right button leads into the
                // pay-password check, so cancelling the dialog sends nothing.
                new SelectDialog(activity)
                        .setTitleText((CharSequence) "同意退款后金额将直接退回给买家，是否确认？")
                        .setLeftTextRes(R.string.cancel)
                        .setRightTextRes(R.string.confirm)
                        .setRightListener(view1 -> checkPaymentAndAgree(view1)).show();
                break;
            case R.id.btn_right:
                Bundle bundle = new Bundle();
                // RefuseReasonFragment is handed the refund id under this key.
                bundle.putLong("apply_refund_id", refundDetail.id);
                openFragment(getString(R.string.refuse_refund), RefuseReasonFragment.class, bundle);
                break;
        }
    }

    /**
     * If no pay password is set, the user is sent to set one and no agreement request is made on
     * that path.
     */
    private void checkPaymentAndAgree(View v) {
        if (UserPrefs.getInstance().isPayPasswordSet()) {
            showPayDialog();
        } else {
            PayPasswordDialogs.showSetPayPasswordDialog(activity);
        }
    }

    private void showPayDialog() {
        PayDialog dialog = new PayDialog(activity, false);
        // The keyboard is hidden on any dismissal, whether the dialog closes after input or is
        // cancelled.
        dialog.setOnDismissListener(this::onPayDismissed);
        dialog.setInputListener(s -> submitAgreement(dialog, s))
                .show();
    }

    private void onPayDismissed(DialogInterface di) {
        KeyboardUtils.hideKeyboard(activity);
    }

    /**
     * presenter is only assigned through setPresenter, so it must be set before this runs. Only
     * the CryptoUtils.encrypt result of the entered string is passed on, and the dialog is
     * dismissed right after the request is issued.
     */
    private void submitAgreement(PayDialog dialog, String s) {
        presenter.agreeRefund(CryptoUtils.encrypt(s), new ReqAgreeApplyRefundInfo(refundDetail.ordersId, refundDetail.id));
        dialog.dismiss();
    }

    @Override
    protected void addDetailViews(LinearLayout parent) {
    }

    @Override
    protected void hideView(TextView tvCountDown) {
        // Kept in a field so onCountDown can update the same view on each tick.
        tvRefundTip = tvCountDown;
        tvRefundTip.setVisibility(View.VISIBLE);
        long createTime = refundDetail.createTime;
        // The label is filled at once from createTime plus millisToNextDefaultHour, so it has text
        // before the handler's first tick. The handler is then built from the same createTime and
        // the same argument 3, so its later ticks share that basis.
        long tip = CountDownHandler.millisToNextDefaultHour(createTime) + createTime;
        tvRefundTip.setText(
                Html.fromHtml(getString(R.string.color_format_date,
                        CountDownHandler.formatDays(tip, 3),
                        CountDownHandler.formatHours(tip, 3),
                        CountDownHandler.formatMinutes(tip, 3))));
        // Stored in the base-class field so onDestroy can remove its pending callbacks.
        countDownTimer = new CountDownHandler(this, createTime, 3);
        countDownTimer.start();
    }

    @Override
    protected void setupTopTips(TextView tvTopTips, TextView tvTip1, TextView tvTip2, TextView tvTip3) {
        tvTopTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_danger, 0, 0, 0);
        tvTopTips.setText(R.string.please_handle_refund_apply);
        tvTip1.setText("如果同意申请 : 请点击同意，退款给买家。");
        tvTip2.setText(Environmental.ColorTextUtils.format("如果拒绝退款 : 买家有权要求示例平台介入处理。"));
        tvTip3.setText("如逾期未处理 : 视作同意申请，并退款给买家。");
    }


    @Override
    protected void setupButtons(Button left, Button right) {
        left.setVisibility(View.VISIBLE);
        left.setText(R.string.agree_to_refund);
        right.setVisibility(View.VISIBLE);
        right.setText(R.string.refuse_refund);
    }

    @Override
    protected void appendReason(TextView tvRefundReason, View vReasonBar) {
        // Hides both the reason text and its bar, replacing the base behaviour of appending the
        // mapped reason.
        vReasonBar.setVisibility(View.GONE);
        tvRefundReason.setVisibility(View.GONE);
    }

    @Override
    protected void setupReasonHint(TextView tvHint) {
        tvHint.setText(R.string.refund_reason_dot);
    }

    private void queryOrderStatus() {
        presenter.loadDetail(refundDetail.ordersId);
    }

    /**
     * On completion, the detail reload is posted on the handler itself after 2,000 ms, so
     * onDestroy's removeCallbacksAndMessages also cancels a reload that has not yet run. Otherwise
     * the three strings fill the same format resource used for the first text.
     */
    @Override
    public void onCountDown(boolean onComplete, String s, String s1, String s2) {
        if (onComplete) {
            countDownTimer.postDelayed(() -> {
                queryOrderStatus();
            }, 2_000);
        } else {
            tvRefundTip.setText(
                    Html.fromHtml(getString(R.string.color_format_date, s, s1, s2)));
        }
    }

}
