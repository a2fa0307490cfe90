/*
 * Declares the presenter operation for filing a complaint and the view callback that reports
 * success.
 */
package com.zalletia.hobay.function.home.complaints.publish;

import com.zalletia.hobay.base.view.ImagePickerView;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;

public interface ComplaintsContract {

    interface Presenter {
        void submit(ComplaintsReq req);
    }

    interface View2 extends ImagePickerView {
        void showSuccess();
    }
}
