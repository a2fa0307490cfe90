/*
 * Settings presenter: sends a DynamicSettingResp to the order model's saveDynamicSetting, passes
 * the returned object to the view's showDynamicSetting, and ignores errors.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicSettingResp;

public class FriendCircleSettingPresenter extends BasePresenter<DynamicSettingContract.View2> implements DynamicSettingContract.Presenter {

    @Override
    public void loadDynamicSetting(DynamicSettingResp setting) {
        request(getOrderModel().saveDynamicSetting(setting), data -> onSettingSaved(data), message -> onError2(message));
    }

    /**
     * 显示获取的朋友圈设置
     */
    private void onSettingSaved(DynamicSettingResp setting) {
        view.showDynamicSetting(setting);
    }

    private static void onError2(String message) {
    }
}
