/*
 * Pairs the home screen's view callbacks with the presenter operations that feed them: version
 * checking, product icons, user type and user signature refresh.
 */
package com.zalletia.hobay.function.main;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;

/**
 * 首页MVP框架
 */

public interface HomeContract {
    interface HomeView extends BaseActions {
        void showVersionInfo(VersionCodeInfo versionCodeInfo);

        void showErrorMessage(String msg);
    }

    interface HomePresenter {
        void checkVersion();

        void loadProductIcons();

        /**
         * 获取商家类型
         */
        void loadUserType();

        /**
         * 刷新用户的签名
         */
        void refreshUserSig();
    }
}
