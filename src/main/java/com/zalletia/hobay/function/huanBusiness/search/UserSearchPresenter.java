/*
 * Looks up a single user by keyword and passes the one response object to the view's showUser,
 * rather than a list.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.HuanBusiness.UserSerachResp;

public class UserSearchPresenter extends BasePresenter<UserSearchContract.View2>
        implements UserSearchContract.Presenter {

    @Override
    public void searchUser(String keyword) {
        request(getOrderModel().findUser(keyword),
                this::onUserLoaded, UserSearchPresenter::onSearchError, true);
    }

    /**
     * The whole response object is forwarded unchanged, with no check on its content.
     */
    private void onUserLoaded(UserSerachResp resp) {
        view.showUser(resp);
    }

    private static void onSearchError(String msg) {

    }
}
