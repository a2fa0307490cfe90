/*
 * Pairs a presenter that loads dynamic settings from a DynamicSettingResp with a view that
 * displays a DynamicSettingResp.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicSettingResp;

public interface DynamicSettingContract {
    interface Presenter {

        void loadDynamicSetting(DynamicSettingResp body1);
    }

    interface View2 extends BaseActions {

        void showDynamicSetting(DynamicSettingResp data);
    }
}
