/*
 * Loads the new friends list through the order model and passes the raw result list to the view.
 * Failures go to a method with an empty body: BasePresenter toasts them and ends every request with
 * the view's hideProgress, which stops the refresh spinner.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import com.zalletia.hobay.base.presenter.BasePresenter;

import java.util.List;

public class NewFriendPresenterImpl extends BasePresenter<NewFriendContract.NewFriendView> implements NewFriendContract.NewFriendPresenter {

    @Override
    public void loadNewFriends() {
        super.request(getOrderModel().getNewFriends("application/json"), this::dispatchNewFriends, s -> logError(s), true);
    }

    private static void logError(String s) {
    }

    private void dispatchNewFriends(List result) {
        view.showNewFriends(result);
    }
}
