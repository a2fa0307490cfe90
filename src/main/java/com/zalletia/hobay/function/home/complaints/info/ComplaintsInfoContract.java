/*
 * Pairs the detail presenter, which loads one complaint by id, with the detail view that shows it.
 */
package com.zalletia.hobay.function.home.complaints.info;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;

public interface ComplaintsInfoContract {

    interface InfoPresenterApi{
        void loadDetail(long complainId);
    }

    interface InfoView extends BaseActions {
        void showDetail(ComplaintsReq detail);
    }
}
