/*
 * Fetches splash-time data for SplashActivity. Construction fires the app-config query right away,
 * so it runs as soon as the activity initializes its presenter field; its result is stored, not
 * passed to the view. loadCustomize is requested separately and hands its response to the view's
 * showAd. Both requests turn off loading indicators and error toasts, so failures
 * stay silent on the launch screen.
 */
package com.zalletia.hobay.function.splash;

import com.zalletia.hobay.base.presenter.RequestConfig;
import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.data.response.graphql.SystemGraphQL;
import com.zalletia.hobay.data.response.main.home.CustomizeResp;

import java.util.Map;

public class SplashPresenter extends RxPresenterKT<SplashContract.SplashView> implements SplashContract.CustomizeLoader {

    public SplashPresenter(SplashContract.SplashView view) {
        super(view);

        loadAppConfig();
    }

    /**
     * 获取自定义部分数据和广告
     */
    @Override
    public void loadCustomize() {
        RequestConfig<CustomizeResp> config = new RequestConfig<>();
        // Errors and loading UI are suppressed, and on success the response goes only to the
        // view.
        config.showErrorToast = false;
        config.showLoading = false;
        config.hideLoadingOnFinish = false;
        config.dataListener = SplashPresenter.this::saveCustomize;
        super.request(super.getOrderModel().getCustomize(), config);
    }

    //缓存自定义部分数据
    private void saveCustomize(final CustomizeResp resp) {
        view.showAd(resp);
    }

    //加载App配置信息
    public void loadAppConfig() {
        // GraphQL query asking only for the three open flags of the app config.
        String query = "query{queryAppConfig{cashOpen storageOpen swapOpen }}";
        Map<String, String> params = getQueryMap(query);

        RequestConfig<SystemGraphQL> config = new RequestConfig<>();
        config.showLoading = false;
        config.showErrorToast = false;
        super.newNetDeal(super.getGoodsModel().querySystemConfig(params)
                .doOnNext(SplashPresenter::saveAppConfig), config);
    }

    //保存App配置信息
    private static void saveAppConfig(SystemGraphQL response) throws Exception {
        // Either the response or its queryAppConfig may be null; in that case nothing is saved.
        if (response != null && response.queryAppConfig != null) {
            response.queryAppConfig.save();
        }
    }
}
