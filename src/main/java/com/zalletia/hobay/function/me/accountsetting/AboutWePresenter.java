/*
 * Asks the account model for app version information and hands the result to the attached view.
 * request gets the model call, a success callback and an error callback; success goes to
 * view.showVersion and failure to view.showError through the two private methods below.
 */
package com.zalletia.hobay.function.me.accountsetting;

import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.data.response.version.AppVersionReq;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;

public class AboutWePresenter extends RxPresenterKT<AboutWeContract.View2> implements AboutWeContract.Presenter {

    @Override
    public void checkVersion(String versionCode) {
        AppVersionReq req = new AppVersionReq(versionCode, 30, "2.5.12");
        request(getAccountModel().getAppVersion(req), this::showUpdateDialog, this::showError, true);
    }

    private void showUpdateDialog(VersionCodeInfo versionCode) {
        view.showVersion(versionCode);
    }

    private void showError(String msg) {
        view.showError(msg);
    }
}
