/*
 * Configures the seller's refusal form on top of BaseRefuseReturnGoodsFragment. It hides one
 * label, an editor and a picture list, marks the reason label as required, and blocks submission
 * until the intro editor holds text.
 */
package com.zalletia.hobay.function.me.refund.detail.sales;

import android.view.View;
import android.widget.TextView;

import com.zalletia.hobay.function.me.refund.entity.sales.BaseRefuseReturnGoodsFragment;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.view.CustomEditText;

/**
 * 填写拒绝原因页面
 */
public class RefuseReasonFragment extends BaseRefuseReturnGoodsFragment {

    @Override
    protected void appendRequiredMark(TextView refundbacklabel, CustomEditText mEtRefundIntro, View rvRefundPics) {
        refundbacklabel.setVisibility(View.GONE);
        mEtRefundIntro.setVisibility(View.GONE);
        rvRefundPics.setVisibility(View.GONE);
    }

    @Override
    protected void appendRequiredMark(TextView tvReason) {
        // The string has five characters, so the range 4 to 5 styles only the trailing asterisk.
        tvReason.setText(SpannableUtils.applyTextStyle("拒绝原因*", 4, 5));
    }

    /**
     * On failure, shows the exception's message as a toast and returns false.
     */
    @Override
    protected boolean validateInput() {
        try {
            FormValidator.checkNotEmpty(mEtRefundIntro);
            return true;
        } catch (ValidationException e) {
            e.printStackTrace();
            ToastUtils.showToast(e.getMessage());
            return false;
        }
    }
}
