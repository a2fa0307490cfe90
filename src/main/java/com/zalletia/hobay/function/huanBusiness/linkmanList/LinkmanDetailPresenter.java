/*
 * Sends the friend-info requests of FriendInfoContract through the order model and routes each
 * success to one method of the attached view. Every request goes through BasePresenter.request
 * with false as its last argument. The error lambdas pass the message to methods with empty
 * bodies.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.HuanBusiness.FriendsInfoResp;

public class LinkmanDetailPresenter extends BasePresenter<FriendInfoContract.FriendInfoView> implements FriendInfoContract.FriendInfoPresenter {

    @Override
    public void searchFriend(String friendship) {
        super.request(getOrderModel().getFriendsInfo(friendship), this::showFriendInfo, s -> logWarning(s), false);
    }

    private static void logWarning(String s) {
    }

    private void showFriendInfo(FriendsInfoResp response) {
        view.showFriendInfo(response);
    }

    @Override
    public void fetchFriendInfo(long userId) {
        super.request(getOrderModel().getFriendInfo(userId), this::showResult, s -> logDetail(s), false);
    }

    private static void logDetail(String s) {
    }

    private void showResult(String msg) {
        view.showError(msg);
    }

    @Override
    public void sendFriendRequest(long id, String remark, String extra) {
        // On success the view receives the same extra string that was sent, not data from the
        // response.
        super.request(getOrderModel().addFriend(id, remark, extra), () -> this.showError(extra), s -> logMessage(s), false);
    }

    private static void logMessage(String s) {
    }

    private void showError(String extra) {
        view.showMessage(extra);
    }
}
