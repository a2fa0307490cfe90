/*
 * Links the refund application fragment to its presenter: the view adds a success callback to
 * image picking, and the presenter offers the three submit calls.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.apply;

import com.zalletia.hobay.base.view.ImagePickerView;
import com.zalletia.hobay.data.request.refund.ReqRefundInfo;

/**
 * 申请退款-买家填写申请信息。
 */
public interface RefundApplyContract {

    interface View2 extends ImagePickerView {

        void onRefundSuccess();
    }

    interface Presenter {

        void createApply(ReqRefundInfo request);

        void updateApply(ReqRefundInfo request);

        void createReturnApply(ReqRefundInfo request);
    }
}
