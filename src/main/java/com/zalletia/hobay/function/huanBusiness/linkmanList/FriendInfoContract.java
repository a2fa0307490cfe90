/*
 * Pairs the calls the friend detail screen makes on its presenter with the callbacks the presenter
 * makes back on the view. The view also inherits BaseActions, and LinkmanDetailPresenter
 * implements the presenter side.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.HuanBusiness.FriendsInfoResp;

public interface FriendInfoContract {

    /**
     * 需要掉用的方法
     */
    interface FriendInfoPresenter {
        void fetchFriendInfo(long userId);

        void sendFriendRequest(long id, String remark, String extra);

        void searchFriend(String friendship);
    }

    /**
     * presenter层调用，最终要展示到的VIEW
     */
    interface FriendInfoView extends BaseActions {
        void showFriendInfo(FriendsInfoResp response);

        void showError(String msg);

        void showMessage(String extra);
    }
}
