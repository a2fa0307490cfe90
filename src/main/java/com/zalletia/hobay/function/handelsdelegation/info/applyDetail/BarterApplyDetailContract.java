/*
 * Defines the calls between the apply detail screen and its presenter: the presenter loads or
 * decides the application, and the view shows the rows or reacts to success.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applyDetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.base.view.BaseActions;

import java.util.List;

public interface BarterApplyDetailContract {
    interface View2 extends BaseActions {
        void showDetail(List<MultiItemEntity> list);

        void onAgreeSuccess();

        void onRefuseSuccess();
    }

    interface Presenter {
        void loadDetail();

        /**
         * Despite its name, the implementation sends the agree request.
         */
        void loadApplyStatus();

        void refuseApply();
    }
}
