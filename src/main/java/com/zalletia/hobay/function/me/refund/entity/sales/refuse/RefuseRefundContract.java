/*
 * Contract for refusing a refund: the view, which also picks images, gets an error message or a
 * success signal, and the presenter sends one refusal request.
 */
package com.zalletia.hobay.function.me.refund.entity.sales.refuse;

import com.zalletia.hobay.base.view.ImagePickerView;
import com.zalletia.hobay.data.request.refund.ReqRefuseRefundInfo;

/**
 * <p>拒绝退款的contract</p>
 */
public interface RefuseRefundContract {

    interface View2 extends ImagePickerView {

        // 拒绝退款时返回的错误信息
        void showError(String message);

        void onRefuseSuccess();
    }

    interface Presenter{

        void refuseRefund(ReqRefuseRefundInfo info);
    }
}
