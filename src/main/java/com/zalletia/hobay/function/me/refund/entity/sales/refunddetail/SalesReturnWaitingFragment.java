/*
 * Seller-side refund detail screen with one button that confirms receipt and refunds. It shows the
 * return address with name and phone, the address note, and a countdown counted from the detail's
 * update time. The button leads through a confirmation dialog, a pay-password check and a
 * PayDialog. The flow ends with presenter.agreeRefund, called with the encrypted password and the
 * order and refund ids. addDetailViews changes the shared fullRowParams height for a while and
 * puts it back before returning. setupTopTips stores tipView before starting the timer whose ticks
 * reach onCountDown.
 */
package com.zalletia.hobay.function.me.refund.entity.sales.refunddetail;

import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.request.refund.ReqAgreeApplyRefundInfo;
import com.zalletia.hobay.data.response.refund.RspRefundAddressInfo;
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

public class SalesReturnWaitingFragment extends BaseRefundDetailFragment<SalesRefundDetail> {
    /**
     * Second tip line, set in setupTopTips before the timer starts and rewritten by onCountDown.
     */
    private TextView tipView;

    @Override
    protected void handleButtonClick(View v) {
        switch (v.getId()) {
            // Only the left button is handled, and confirming the dialog starts the pay-password
            // flow.
            case R.id.btn_left:
                new SelectDialog(activity)
                        .setTitleText("")
                        .setLeftTextRes(R.string.cancel)
                        .setRightTextRes(R.string.confirm)
                        .setRightListener(v2 -> onConfirmClick(v2))
                        .show();
                break;
        }
    }

    private void onConfirmClick(View v) {
        // The pay dialog opens only when a pay password is set. Otherwise the user is prompted to
        // set one and nothing is sent.
        if (UserPrefs.getInstance().isPayPasswordSet()) {
            bindRefundDetail();
        } else {
            PayPasswordDialogs.showSetPayPasswordDialog(activity);
        }
    }

    private void bindRefundDetail() {

        // The input listener submits the refund, and the dismiss listener hides the keyboard
        // however the dialog closes.
        PayDialog dialog = new PayDialog(activity, false);
        dialog.setOnDismissListener(v -> onPayDialogDismiss(v));
        dialog.setInputListener(s -> submitRefund(dialog, s))
                .show();
    }

    private void onPayDialogDismiss(DialogInterface v) {
        KeyboardUtils.hideKeyboard(activity);
    }

    private void submitRefund(PayDialog dialog, String password) {
        // The password is encrypted before it reaches the presenter, and the dialog is dismissed
        // after the request has been handed over.
        presenter.agreeRefund(CryptoUtils.encrypt(password),
                new ReqAgreeApplyRefundInfo(refundDetail.ordersId, refundDetail.id));
        dialog.dismiss();
    }

    @Override
    protected void addDetailViews(LinearLayout rootLayout) {
        // fullRowParams is a shared field, so its fixed height is saved and set to WRAP_CONTENT,
        // then restored at the end. Anything that reads fullRowParams while this method runs sees
        // WRAP_CONTENT, and without the restore later users would keep the wrap height.
        int fixedHeight = fullRowParams.height;
        fullRowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int vSpace = (int) (DisplayUtils.dpToPx(10) + .5);
        int vSpace2 = (int) (DisplayUtils.dpToPx(5) + .5);
        // 显示地址信息
        if (refundDetail != null && refundDetail.returnApplyAddress != null) {
            rootLayout.addView(createDivider());
            TextView tvAddressInfo = new TextView(activity);
            styleInfoText(tvAddressInfo);
            tvAddressInfo.setMaxLines(3);
            tvAddressInfo.setPadding(0, vSpace, 0, vSpace);
            tvAddressInfo.setLineSpacing(vSpace2, 1);
            RspRefundAddressInfo addrInfo = refundDetail.returnApplyAddress;

            // A city name made only of digits, such as 110100, leaves just the province name.
            // Otherwise the province, city and area names are joined with no separator, so A, B
            // and C give ABC.
            String region = TextUtils.isDigitsOnly(addrInfo.cityName) ? addrInfo.provinceName : (addrInfo.provinceName + addrInfo.cityName + addrInfo.areaName);

            // Name and phone each get a leading run of spaces only when they are present, so a
            // missing one adds no gap.
            String userName = TextUtils.isEmpty(refundDetail.returnApplyAddress.name) ? "" : "       " + refundDetail.returnApplyAddress.name;
            String userPhone = TextUtils.isEmpty(refundDetail.returnApplyAddress.telephone) ? "" : "        " + refundDetail.returnApplyAddress.telephone;
            tvAddressInfo.setText(buildPrefixText("",
                    region + addrInfo.addressDetails + userName + userPhone));
            rootLayout.addView(tvAddressInfo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        rootLayout.addView(createDivider());
        TextView tvNote = new TextView(activity);
        styleInfoText(tvNote);
        // Unlike the note on the other screens, this note is limited to three lines.
        tvNote.setMaxLines(3);
        tvNote.setPadding(0, vSpace, 0, vSpace);
        tvNote.setLineSpacing(vSpace2, 1);
        // The note falls back to an empty string when there is no address or no note, so this row
        // is added in every case.
        String  note = refundDetail.returnApplyAddress==null || TextUtils.isEmpty(refundDetail.returnApplyAddress.note) ? "" : refundDetail.returnApplyAddress.note;
        tvNote.setText(buildPrefixText("", note));
        rootLayout.addView(tvNote, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Puts the saved height back on the shared params.
        fullRowParams.height = fixedHeight;
    }

    @Override
    protected void setupTopTips(TextView tvTipTitle, TextView tvTipNote1, TextView tvTipNote2, TextView tvTipNote3) {
        tvTipTitle.setText(R.string.please_wait_buyer_return_goods);
        tvTipTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_refund_un_handle, 0, 0, 0);
        tvTipNote1.setText(R.string.already_send_address_top1);
        // The deadline is counted from updateTime, and the tip view is stored before the timer
        // starts.
        long targetTime = refundDetail.updateTime + CountDownHandler.millisToNextDefaultHour(refundDetail.updateTime);
        this.tipView = tvTipNote2;
        tvTipNote2.setText(Html.fromHtml(getString(R.string.already_send_address_top2,
                CountDownHandler.formatDays(targetTime, 7),
                CountDownHandler.formatHours(targetTime, 7),
                CountDownHandler.formatMinutes(targetTime, 7))));
        countDownTimer = new CountDownHandler(this, refundDetail.updateTime, 7);
        countDownTimer.start();
        // The third tip line is hidden on this screen.
        tvTipNote3.setVisibility(View.GONE);
    }

    @Override
    protected void setupButtons(Button button1, Button button2) {
        // One visible button. The second is GONE.
        button1.setVisibility(View.VISIBLE);
        button1.setText(R.string.receive_goods_confirm_refund);
        button2.setVisibility(View.GONE);
    }

    private void refundOrder(){
        // Fetches the detail again by order id through the presenter.
        presenter.loadDetail(refundDetail.ordersId);
    }
    @Override
    public void onCountDown(boolean finish, String day, String hour, String min) {
        // When the countdown finishes, the reload is posted with a 2000 ms delay. Earlier ticks
        // refill the tip with the new day, hour and minute strings.
        if (finish) {
            countDownTimer.postDelayed(() -> refundOrder(), 2000);
        } else {
            tipView.setText(Html.fromHtml(getString(R.string.already_send_address_top2, day, hour, min)));
        }
    }
}
