/*
 * Contract for the new friends screen: one call loads the pending friend entries, and one view
 * callback receives them as NewFriendReq items.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.business.NewFriendReq;

import java.util.List;

public interface NewFriendContract {
    interface NewFriendPresenter {
        void loadNewFriends();
    }

    interface NewFriendView extends BaseActions {
        void showNewFriends(List<NewFriendReq> friends);
    }
}
