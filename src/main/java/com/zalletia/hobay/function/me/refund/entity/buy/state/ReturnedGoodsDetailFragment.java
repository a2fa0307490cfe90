/*
 * Shows a refund whose goods have been sent back and now wait for the seller to receive them and
 * refund. No actions are offered: setupButtons hides both buttons and handleButtonClick does
 * nothing. addDetailViews adds a single clickable row with the return logistics, which opens the
 * logistics info through LogisticsNav. setupTopTips places a countdown in topTip3 that starts from
 * updateTime with the count 7, and onCountDown keeps it current or reloads the detail once time is
 * over.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.state;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.refund.RspLogisticsInfo;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.RefundBuyEntity;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.LogisticsNav;

public class ReturnedGoodsDetailFragment extends BaseRefundDetailFragment<RefundBuyEntity> {

    /**
     * Holds topTip3, assigned in setupTopTips before the timer starts, for onCountDown to rewrite.
     */
    private TextView countDownView;

    @Override
    protected void addDetailViews(LinearLayout viewGroup) {
        int padding = (int) (DisplayUtils.dpToPx(10.0F) + 0.5);
        int lineSpacing = (int) (DisplayUtils.dpToPx(5.0F) + 0.5);

        viewGroup.addView(createDivider());
        TextView goodsInfoTextView = new TextView(activity);
        styleInfoText(goodsInfoTextView);
        goodsInfoTextView.setMaxLines(3);
        goodsInfoTextView.setPadding(0, padding, 0, padding);
        goodsInfoTextView.setLineSpacing(lineSpacing, 1);
        goodsInfoTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
        goodsInfoTextView.setCompoundDrawablePadding((int) (DisplayUtils.dpToPx(4.0F) + 0.5));
        goodsInfoTextView.setOnClickListener(this::openLogisticsInfo);
        // Unlike RefuseReturnDetailFragment, refundApplyLogistics is read here without a presence
        // check.
        RspLogisticsInfo rspLogisticsInfo = refundDetail.refundApplyLogistics;
        // The company and tracking number are joined with no separator, where
        // RefuseReturnDetailFragment puts a space between them.
        goodsInfoTextView.setText(buildPrefixText(getString(R.string.return_goods_info), rspLogisticsInfo.logisticsCompany + "" + rspLogisticsInfo.logisticsNum));
        viewGroup.addView(goodsInfoTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Both buttons are hidden in setupButtons, so there is nothing to handle.
     */
    @Override
    protected void handleButtonClick(View v) {

    }

    /**
     * Passes the presenter and order id to LogisticsNav.runDelayed; the clicked view is ignored.
     */
    private void openLogisticsInfo(View v) {
        LogisticsNav.runDelayed(presenter, refundDetail.ordersId);
    }

    @Override
    protected void setupTopTips(TextView topTitleTv, TextView topTip1, TextView topTip2, TextView topTip3) {
        countDownView = topTip3;
        topTitleTv.setText(R.string.please_wait_receive_and_refund);
        topTip1.setText(R.string.already_return_goods_tip1);
        topTip2.setText(R.string.already_return_goods_tip2);
        // The countdown starts from updateTime, while the other countdown states in this package
        // start from createTime.
        long startTime = refundDetail.updateTime;
        long endTime = startTime + CountDownHandler.millisToNextDefaultHour(startTime);
        topTip3.setText(Html.fromHtml(getString(R.string.already_return_goods_tip3, CountDownHandler.formatDays(endTime, 7), CountDownHandler.formatHours(endTime, 7), CountDownHandler.formatMinutes(endTime, 7))));
        // The 7 matches the formatters above, so the first text and the timer agree.
        countDownTimer = new CountDownHandler(this, startTime, 7);
        countDownTimer.start();
    }

    /**
     * Both actions are hidden in this state.
     */
    @Override
    protected void setupButtons(Button resetApplyBtn, Button cancelRefundBtn) {
        resetApplyBtn.setVisibility(View.GONE);
        cancelRefundBtn.setVisibility(View.GONE);
    }

    /**
     * Reloads by order id; onCountDown posts it once time is over.
     */
    private void bindRefundDetail() {
        presenter.loadDetail(refundDetail.ordersId);
    }

    /**
     * Updates use the same already_return_goods_tip3 format as setupTopTips. The reload is posted
     * on countDownTimer after 2000 ms.
     */
    @Override
    public void onCountDown(boolean timeOver, String day, String hour, String minute) {
        if (timeOver) {
            // reload the detail shortly after the deadline has passed
            countDownTimer.postDelayed(this::bindRefundDetail, 2000);
        } else {
            countDownView.setText(Html.fromHtml(getString(R.string.already_return_goods_tip3, day, hour, minute)));
        }
    }
}
