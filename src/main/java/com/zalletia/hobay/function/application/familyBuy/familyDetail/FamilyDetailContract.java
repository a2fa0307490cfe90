/*
 * Pairs the share detail view's display and error callbacks with the presenter's single loadDetail
 * request, keyed by share id.
 */
package com.zalletia.hobay.function.application.familyBuy.familyDetail;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyShareDetail;

public interface FamilyDetailContract {

    interface View2 extends BaseActions {
        void showShareDetail(RspFamilyShareDetail response);

        void showError(String error);
    }

    interface Presenter {
        void loadDetail(long shareId);
    }
}
