/*
 * Pairs the friend-search view, which can show a result list or an empty state, with a presenter
 * that either searches by request object or looks up a friend by code.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.business.FriendSearchReq;
import com.zalletia.hobay.data.response.HuanBusiness.FriendSearchResp;

import java.util.List;

public interface FriendSearchContract {
    interface View2 extends BaseActions {
        void showFriends(List<FriendSearchResp> data);

        void showEmpty();
    }

    interface Presenter {
        void search(FriendSearchReq req);

        void queryFriend(String code);
    }
}
