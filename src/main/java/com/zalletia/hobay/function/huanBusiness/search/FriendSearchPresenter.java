/*
 * Serves the friend-search screen through two requests. The first is a search built from a
 * FriendSearchReq, and its list goes to showFriends. The second is a lookup by code, where the
 * code is encrypted with CryptoUtils before it is sent. For the code lookup, the view's empty
 * state comes from onEmpty and also from a server code of US_103142.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.text.TextUtils;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.presenter.RequestConfig;
import com.zalletia.hobay.data.request.business.FriendSearchReq;
import com.zalletia.hobay.data.response.HuanBusiness.FriendSearchResp;
import com.zalletia.hobay.utils.CryptoUtils;

import java.util.List;

public class FriendSearchPresenter extends BasePresenter<FriendSearchContract.View2>
        implements FriendSearchContract.Presenter {

    @Override
    public void search(FriendSearchReq req) {
        request(getOrderModel().findFriends(req),
                this::onFriendsLoaded, FriendSearchPresenter::onSearchError, true);
    }

    private void onFriendsLoaded(List<FriendSearchResp> resp) {
        view.showFriends(resp);
    }

    private static void onSearchError(String msg) {

    }

    private void onEmpty() {
        view.showEmpty();
    }

    @Override
    public void queryFriend(String code) {
        // onEmpty is passed to RequestConfig as its first callback, and onCodeError is attached
        // for the other result states.
        RequestConfig v = new RequestConfig(this::onEmpty, true);
        v.otherStateListener = this::onCodeError;
        super.request(getAccountModel().findFriendByCode(CryptoUtils.encrypt(code, "YOUR_ENCRYPTION_KEY")), v);
    }

    private void onCodeError(String code, String info) {
        // Only this one code switches the view to the empty state; every other code and its info
        // message is ignored here.
        if (TextUtils.equals(code, "US_103142")) {
            view.showEmpty();
        }
    }
}
