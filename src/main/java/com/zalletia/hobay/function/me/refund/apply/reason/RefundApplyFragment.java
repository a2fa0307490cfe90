/*
 * Opens the refund application screen for an order and fills in the parts that differ from the
 * shared refund form. The static starters check their input, package it as a RefundApplyDetail and
 * open this fragment titled by refund type. The overrides hide the reason picker, mark the
 * description label, and require a description before the form is accepted.
 */
package com.zalletia.hobay.function.me.refund.apply.reason;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;
import com.zalletia.hobay.function.me.refund.entity.buy.apply.BaseRefundFragment;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.view.CustomEditText;

public class RefundApplyFragment extends BaseRefundFragment {

    public static void start(BaseActivity activity, RspRefundDetailInfo.RefundApplyDetail applyDetail) {
        if (applyDetail == null) {
            ToastUtils.showToast(R.string.data_error);
            return;
        }

        // Type 2 gets the refund-both title; every other type gets the refund-only title.
        String title = App.getInstance().getString(applyDetail.type == 2 ?
                R.string.refund_both : R.string.just_refund);
        Bundle args = new Bundle();
        // The detail is handed to the opened fragment under this argument key.
        args.putParcelable("args_refund_info", applyDetail);
        activity.openFragment(title, RefundApplyFragment.class, args);
    }

    public static void startWithParams(BaseActivity activity, Long orderId,
                                       Double amount, Integer payType, Integer type,int special) {
        // Any missing value shows a data-error toast and opens nothing; start itself does not
        // check the activity, so this is the only null guard for it.
        if (activity == null || orderId == null ||
                amount == null || payType == null || type == null) {
            ToastUtils.showToast(R.string.data_error);
            return;
        }

        RspRefundDetailInfo.RefundApplyDetail applyDetail = new RspRefundDetailInfo.RefundApplyDetail();
        applyDetail.ordersId = orderId;
        applyDetail.amount = amount;
        applyDetail.payType = payType;
        applyDetail.type = type;
        // The field name is used exactly as declared on RefundApplyDetail.
        applyDetail.sepcial = special;

        start(activity, applyDetail);
    }

    @Override
    protected void bindReasonViews(TextView txvReason, CustomEditText etRefundReason, View line) {
        // Both reason widgets are hidden and only the divider line is shown.
        txvReason.setVisibility(View.GONE);
        etRefundReason.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setIntroLabel(TextView txvIntro) {
        String refundIntro = getString(R.string.refund_reason);
        // Only the last character of the label is styled; for a five-character label that is the
        // range 4 to 5.
        txvIntro.setText(SpannableUtils.applyTextStyle(refundIntro, refundIntro.length() - 1,
                refundIntro.length()));
    }

    @Override
    protected boolean checkInput() {
        try {
            // Only the description field is validated; on failure the validator's message is shown
            // and the form is refused.
            FormValidator.checkNotEmpty(mEtRefundIntro);
        } catch (ValidationException e) {
            ToastUtils.showToast(e.getMessage());
            return false;
        }
        return true;
    }

}
