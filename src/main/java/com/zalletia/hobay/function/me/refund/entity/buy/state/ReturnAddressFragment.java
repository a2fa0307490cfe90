/*
 * Shows the buyer's side of a refund that is waiting for the goods to be returned. It appends the
 * return address and the seller's note to the base detail layout, sets the top tips and a single
 * primary button, and runs a countdown. The base class calls the overridden hooks with
 * refundDetail already set. hideView starts a CountDownHandler whose ticks come back through
 * onCountDown, and when it finishes the detail is reloaded through detailPresenter. The primary
 * button opens ReturnGoodFragment for the same order and refund.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.state;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.refund.RspRefundAddressInfo;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.me.refund.entity.buy.BaseRefundDetailFragment;
import com.zalletia.hobay.function.me.refund.entity.buy.RefundBuyEntity;
import com.zalletia.hobay.function.me.refund.entity.buy.returnGood.ReturnGoodFragment;
import com.zalletia.hobay.utils.DisplayUtils;

/**
 * 等待买家退货：显示退货地址、卖家说明和退货倒计时。
 */
public class ReturnAddressFragment extends BaseRefundDetailFragment<RefundBuyEntity> {

    /**
     * Kept from hideView so later countdown ticks can rewrite the same view; it stays null until
     * hideView has run.
     */
    private TextView countDownView;

    @Override
    protected void handleButtonClick(View view) {
        // Only the primary button reacts, because setupButtons hides the secondary one; ordersId
        // is converted with Long.valueOf before being passed on.
        if (view.getId() == R.id.btn_left) {
            ReturnGoodFragment.start(activity, Long.valueOf(refundDetail.ordersId), refundDetail.id);
        }
    }

    @Override
    protected void addDetailViews(LinearLayout contentLayout) {
        fullRowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating, e.g.
        // 27.6 becomes 28 rather than 27.
        int padding = (int) (DisplayUtils.dpToPx(10f) + 0.5d);
        int spaceSpacing = (int) (DisplayUtils.dpToPx(5f) + 0.5d);
        // The address row is added only when the detail carries an address; the seller note row
        // below is added in every case.
        if (refundDetail != null && refundDetail.returnApplyAddress != null) {
            contentLayout.addView(createDivider());
            TextView returnAddressView = new TextView(activity);
            styleInfoText(returnAddressView);
            returnAddressView.setMaxLines(3);
            returnAddressView.setPadding(0, padding, 0, padding);
            returnAddressView.setLineSpacing(spaceSpacing, 1f);
            contentLayout.addView(returnAddressView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            RspRefundAddressInfo addr = refundDetail.returnApplyAddress;
            String zoneText = addr.provinceName;
            String textLabel = "退货地址 : ";
            // City and area names are appended only when cityName is not digits-only, so a
            // digits-only city leaves the province as the whole zone text.
            if (!TextUtils.isDigitsOnly(addr.cityName)) {
                zoneText += addr.cityName + addr.areaName;
            }
            // Name and telephone each get a run of leading spaces only when present, so a missing
            // value adds no gap to the line.
            String username = TextUtils.isEmpty(refundDetail.returnApplyAddress.name) ? "" : "       " + refundDetail.returnApplyAddress.name;
            String telephone = TextUtils.isEmpty(refundDetail.returnApplyAddress.telephone) ? "" : "        " + refundDetail.returnApplyAddress.telephone;
            returnAddressView.setText(buildPrefixText(textLabel, zoneText + addr.addressDetails + username + telephone));
        }

        // 卖家说明
        contentLayout.addView(createDivider());
        TextView returnMemoView = new TextView(activity);
        styleInfoText(returnMemoView);
        returnMemoView.setMaxLines(3);
        returnMemoView.setPadding(0, padding, 0, padding);
        returnMemoView.setLineSpacing(spaceSpacing, 1f);
        String textLabel = "卖家说明 : ";
        String textContent = "";
        // With no address, or an empty note, the label is still shown but with empty content.
        if (refundDetail.returnApplyAddress != null && !TextUtils.isEmpty(refundDetail.returnApplyAddress.note)) {
            textContent = refundDetail.returnApplyAddress.note;
        }
        returnMemoView.setText(buildPrefixText(textLabel, textContent));
        contentLayout.addView(returnMemoView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void hideView(TextView countdown) {
        this.countDownView = countdown;
        countDownView.setVisibility(View.VISIBLE);
        // The deadline is updateTime (when the refund entered this state) plus what
        // CountDownHandler.millisToNextDefaultHour reports for it. The first text is computed here
        // so the view is filled before the handler's first tick, in the same color_format_date HTML
        // format that onCountDown uses.
        long deadline = refundDetail.updateTime + CountDownHandler.millisToNextDefaultHour(refundDetail.updateTime);
        String formatDate = getString(R.string.color_format_date,
                CountDownHandler.formatDays(deadline, 7),
                CountDownHandler.formatHours(deadline, 7),
                CountDownHandler.formatMinutes(deadline, 7));
        countdown.setText(Html.fromHtml(formatDate));
        // Stored in the inherited countDownTimer so onCountDown can later post the delayed reload
        // on it.
        countDownTimer = new CountDownHandler(this, refundDetail.updateTime, 7);
        countDownTimer.start();
    }

    @Override
    protected void setupTopTips(TextView tvTopTips, TextView tvTip1, TextView tvTip2, TextView tvTip3) {
        tvTopTips.setText(R.string.please_return_and_write_logistics_info);
        tvTopTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_danger, 0, 0, 0);
        tvTip1.setText(R.string.wait_for_return_good_tip1);
        tvTip2.setText(R.string.wait_for_return_good_tip2);
        tvTip3.setVisibility(View.GONE);
    }

    @Override
    protected void setupButtons(Button btnPrimary, Button btnSecondary) {
        btnPrimary.setVisibility(View.VISIBLE);
        btnPrimary.setText(R.string.return_goods);
        btnSecondary.setVisibility(View.GONE);
    }

    @Override
    public void onCountDown(boolean finished, String day, String hour, String minute) {
        // When the countdown ends the page waits 2000 ms, then reloads the detail so the refund's
        // new state can be shown.
        if (finished) {
            // refresh page status
            countDownTimer.postDelayed(this::bindRefundDetail, 2000);
        } else {
            countDownView.setText(Html.fromHtml(getString(R.string.color_format_date, day, hour, minute)));
        }
    }

    private void bindRefundDetail() {
        presenter.loadDetail(refundDetail.ordersId);
    }
}
