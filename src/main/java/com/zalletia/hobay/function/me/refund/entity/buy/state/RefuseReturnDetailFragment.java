/*
 * Shows a return the seller has refused. Only editing is offered: the left button reopens the
 * apply screen with 101, and the cancel button is hidden. addDetailViews adds a clickable
 * logistics row when logistics data exists, then the mapped refuse reason, the full refuse note
 * and the images. hideView turns the remaining-time view into a countdown from createTime with the
 * count 7, and onCountDown updates it or reloads the detail once time is over.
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
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.RefundBuyEntity;
import com.zalletia.hobay.function.me.refund.entity.buy.apply.RefundApplyLauncher;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.LogisticsNav;

public class RefuseReturnDetailFragment extends BaseRefundDetailFragment<RefundBuyEntity> {

    /**
     * Holds the remaining-time view set in hideView, which onCountDown rewrites on each update.
     */
    private TextView countDownView;

    /**
     * Only btn_left is handled, because setupButtons hides the cancel button. The third argument
     * here is 101, where the other editable states pass null.
     */
    @Override
    protected void handleButtonClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                RefundApplyLauncher.startWithDetail(activity, refundDetail, 101);
                break;
            default:
                break;
        }
    }

    @Override
    protected void addDetailViews(LinearLayout viewGroup) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; a dpToPx result of 13.5
        // gives 14.
        int padding = (int) (DisplayUtils.dpToPx(10.0F) + 0.5);
        int lineSpacing = (int) (DisplayUtils.dpToPx(5.0F) + 0.5);
        // The logistics row is added only when both refundDetail and refundApplyLogistics are
        // non-null. With no logistics, the body starts at the refuse reason.
        if (refundDetail != null && refundDetail.refundApplyLogistics != null) {
            viewGroup.addView(createDivider());
            TextView logisticsTextView = new TextView(activity);
            styleInfoText(logisticsTextView);
            // At most 3 lines, with a right arrow and a click listener that opens the logistics
            // info.
            logisticsTextView.setMaxLines(3);
            logisticsTextView.setPadding(0, padding, 0, padding);
            logisticsTextView.setLineSpacing(lineSpacing, 1);
            logisticsTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
            logisticsTextView.setCompoundDrawablePadding((int) (DisplayUtils.dpToPx(4.0F) + 0.5));
            logisticsTextView.setOnClickListener(this::openLogisticsInfo);
            RspLogisticsInfo rspLogiticsInfo = refundDetail.refundApplyLogistics;
            // Shows the company and tracking number separated by a space.
            logisticsTextView.setText(buildPrefixText(getString(R.string.return_goods_info), rspLogiticsInfo.logisticsCompany + " " + rspLogiticsInfo.logisticsNum));
            viewGroup.addView(logisticsTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        viewGroup.addView(createDivider());
        TextView refuseReasonTextView = new TextView(activity);
        styleInfoText(refuseReasonTextView);
        // Uses the return-specific mapping for refuseReason, not getRefuseReason as in
        // RefuseRefundDetailFragment.
        refuseReasonTextView.setText(buildPrefixText("", OrderUtils.getReturnedRefuseReason(refundDetail.refuseReason)));
        viewGroup.addView(refuseReasonTextView, fullRowParams);

        viewGroup.addView(createDivider());
        TextView refuseNoteTextView = new TextView(activity);
        styleInfoText(refuseNoteTextView);
        // The note gets unlimited lines and WRAP_CONTENT height, so long text is shown in full.
        refuseNoteTextView.setMaxLines(Integer.MAX_VALUE);
        refuseNoteTextView.setPadding(0, padding, 0, padding);
        refuseNoteTextView.setLineSpacing(lineSpacing, 1);
        refuseNoteTextView.setText(buildPrefixText("", refundDetail.getRefuseNote()));
        viewGroup.addView(refuseNoteTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        viewGroup.addView(createDivider());
        // A label filling the row height, followed by the images from addRefundImages with 3 as
        // its last argument.
        LinearLayout imagesLayout = new LinearLayout(activity);
        imagesLayout.setPadding(0, (int) (DisplayUtils.dpToPx(5.0F) + 0.5), 0, (int) (DisplayUtils.dpToPx(5.0F) + 0.5));
        imagesLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView labelTextView = new TextView(activity);
        styleInfoText(labelTextView);
        labelTextView.setText("");
        imagesLayout.addView(labelTextView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addRefundImages(imagesLayout, refundDetail.refundApplyImages, 3);
        viewGroup.addView(imagesLayout, fullRowParams);
    }

    /**
     * Passes the presenter and order id to LogisticsNav.runDelayed; the clicked view is ignored.
     */
    private void openLogisticsInfo(View v) {
        LogisticsNav.runDelayed(presenter, refundDetail.ordersId);
    }

    /**
     * Overridden to show the countdown instead of hiding the view. It stores the view, writes the
     * first text, then starts the timer, in that order, so countDownView is set before any update.
     */
    @Override
    protected void hideView(TextView remainingTimeTv) {
        countDownView = remainingTimeTv;
        remainingTimeTv.setVisibility(View.VISIBLE);
        long createTime = refundDetail.createTime;
        // The offset from millisToNextDefaultHour is added to createTime. The formatters share the
        // handler's 7, so the first text and later updates agree.
        long endTime = createTime + CountDownHandler.millisToNextDefaultHour(createTime);
        remainingTimeTv.setText(Html.fromHtml(getString(R.string.color_format_date, CountDownHandler.formatDays(endTime, 7), CountDownHandler.formatHours(endTime, 7), CountDownHandler.formatMinutes(endTime, 7))));
        countDownTimer = new CountDownHandler(this, createTime, 7);
        countDownTimer.start();
    }

    @Override
    protected void setupTopTips(TextView topTitleTv, TextView topTip1, TextView topTip2, TextView topTip3) {
        // The title gets the danger icon. topTip3 is hidden because the countdown uses the
        // remaining-time view.
        topTitleTv.setText(R.string.seller_has_refused);
        topTitleTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_danger, 0, 0, 0);
        topTip1.setText(R.string.refuse_return_goods_top_tip1);
        topTip2.setText(R.string.refuse_return_goods_top_tip2);
        topTip3.setVisibility(View.GONE);
    }

    /**
     * Only the edit button is shown; the cancel button is GONE, which matches handleButtonClick
     * handling btn_left alone.
     */
    @Override
    protected void setupButtons(Button resetApplyBtn, Button cancelRefundBtn) {
        resetApplyBtn.setVisibility(View.VISIBLE);
        resetApplyBtn.setText(R.string.modify_return_good_apply);
        cancelRefundBtn.setVisibility(View.GONE);
    }

    /**
     * Reloads by order id; onCountDown posts it once time is over.
     */
    private void bindRefundDetail() {
        presenter.loadDetail(refundDetail.ordersId);
    }

    /**
     * Keeps the color_format_date string used in hideView. The reload is posted on countDownTimer
     * after 2000 ms.
     */
    @Override
    public void onCountDown(boolean timeOver, String day, String hour, String minute) {
        if (timeOver) {
            // reload the detail shortly after the deadline has passed
            countDownTimer.postDelayed(this::bindRefundDetail, 2000);
        } else {
            countDownView.setText(Html.fromHtml(getString(R.string.color_format_date, day, hour, minute)));
        }
    }
}
