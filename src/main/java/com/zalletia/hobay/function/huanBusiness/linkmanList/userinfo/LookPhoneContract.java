/*
 * Pairs the phone-lookup presenter with its view: lookPhone ends in onLookPhoneDone, while
 * confirmLookPhone sends a LookPhoneResp and the view gets the returned one through
 * showLookPhoneResult.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.HuanBusiness.LookPhoneResp;

public interface LookPhoneContract {

    interface LookPhonePresenter {
        void lookPhone(long userId);
        void confirmLookPhone(LookPhoneResp req);
    }

    interface LookPhoneView extends BaseActions {
        void onLookPhoneDone();
        void showLookPhoneResult(LookPhoneResp info);
    }

}
