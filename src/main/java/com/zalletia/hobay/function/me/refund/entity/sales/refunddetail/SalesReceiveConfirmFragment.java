/*
 * Seller-side refund screen with two buttons, one to confirm receipt and refund and one to refuse.
 * It also shows the return shipment row and a countdown counted from the detail's update time.
 * Confirming goes through a chain: a warning dialog, a check that a pay password is set, and a
 * PayDialog for that password. The chain ends with presenter.agreeRefund, called with the
 * encrypted password and the order and refund ids. Refusing opens RefuseReturnFragment with the
 * refund id and two type values in a bundle. hideView keeps the hint view and starts the timer,
 * and onCountDown updates that view and reloads the detail when time runs out.
 */
package com.zalletia.hobay.function.me.refund.entity.sales.refunddetail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.request.refund.ReqAgreeApplyRefundInfo;
import com.zalletia.hobay.data.response.refund.RspLogisticsInfo;
import com.zalletia.hobay.dialog.pay.PayDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SalesRefundDetail;
import com.zalletia.hobay.function.me.refund.entity.sales.refuse.RefuseReturnFragment;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.LogisticsNav;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.UserPrefs;

/**
 * 买家已退货，卖家确认收货并退款或拒绝退款
 */
public class SalesReceiveConfirmFragment extends BaseRefundDetailFragment<SalesRefundDetail> {
    /**
     * Bundle key under which REFUSE_TYPE is passed to the refuse screen.
     */
    public static final String ARG_REFUSE_TYPE = "args_refuse_type";
    public static final int REFUSE_TYPE = 101;//拒绝退款类型
    /**
     * Hint view stored by hideView and rewritten by onCountDown. It is null until hideView has
     * run.
     */
    private TextView statusView;

    @Override
    protected void handleButtonClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:    // 确认收货并退款
                // Only the dialog's right (confirm) button gets a listener here, so the refund
                // flow starts only from that button.
                new SelectDialog(activity)
                        .setTitleText("请确认收到退货后再同意退款，否则您可能钱货两空，确认退款？")
                        .setLeftTextRes(R.string.cancel)
                        .setRightTextRes(R.string.confirm)
                        .setRightListener(v2 -> onConfirmClick(v2))
                        .show();
                break;
            case R.id.btn_right:
                // The refuse screen receives the refund application id, the refuse type 101 and an
                // image_type of 3.
                Bundle bundle = new Bundle();
                bundle.putLong("apply_refund_id", refundDetail.id);
                bundle.putInt(ARG_REFUSE_TYPE, REFUSE_TYPE);
                bundle.putInt("image_type", 3);
                openFragment(getString(R.string.refuse_refund), RefuseReturnFragment.class, bundle);

