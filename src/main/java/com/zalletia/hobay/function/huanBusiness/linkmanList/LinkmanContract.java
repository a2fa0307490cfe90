/*
 * Defines the presenter calls of the contact list screen and the view callbacks that
 * LinkmanListPresenter invokes with the results. The view also inherits BaseActions.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.business.LinkmanReq;
import com.zalletia.hobay.data.response.HuanBusiness.HuanFriendListResp;

import java.util.List;

public interface LinkmanContract {
    interface LinkmanPresenter {
        void requestLinkmen(LinkmanReq info);

        void submitKeyword(String keyword);

        /**
         * The presenter copies type into its shared list request before loading.
         */
        void loadByType(int type);
    }

    interface LinkmanView extends BaseActions {
        void showLinkmanList(List<HuanFriendListResp> linkmen);

        void showLoadFailure();

        default void hideLoading() {
            hideProgress();
        }

        void showSuccess();
    }
}
