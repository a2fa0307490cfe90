/*
 * Checks the refuse-return form before it is submitted, on top of the shared base fragment. It
 * returns true only when all checks pass; otherwise it toasts the first failure and returns false.
 */
package com.zalletia.hobay.function.me.refund.entity.sales.refuse;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.me.refund.entity.sales.BaseRefuseReturnGoodsFragment;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.view.CustomEditText;

/**
 * <p>拒绝退货的页面</p>
 */
public class RefuseReturnFragment extends BaseRefuseReturnGoodsFragment {


    @Override
    protected boolean validateInput() {
        try {
            // The checks run in order: reason text, then chosen reason, then intro. The first
            // failure jumps to the catch, so later fields go unchecked.
            FormValidator.checkNotEmpty(new CustomEditText[]{mEtReason});

            // -1 means no refusal reason has been picked from the list.
            if (selectedReason == -1) {
                throw new ValidationException(getString(R.string.please_choose_refuse_reason));
            }
            FormValidator.checkNotEmpty(new CustomEditText[]{mEtRefundIntro});

        } catch (ValidationException e) {
            e.printStackTrace();
            ToastUtils.showToast(e.getMessage());
            return false;
        }
        return true;
    }
}
