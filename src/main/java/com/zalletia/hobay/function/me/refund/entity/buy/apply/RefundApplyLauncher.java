/*
 * Entry point and concrete form of the refund application screen: two static starters pack a
 * refund detail into arguments and open this fragment, and the overrides prefill the reason and
 * require one before submit. startWithOrder builds a fresh detail without an id, which the base
 * class submits as a new application.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.apply;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.view.CustomEditText;

/**
 * 申请退款-买家填写申请信息。
 */
public class RefundApplyLauncher extends BaseRefundFragment implements RefundApplyContract.View2 {

    public static void startWithDetail(BaseActivity activity, RspRefundDetailInfo.RefundApplyDetail refundDetail,
                                      Integer applyType) {
        // A null detail shows a data error toast and opens nothing.
        if (refundDetail == null) {
            ToastUtils.showToast(R.string.data_error);
            return;
        }
        String title = App.getInstance().getString(refundDetail.type == 2 ? R.string.refund_both : R.string.just_refund);
        Bundle bundle = new Bundle();
        bundle.putParcelable("args_refund_info", refundDetail);
        // Left out when null, so the base class reads -1 and sends an apply or update rather than
        // a return apply.
        if (applyType != null) {
            bundle.putInt(ARG_APPLY_TYPE, applyType);
        }
        activity.openFragment(title, RefundApplyLauncher.class, bundle);
    }

    public static void startWithOrder(BaseActivity activity, Long orderId, Double amount,
                                      Integer payType, Integer type, int sepcial) {
        // Any missing value aborts with the same toast; sepcial is a primitive and needs no check.
        if (activity == null || orderId == null || amount == null
                || payType == null || type == null) {
            ToastUtils.showToast(R.string.data_error);
            return;
        }
        RspRefundDetailInfo.RefundApplyDetail refundDetail = new RspRefundDetailInfo.RefundApplyDetail();
        refundDetail.ordersId = orderId;
        refundDetail.amount = amount;
        refundDetail.payType = payType;
        refundDetail.type = type;
        refundDetail.sepcial = sepcial;
        startWithDetail(activity, refundDetail, null);
    }

    @Override
    protected void bindReasonViews(TextView titleView, CustomEditText reasonEdit, View container) {
        String reasonTitle = getString(R.string.refund_reason);
        // The styling covers only the title's last character.
        titleView.setText(SpannableUtils.applyTextStyle(reasonTitle,
                reasonTitle.length() - 1, reasonTitle.length()));
        String[] reasons;
        if (refundDetail.type == 2) {
            reasons = getResources().getStringArray(R.array.refund_reason_goods);
        } else {
            reasons = getResources().getStringArray(R.array.refund_reason);
        }
        // Only a stored reason between 1 and the list length is prefilled; e.g. reason 3 sets
        // selectedReason to 2 and shows reasons[2], while null, 0 or a value past the end leaves
        // the field empty.
        if (refundDetail.reason != null && refundDetail.reason > 0 && refundDetail.reason <= reasons.length) {
            selectedReason = refundDetail.reason - 1;
            reasonEdit.setText(reasons[selectedReason]);
        }
    }

    @Override
    protected boolean checkInput() {
        try {
            // Fails when the reason field is empty, and the validator's message is shown as a
            // toast.
            FormValidator.checkNotEmpty(new CustomEditText[]{mEtReason});
        } catch (ValidationException e) {
            ToastUtils.showToast(e.getMessage());
            return false;
        }
        return true;
    }
}
