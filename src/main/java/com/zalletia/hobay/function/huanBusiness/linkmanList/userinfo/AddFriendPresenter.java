/*
 * Sends one add-friend request at a time for its view and passes the result to
 * showAddFriendResult; a failed request unlocks sending again, while a successful one leaves it
 * locked.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.HuanBusiness.AddFriendResp;

public class AddFriendPresenter extends BasePresenter<AddFriendContract.AddFriendView> implements AddFriendContract.AddFriendPresenter {

    /**
     * 防止重复申请，设置一个锁
     */
    private boolean canRequest = true;

    @Override
    public void addFriend(long relationId, int relationMethod, String notice) {
        if (canRequest) {
            //调接口加好友
            request(getOrderModel().addFriend(relationId, relationMethod, notice), this::onAddFriendSuccess, this::onAddFriendError, true);
        }
        // Runs whether or not a request was sent, so after the first call the lock stays set until
        // an error clears it.
        canRequest = false;
    }

    /**
     * 添加好友成功
     *
     * @param baseResponse
     */
    private void onAddFriendSuccess(AddFriendResp baseResponse) {
        // Success does not reset canRequest, so a later addFriend call on this presenter sends
        // nothing.
        view.showAddFriendResult(baseResponse);
    }

    /**
     * 添加好友失败
     *
     * @param msg
     */
    private void onAddFriendError(String msg) {
        //可以再次请求
        canRequest = true;
    }
}
