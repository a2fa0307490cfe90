/*
 * Drives the contact list screen, which covers adding a contact, loading the friend list filtered
 * by type, and verifying a keyword. Results go to LinkmanView methods. The keyword check runs with
 * a RequestConfig that hides the loading state when it finishes.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import android.text.TextUtils;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.presenter.RequestConfig;
import com.zalletia.hobay.data.request.business.HuanFriendListReq;
import com.zalletia.hobay.data.request.business.LinkmanReq;
import com.zalletia.hobay.utils.CryptoUtils;

import java.util.List;

public class LinkmanListPresenter extends BasePresenter<LinkmanContract.LinkmanView> implements LinkmanContract.LinkmanPresenter {
    /**
     * One request object is reused by every loadByType call. Only its type field changes, so its
     * other fields carry over between loads.
     */
    HuanFriendListReq listReq = new HuanFriendListReq();

    @Override
    public void requestLinkmen(LinkmanReq info) {
        super.request(getOrderModel().addLinkman(info), this::loadApplyStatus, s -> ignoreMessage(s), false);
    }

    private static void ignoreMessage(String s) {
    }

    private void loadApplyStatus() {
        view.showSuccess();
    }

    @Override
    public void loadByType(int type) {
        listReq.type = type;
        super.request(getOrderModel().getFriendList(listReq), this::dispatchLinkmen, s -> onLoadError(s), false);

    }

    private void dispatchLinkmen(List linkmen) {
        view.showLinkmanList(linkmen);
    }

    private void onLoadError(String s) {
        view.showLoadFailure();
    }

    private void onFinished() {
        view.hideLoading();
    }

    @Override
    public void submitKeyword(String keyword) {
        RequestConfig config = new RequestConfig<>(this::onFinished, true);
        config.otherStateListener = this::handleSpecialUser;
        // Only the encrypted form of the keyword is sent to verifyKeyword.
        String encodeStr = CryptoUtils.encrypt(keyword, "ENCRYPTION_KEY_PLACEHOLDER");
        super.request(getAccountModel().verifyKeyword(encodeStr), config);
    }

    private void handleSpecialUser(String code, String message) {
        // Only this one code hides the loading indicator; this method ignores any other code
        // passed to it.
        if (TextUtils.equals(code, "US_103142")) {
            view.hideLoading();
        }
    }
}
