/*
 * Seller-side refund detail screen with a single confirm-receipt-and-refund button and a countdown
 * counted from creation time. It shows optional return logistics, the returned-goods refuse
 * reason, the note and the images. Pressing the button opens a warning dialog, and confirming it
 * checks that a pay password is set. A PayDialog then takes the password, which is encrypted and
 * sent through presenter.agreeRefund together with the order and refund ids. setupTopTips stores
 * tipView and starts the CountDownHandler. onCountDown updates tipView on each tick and asks the
 * presenter for a fresh detail two seconds after it finishes.
 */
package com.zalletia.hobay.function.me.refund.entity.sales.refunddetail;

import android.content.DialogInterface;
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
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SalesRefundDetail;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.LogisticsNav;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.UserPrefs;

/**
 * 卖家拒绝申请退款
 */
public class SalesRefuseApplyFragment extends BaseRefundDetailFragment<SalesRefundDetail> {
    /**
     * Second tip line, set by setupTopTips and written by onCountDown. It is null before
     * setupTopTips runs.
     */
    private TextView tipView;

    @Override
    protected void handleButtonClick(View v) {
        switch (v.getId()) {
            // Only the left button id is handled, so any other click falls through the switch with
            // no effect.
            case R.id.btn_left:
                new SelectDialog(activity)
                        .setTitleText("请确认收到退货后再同意退款，否则您可能钱货两空，确认退款？")
                        .setLeftTextRes(R.string.cancel)
                        .setRightTextRes(R.string.confirm)
                        .setRightListener(v2 -> onConfirmClick(v2))
                        .show();
                break;
        }
    }

    private void onConfirmClick(View v) {
        // If no pay password is set, the user is sent to set one and nothing is submitted.
        if (UserPrefs.getInstance().isPayPasswordSet()) {
            bindRefundDetail();
        } else {
            PayPasswordDialogs.showSetPayPasswordDialog(activity);
        }
    }

    private void bindRefundDetail() {

        // The PayDialog's input listener drives the submit, and its dismiss listener hides the
        // keyboard whenever the dialog closes.
        PayDialog dialog = new PayDialog(activity, false);
        dialog.setOnDismissListener(v -> onPayDialogDismiss(v));
        dialog.setInputListener(s -> submitRefund(dialog, s))
                .show();
    }

    private void onPayDialogDismiss(DialogInterface v) {
        KeyboardUtils.hideKeyboard(activity);
    }

    private void submitRefund(PayDialog dialog, String password) {
        // Encrypts the entered password, sends the agree request with the order id and the refund
        // application id, and then closes the dialog.
        presenter.agreeRefund(CryptoUtils.encrypt(password),
                new ReqAgreeApplyRefundInfo(refundDetail.ordersId, refundDetail.id));
        dialog.dismiss();
    }

    @Override
    protected void addDetailViews(LinearLayout rootLayout) {
        // Both spacings are rounded to the nearest pixel: 27.5 becomes 28 and 27.4 becomes 27.
        int vSpace = (int) (DisplayUtils.dpToPx(10) + .5);
        int vSpace2 = (int) (DisplayUtils.dpToPx(5) + .5);

        // The logistics row is added only when the detail carries logistics. The reason, note and
        // image rows below are added in every case.
        if (refundDetail != null && refundDetail.refundApplyLogistics != null) {
            rootLayout.addView(createDivider());
            TextView tvExpressInfo = new TextView(activity);
            styleInfoText(tvExpressInfo);
            // Limited to three lines. The arrow and the listener make the row open the logistics
            // view, looked up by order id.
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

        rootLayout.addView(createDivider());
        TextView tvReason = new TextView(activity);
        styleInfoText(tvReason);
        // The stored reason is turned into text through getReturnedRefuseReason, not
        // getRefuseReason.
        tvReason.setText(buildPrefixText("", OrderUtils.getReturnedRefuseReason(refundDetail.refuseReason)));
        rootLayout.addView(tvReason, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rootLayout.addView(createDivider());
        TextView tvNote = new TextView(activity);
        styleInfoText(tvNote);
        // With unlimited lines the full note is shown.
        tvNote.setMaxLines(Integer.MAX_VALUE);
        tvNote.setPadding(0, vSpace, 0, vSpace);
        tvNote.setLineSpacing(vSpace2, 1);
        tvNote.setText(buildPrefixText("", refundDetail.getRefuseNote()));
        rootLayout.addView(tvNote, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 图片
        rootLayout.addView(createDivider());
        LinearLayout imageLayout = new LinearLayout(activity);
        int vPadding = (int) (DisplayUtils.dpToPx(5) + .5);
        imageLayout.setPadding(0, vPadding, 0, vPadding);
        imageLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvPrefix = new TextView(activity);
        styleInfoText(tvPrefix);
        tvPrefix.setText("");
        imageLayout.addView(tvPrefix, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The images go to the right of the prefix label in one horizontal row.
        addRefundImages(imageLayout, refundDetail.refundApplyImages, 3);
        rootLayout.addView(imageLayout, fullRowParams);
    }

    private void onLogisticsClick(View v) {
        LogisticsNav.runDelayed(presenter, refundDetail.ordersId);
    }

    @Override
    protected void setupTopTips(TextView tvTipTitle, TextView tvTipNote1, TextView tvTipNote2, TextView tvTipNote3) {
        // Stored before the timer starts, because every tick that is not the last one writes to
        // this view.
        tipView=tvTipNote2;
        tvTipTitle.setText(R.string.please_wait_buyer_response);
        tvTipNote1.setText(R.string.sale_refuse_apply_top1);

        // The deadline is counted from createTime. The initial text and the handler below get the
        // same span argument 7.
        long targetTime = refundDetail.createTime + CountDownHandler.millisToNextDefaultHour(refundDetail.createTime);
        tvTipNote2.setText(Html.fromHtml(getString(R.string.sale_refuse_apply_top2,
                CountDownHandler.formatDays(targetTime, 7),
                CountDownHandler.formatHours(targetTime, 7),
                CountDownHandler.formatMinutes(targetTime, 7))));
        countDownTimer = new CountDownHandler(this, refundDetail.createTime, 7);
        countDownTimer.start();

        // The third tip line is hidden, and unlike some other screens no icon is put on the title
        // here.
        tvTipNote3.setVisibility(View.GONE);
    }

    @Override
    protected void setupButtons(Button button1, Button button2) {
        // One visible button. The second is GONE and so takes no space.
        button1.setVisibility(View.VISIBLE);
        button1.setText(R.string.confirm_receive_goods_and_refund);
        button2.setVisibility(View.GONE);
    }


    private void refundOrder() {
        // Fetches the detail again by order id.
        presenter.loadDetail(refundDetail.ordersId);
    }


    @Override
    public void onCountDown(boolean finish, String day, String hour, String min) {
        // When the countdown finishes, the reload is posted 2000 ms later. Otherwise the tip is
        // refilled with the new day, hour and minute strings.
        if (finish) {
            countDownTimer.postDelayed(() -> refundOrder(), 2000);
        } else {
            tipView.setText(Html.fromHtml(getString(R.string.sale_refuse_apply_top2, day, hour, min)));
        }
    }
}
