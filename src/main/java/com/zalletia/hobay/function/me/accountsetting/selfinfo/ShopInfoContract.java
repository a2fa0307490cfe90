/*
 * Groups the two sides of the shop-info screen: View2 is what the fragment implements to receive
 * loaded data, errors and save success, and Presenter is what the fragment calls to load, save and
 * send feedback.
 */
package com.zalletia.hobay.function.me.accountsetting.selfinfo;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.selfinfo.SaveFeedBackInfo;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.data.response.selfinfo.StoreInformation;
import com.zalletia.hobay.data.response.user.RspUserInfo;

public class ShopInfoContract {
    public interface View2 extends BaseActions {
        void onError(String errMsg);

        void onUserInfoLoaded(RspUserInfo userInfo);

        void onSaveSuccess();

        void showStoreInfo(RspLoginResponse response);

    }

    public interface Presenter {
        void saveStoreInfo(String filePath, StoreInformation storeInformation);

        void loadStoreInfo();

        void saveFeedback(SaveFeedBackInfo saveFeedbackInfo);
    }
}