                break;
        }
    }

    private void onConfirmClick(View v) {
        // Without a pay password the flow stops at a prompt to set one, and no refund request is
        // sent from that branch.
        if (UserPrefs.getInstance().isPayPasswordSet()) {
            bindRefundDetail();
        } else {
            PayPasswordDialogs.showSetPayPasswordDialog(activity);
        }
    }

    private void bindRefundDetail() {
        // The dismiss listener hides the soft keyboard however the pay dialog closes, including
        // when submitRefund dismisses it.
        PayDialog dialog = new PayDialog(activity, false);
        dialog.setOnDismissListener(v -> onPayDialogDismiss(v));
        dialog.setInputListener(s -> submitRefund(dialog, s))
                .show();
    }

    private void onPayDialogDismiss(DialogInterface v) {
        KeyboardUtils.hideKeyboard(activity);
    }

    private void submitRefund(PayDialog dialog, String password) {
        // The entered password goes through CryptoUtils.encrypt before it reaches the presenter,
        // and the request carries the order id and the refund application id. The dialog is
        // dismissed only after the call has been handed to the presenter.
        presenter.agreeRefund(CryptoUtils.encrypt(password),
                new ReqAgreeApplyRefundInfo(refundDetail.ordersId, refundDetail.id));
        dialog.dismiss();
    }

    @Override
    protected void hideView(TextView refundHintView) {
        // This override makes the hint visible and uses it for a countdown counted from
        // updateTime, not createTime. The view is stored first so that ticks can write to it.
        statusView = refundHintView;
        refundHintView.setVisibility(View.VISIBLE);
        long targetTime = refundDetail.updateTime + CountDownHandler.millisToNextDefaultHour(refundDetail.updateTime);
        refundHintView.setText(Html.fromHtml(getString(R.string.color_format_date,
                CountDownHandler.formatDays(targetTime, 7),
                CountDownHandler.formatHours(targetTime, 7),
                CountDownHandler.formatMinutes(targetTime, 7))));
        // The handler is given this fragment and the same span argument 7 that was used for the
        // first text above.
        countDownTimer = new CountDownHandler(this, refundDetail.updateTime, 7);
        countDownTimer.start();
    }

    @Override
    protected void addDetailViews(LinearLayout rootLayout) {

        // Without a detail or its logistics record, no detail rows are added at all.
        if (refundDetail == null || refundDetail.refundApplyLogistics == null) {
            return;
        }
        int vSpace = (int) (DisplayUtils.dpToPx(10) + .5);
        int vSpace2 = (int) (DisplayUtils.dpToPx(5) + .5);
        rootLayout.addView(createDivider());
        TextView tvExpressInfo = new TextView(activity);
        styleInfoText(tvExpressInfo);
        // Company and tracking number are limited to three lines. The right arrow and the click
        // listener make the row open the logistics view.
        tvExpressInfo.setMaxLines(3);
        tvExpressInfo.setPadding(0, vSpace, 0, vSpace);
        tvExpressInfo.setLineSpacing(vSpace2, 1);
        tvExpressInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
        tvExpressInfo.setCompoundDrawablePadding((int) (DisplayUtils.dpToPx(4) + .5));
        tvExpressInfo.setOnClickListener(v -> onLogisticsClick(v));
        RspLogisticsInfo logisticsInfo = refundDetail.refundApplyLogistics;
        tvExpressInfo.setText(buildPrefixText(getString(R.string.return_goods_info),
                logisticsInfo.logisticsCompany + " " + logisticsInfo.logisticsNum));
        rootLayout.addView(tvExpressInfo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void onLogisticsClick(View v) {
        // Logistics are looked up by the order id, through the presenter.
        LogisticsNav.runDelayed(presenter, refundDetail.ordersId);
    }

    @Override
    protected void setupTopTips(TextView tvTipTitle, TextView tvTipNote1, TextView tvTipNote2, TextView tvTipNote3) {
        tvTipTitle.setText(R.string.please_receive_goods_and_refund);
        tvTipTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_danger, 0, 0, 0);
        tvTipNote1.setText(R.string.sale_already_return_good_tip1);
        tvTipNote2.setText(R.string.sale_already_return_good_tip2);
        // All three tip lines are filled, and this method starts no countdown.
        tvTipNote3.setText(R.string.sale_already_return_good_tip3);
    }

    @Override
    protected void setupButtons(Button button1, Button button2) {
        // Both buttons are visible on this screen.
        button1.setText(R.string.confirm_receive_goods_and_refund);
        button1.setVisibility(View.VISIBLE);
        button2.setText(R.string.refuse_refund);
        button2.setVisibility(View.VISIBLE);
    }

    private void refundOrder() {
        // Reloads the detail for the same order through the presenter.
        presenter.loadDetail(refundDetail.ordersId);
    }

    @Override
    public void onCountDown(boolean finish, String day, String hour, String min) {
        // When the countdown finishes, a reload runs 2000 ms later. Earlier ticks rewrite
        // statusView in the same format that hideView used.
        if (finish) {
            countDownTimer.postDelayed(() -> refundOrder(), 2000);
        } else {
            statusView.setText(Html.fromHtml(getString(R.string.color_format_date, day, hour, min)));
        }
    }
}
