/*
 * Home presenter. Version info and its error go to the view; the other result handlers write to
 * shared stores instead of calling the view: product icons to the App instance, and user type and
 * signature to UserPrefs. refreshUserSig keeps a per-instance timestamp so that calls within one
 * minute send only one request.
 */
package com.zalletia.hobay.function.main;

import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.base.UserSigHelper;
import com.zalletia.hobay.base.presenter.RequestConfig;
import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.data.response.ListProductIconResp;
import com.zalletia.hobay.data.response.user.RspUserTypeInfo;
import com.zalletia.hobay.data.response.version.AppVersionReq;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;
import com.zalletia.hobay.utils.UserPrefs;

/**
 * 首页P
 */

public class HomePresenterImpl extends RxPresenterKT<HomeContract.HomeView> implements HomeContract.HomePresenter {


    @Override
    public void checkVersion() {

        String channelName = UserPrefs.getInstance().getChannelName();

        AppVersionReq req = new AppVersionReq(channelName, 30, "2.5.12");
        super.request(getAccountModel().getAppVersion(req), HomePresenterImpl.this::onVersionLoaded, HomePresenterImpl.this::onVersionError, true);
    }


    /**
     * Success goes to HomeView.showVersionInfo, failure to HomeView.showErrorMessage.
     */
    private void onVersionLoaded(VersionCodeInfo versionCodeInfo) {
        view.showVersionInfo(versionCodeInfo);
    }

    private void onVersionError(String errorMsg) {
        view.showErrorMessage(errorMsg);
    }

    @Override
    public void loadProductIcons() {
        // No error handler is passed, so a failed icon load never reaches cacheProductIcons and
        // the App keeps whatever icon data it had.
        super.request(getAccountModel().getProductIcons(), HomePresenterImpl::cacheProductIcons, null, false, false, "");
    }

    private static void cacheProductIcons(ListProductIconResp resp) {
        App.getInstance().setProductIcon(resp);
    }

    @Override
    public void loadUserType() {
        RequestConfig<RspUserTypeInfo> config = new RequestConfig<>();
        config.showErrorToast = false;
        config.showLoading = false;
        config.hideLoadingOnFinish = false;
        config.dataListener = HomePresenterImpl::applyUserType;

        // Without a saved token no request is made, and the stored user type keeps its old value.
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getToken())) {
            super.request(getAccountModel().getUserType(), config);
        }
    }

    private static void applyUserType(RspUserTypeInfo userTypeInfo) {
        // A null response, an empty code, or a code outside the four cases below all leave the
        // stored type unchanged.
        if (userTypeInfo == null || TextUtils.isEmpty(userTypeInfo.UserType)) {
            return;
        }

        switch (userTypeInfo.UserType) {
            case "US_102116":
                UserPrefs.getInstance().setUserType(0);
                break;
            case "US_102117":
                UserPrefs.getInstance().setUserType(1);
                break;
            case "US_102118":
                UserPrefs.getInstance().setUserType(3);
                break;
            case "US_102138":
                UserPrefs.getInstance().setUserType(4);
                break;
        }
    }

    private long lastUserTypeRequestTime;

    @Override
    public void refreshUserSig() {
        if (UserPrefs.getInstance().isLoggedIn()) {
            if (System.currentTimeMillis() - lastUserTypeRequestTime < 60000) {
                return;
            }

            // The timestamp is taken before the request is sent, so a failed request still blocks
            // retries. For example, a call at t=0 sends, a call at t=30s returns early, and a call
            // at t=61s sends again.
            lastUserTypeRequestTime = System.currentTimeMillis();
            super.request(getAccountModel().getUserSig(), HomePresenterImpl::saveUserSig, false);
        }
    }

    /**
     * The signature is saved before UserSigHelper is told, so anything that reads UserPrefs during
     * that notification sees the new value.
     */
    private static void saveUserSig(RspUserTypeInfo userTypeInfo) {
        UserPrefs.getInstance().setUserSign(userTypeInfo.usersig);
        UserSigHelper.onUserSigUpdated();
    }
}
