/*
 * Defines the presenter's two submissions and the view's error and success callbacks that
 * BaseSelectedFragment and its subclasses implement.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applyOrPublish;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.barter.ReqPublishNeededInfo;

public interface SelectedContract {
    interface SelectedPresenter {
        void applyJoin(ReqPublishNeededInfo neededInfo);

        void publish(ReqPublishNeededInfo neededInfo);
    }

    interface SelectedView extends BaseActions {
        void showError(String err);

        void onPublishSuccess();

        void onApplySuccess();
    }
}
