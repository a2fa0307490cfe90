/*
 * Seller-side refund detail screen that shows the refuse reason, the note and the images, a
 * countdown counted from the request's creation time, and a single button that opens
 * return-address selection. The base fragment supplies refundDetail, presenter, activity,
 * countDownTimer and fullRowParams, and this class fills its tip, detail-row and button hooks.
 * setupTopTips keeps tipView and starts a CountDownHandler that is given this fragment.
 * onCountDown then rewrites that view on each tick and, once the countdown has finished, reloads
 * the detail for the same order after two seconds.
 */
package com.zalletia.hobay.function.me.refund.entity.sales.refunddetail;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.accountsetting.address.selectReturnAddress.SelectReturnAddressFragment;
import com.zalletia.hobay.function.me.order2.OrderUtils;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.sales.SalesRefundDetail;
import com.zalletia.hobay.utils.DisplayUtils;

/**
 * 卖家同意退货并选择退货地址
 */
public class SalesAgreeAddressFragment extends BaseRefundDetailFragment<SalesRefundDetail> {
    /**
     * Tip line that setupTopTips takes over and onCountDown rewrites. It is null until
     * setupTopTips has run.
     */
    private TextView tipView;

    @Override
    protected void handleButtonClick(View v) {
        // Only the left button is handled. The order id and the refund application id travel in
        // the bundle to the address selection screen, which opens under the return-address title.
        if (v.getId() == R.id.btn_left ) {
            Bundle bundle = new Bundle();
            bundle.putLong("order_id", refundDetail.ordersId);
            bundle.putLong("apply_refund_id", refundDetail.id);
            openFragment(getString(R.string.return_address), SelectReturnAddressFragment.class, bundle);
        }
    }

    @Override
    protected void addDetailViews(LinearLayout rootLayout) {
        // Pixel sizes are rounded to the nearest whole pixel, so a conversion result of 27.5
        // becomes 28 and 27.4 becomes 27.
        int vSpace = (int) (DisplayUtils.dpToPx(10) + .5);
        int vSpace2 = (int) (DisplayUtils.dpToPx(5) + .5);
        rootLayout.addView(createDivider());
        TextView tvReason = new TextView(activity);
        styleInfoText(tvReason);
        // The stored refuseReason is mapped to display text by OrderUtils.getRefuseReason before
        // the row text is built.
        tvReason.setText(buildPrefixText("", OrderUtils.getRefuseReason(refundDetail.refuseReason)));
        rootLayout.addView(tvReason, fullRowParams);

        rootLayout.addView(createDivider());
        TextView tvNote = new TextView(activity);
        styleInfoText(tvNote);
        // With no line limit a long note is shown in full. It gets 10 dp of padding above and
        // below and 5 dp of extra line spacing.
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
        // The images are added to the same horizontal row, after the prefix label.
        addRefundImages(imageLayout, refundDetail.refundApplyImages, 2);
        rootLayout.addView(imageLayout, fullRowParams);
    }

    @Override
    protected void setupTopTips(TextView tvTipTitle, TextView tvTipNote1, TextView tvTipNote2, TextView tvTipNote3) {
        // The second tip line is kept before the timer starts, because every tick that is not the
        // last one writes to it.
        tipView=tvTipNote2;
        tvTipTitle.setText(R.string.please_wait_buyer_response);
        tvTipTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_refund_un_handle, 0, 0, 0);
        tvTipNote1.setText(R.string.sale_refuse_apply_top1);

        // The first text is computed here from createTime with the same span argument 7 that the
        // handler receives, so a remaining time is shown before the first tick arrives.
        long targetTime = refundDetail.createTime + CountDownHandler.millisToNextDefaultHour(refundDetail.createTime);
        tvTipNote2.setText(Html.fromHtml(getString(R.string.sale_refuse_apply_top2,
                CountDownHandler.formatDays(targetTime, 7),
                CountDownHandler.formatHours(targetTime, 7),
                CountDownHandler.formatMinutes(targetTime, 7))));
        countDownTimer = new CountDownHandler(this, refundDetail.createTime, 7);
        countDownTimer.start();

        // Only the title and the first two tip lines are used on this screen.
        tvTipNote3.setVisibility(View.GONE);
    }

    @Override
    protected void setupButtons(Button button1 , Button button2) {
        // Only one button is shown. The second is set to GONE, so it takes no space.
        button1.setText(R.string.agree_return_good_send_address);
        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.GONE);
    }

    private void bindRefundDetail(){
        // Fetches the refund detail again by order id through the presenter.
        presenter.loadDetail(refundDetail.ordersId);
    }


    @Override
    public void onCountDown(boolean finish, String day, String hour, String min) {
        // When the countdown finishes, the reload is posted on the same handler with a 2000 ms
        // delay. Otherwise the day, hour and minute strings fill the same formatted tip that was
        // used for the first text.
        if (finish) {
            countDownTimer.postDelayed(() -> bindRefundDetail(), 2000);
        } else {
            tipView.setText(Html.fromHtml(getString(R.string.sale_refuse_apply_top2, day, hour, min)));
        }
    }
}
