/*
 * Pairs the splash screen's request for ad and customized content with the view callback that
 * displays it; SplashPresenter implements the loader and SplashActivity implements the view.
 */
package com.zalletia.hobay.function.splash;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.main.home.CustomizeResp;

public interface SplashContract {
    interface CustomizeLoader {

        /** 加载广告和自定义部分数据 */
        void loadCustomize();
    }

    interface SplashView extends BaseActions {

        /** 显示广告和自定义部分数据 */
        void showAd(CustomizeResp resp);
    }
}
