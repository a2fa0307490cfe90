/*
 * Handles the seller's side of a pending refund request. Like the return-goods screen, it shows
 * tips, two buttons and a countdown from the request's creation time, and it reloads the detail
 * through the presenter once the countdown finishes. Agreeing passes through a confirm dialog, a
 * pay-password check and a pay-password dialog; the entered password is encrypted and sent
 * together with the order and refund ids. Refusing passes through a confirm dialog and opens the
 * send-goods screen for a result. A RESULT_OK from that screen with the matching request code
 * closes this screen with a back press.
 */
package com.zalletia.hobay.function.me.refund.entity.sales.refunddetail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.zalletia.hobay.function.me.order2.detail.entity.sales.sendProduct.SendProductFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SalesRefundDetail;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.view.PayPasswordEditText;

/**
 * 卖家处理退款申请
 */
public class SellerRefundFragment extends BaseRefundDetailFragment<SalesRefundDetail> {
    private TextView tvCountDown;
    /**
     * Passed when opening the send-goods screen and matched in onActivityResult; a result carrying
     * any other code is not acted on here.
     */
    private int requestCode = 34;

    @Override
    protected void setupTopTips(TextView titleView, TextView firstLineView, TextView secondLineView, TextView thirdLineView) {
        titleView.setText(R.string.please_handle_refund_apply);
        titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_danger, 0, 0, 0);
        firstLineView.setText(R.string.sale_un_handle_just_top1);
        secondLineView.setText(R.string.sale_un_handle_just_top2);
        thirdLineView.setText(R.string.sale_un_handle_just_top3);
    }

    @Override
    protected void setupButtons(Button btnAgree, Button btnReject) {
        btnAgree.setVisibility(View.VISIBLE);
        btnAgree.setText(R.string.agree_refund_apply);

        btnReject.setVisibility(View.VISIBLE);
        btnReject.setText("拒绝退款并发货");
    }

    /**
     * Despite its name, this only reloads the detail for the order; it is the countdown's finish
     * action and sends no agree request.
     */
    private void confirmRefundAgree() {
        presenter.loadDetail(refundDetail.ordersId);
    }

    @Override
    public void onCountDown(boolean isFinished, String days, String hours, String minutes) {
        if (isFinished) {
            // The reload is posted on the handler with a 2000 ms delay, so it runs after the
            // finishing callback returns.
            countDownTimer.postDelayed(() -> confirmRefundAgree(), 2000);
        } else {
            tvCountDown.setText(Html.fromHtml(getString(R.string.color_format_date, days, hours, minutes)));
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
        // Same deadline arithmetic as the return-goods screen, but with 3 passed to the formatters
        // and to the handler. Changing one of them without the others makes the first text
        // disagree with later ticks.
        long start = refundDetail.createTime;
        long finish = start + CountDownHandler.millisToNextDefaultHour(start);
        textView.setText(Html.fromHtml(getString(R.string.color_format_date,
                CountDownHandler.formatDays(finish, 3),
                CountDownHandler.formatHours(finish, 3),
                CountDownHandler.formatMinutes(finish, 3))));

        countDownTimer = new CountDownHandler(this, start, 3);
        countDownTimer.start();
    }

    /**
     * 处理按钮点击
     */
    @Override
    protected void handleButtonClick(View view) {
        switch (view.getId()) {
            // 同意按钮
            case 2131296540:
                // Only the right-hand button gets a listener, so nothing is sent unless the user
                // confirms.
                new SelectDialog(activity).setTitleText("同意退款后金额将直接退回给买家，是否确认？")
                        .setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm)
                        .setRightListener(v -> onAgreeClicked(v)).show();
                break;
            // 拒绝按钮
            case 2131296560:
                new SelectDialog(activity).setTitleText("买家已申请退款，进行发货操作将撤消退款，造成的后果由您自己承担，是否继续发货？")
                        .setLeftTextRes(R.string.cancel).setRightTextRes(R.string.sure_to_send_goods)
                        .setRightListener(v -> openSendProduct(v)).show();
                break;
        }
    }

    private void onAgreeClicked(View v) {
        // Without a pay password, the flow stops at a prompt to set one, and nothing here resumes
        // the agree request afterwards; the user has to press agree again.
        if (UserPrefs.getInstance().isPayPasswordSet()) {
            bindRefundDetail();
        } else {
            PayPasswordDialogs.showSetPayPasswordDialog(activity);
        }
    }

    /**
     * 拒绝退款，去发货
     */
    private void openSendProduct(View view) {
        // The send-goods screen receives the refund id, the order id, pay type and seller id under
        // its own args_ keys, with REFUND_SEND_TYPE as the send type.
        Bundle args = new Bundle();
        args.putLong("apply_refund_id", refundDetail.id);
        args.putInt("args_send_type", SendProductFragment.REFUND_SEND_TYPE);
        args.putLong("args_order_id", refundDetail.ordersId);
        args.putLong("args_pay_type", refundDetail.payType);
        args.putLong("args_seller_id", refundDetail.userId);

        // Opened with requestCode so that onActivityResult can close this screen once that screen
        // returns RESULT_OK.
        super.openFragment(getString(R.string.send_product), SendProductFragment.class, args, requestCode);
    }

    // 同意退款
    private void bindRefundDetail() {
        PayDialog dialog = new PayDialog(activity, false);
        // Hides the soft keyboard whenever the pay dialog closes, whether after input or by
        // cancelling.
        dialog.setOnDismissListener(dialog1 -> onPayDialogDismiss(dialog1));
        dialog.setInputListener((PayPasswordEditText.InputEndListener) password -> requestAgreeRefund(dialog, password))
                .show();
    }

    private void onPayDialogDismiss(DialogInterface dialog) {
        KeyboardUtils.hideKeyboard(activity);
    }

    private void requestAgreeRefund(PayDialog dialog, String password) {
        // The password is encrypted with CryptoUtils before it reaches the presenter. The dialog
        // is dismissed right after the call, which also fires the keyboard-hiding listener.
        presenter.agreeRefund(CryptoUtils.encrypt(password), new ReqAgreeApplyRefundInfo(refundDetail.ordersId, refundDetail.id));
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // Leaves this screen by a back press instead of reloading the detail.
            activity.onBackPressed();
        }
    }
}
