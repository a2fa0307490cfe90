/*
 * Shows a refund application the seller has not handled yet, with refund-only labels and a shorter
 * countdown than BothUnhandledDetailFragment: the count is 3, not 7. setupTopTips stores topTip3
 * in countDownView, writes the first remaining-time text from createTime, then starts a
 * CountDownHandler. onCountDown rewrites that text, or reloads the detail through the presenter
 * once time is over. The buttons let the buyer edit the application or cancel it after a confirm
 * dialog, and addDetailViews adds no rows.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.state;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.request.refund.ReqCancelRefundInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.RefundBuyEntity;
import com.zalletia.hobay.function.me.refund.entity.buy.apply.RefundApplyLauncher;

public class SellerUnhandledDetailFragment extends BaseRefundDetailFragment<RefundBuyEntity> {

    /**
     * Holds topTip3 so onCountDown can rewrite it; it is assigned before the timer is started.
     */
    private TextView countDownView;

    /**
     * The left button reopens the apply screen from refundDetail with null as the third argument.
     * The right button only shows a confirm dialog, and cancelRefund runs from its confirm
     * listener.
     */
    @Override
    protected void handleButtonClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                RefundApplyLauncher.startWithDetail(activity, refundDetail, null);
                break;
            case R.id.btn_right:
                new SelectDialog(this.activity)
                        .setContent(R.string.sure_to_cancel_refund)
                        .setCancelText(getString(R.string.cancel))
                        .setConfirmText(getString(R.string.confirm))
                        .setOnConfirmListener(this::cancelRefund)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * The cancel request carries both the order id and this refund's id.
     */
    private void cancelRefund(View v) {
        presenter.cancelRefund(new ReqCancelRefundInfo(refundDetail.ordersId, refundDetail.id));
    }

    @Override
    protected void addDetailViews(LinearLayout viewGroup) {

    }

    @Override
    protected void setupTopTips(TextView topTitleTv, TextView topTip1, TextView topTip2, TextView topTip3) {
        countDownView = topTip3;
        topTitleTv.setText(R.string.wait_for_seller_handle);
        topTip1.setText(R.string.refund_just_unhandle_top_tip1);
        topTip2.setText(R.string.refund_just_unhandle_top_tip2);
        long startTime = refundDetail.createTime;
        // endTime adds the millisToNextDefaultHour offset to createTime. The formatters pass the
        // same 3 as the CountDownHandler, so change them together.
        long endTime = startTime + CountDownHandler.millisToNextDefaultHour(startTime);
        countDownView.setText(Html.fromHtml(getString(R.string.refund_just_unhandle_top_tip3, CountDownHandler.formatDays(endTime, 3), CountDownHandler.formatHours(endTime, 3), CountDownHandler.formatMinutes(endTime, 3))));
        countDownTimer = new CountDownHandler(this, startTime, 3);
        countDownTimer.start();
    }

    /**
     * Uses the refund labels rather than the return-goods labels that the other editable states
     * use.
     */
    @Override
    protected void setupButtons(Button resetApplyBtn, Button cancelRefundBtn) {
        resetApplyBtn.setVisibility(View.VISIBLE);
        resetApplyBtn.setText(R.string.modify_refund_apply);
        cancelRefundBtn.setVisibility(View.VISIBLE);
        cancelRefundBtn.setText(R.string.undo_refund_apply);
    }

    /**
     * Reloads by order id; onCountDown posts it once time is over.
     */
    private void bindRefundDetail() {
        presenter.loadDetail(refundDetail.ordersId);
    }

    /**
     * Uses the same refund_just_unhandle_top_tip3 format as setupTopTips. The reload is posted on
     * countDownTimer after 2000 ms.
     */
    @Override
    public void onCountDown(boolean timeOver, String day, String hour, String minute) {
        if (timeOver) {
            // reload the detail shortly after the deadline has passed
            countDownTimer.postDelayed(this::bindRefundDetail, 2000);
        } else {
            countDownView.setText(Html.fromHtml(getString(R.string.refund_just_unhandle_top_tip3, day, hour, minute)));
        }
    }

}
