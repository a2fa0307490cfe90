/*
 * Pairs the view callbacks and the loading calls used by the service charge screens.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp;
import com.zalletia.hobay.data.response.me.assets.MyAssets;
import com.zalletia.hobay.data.response.me.assets.ServiceChargeRatioResp;
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp;

import java.util.List;

public interface ServiceChargeContract {
    /**
     * Every callback has an empty default, so an implementing view overrides only the results it
     * shows, and the others arrive as no-ops.
     */
    interface View2 extends BaseActions {
        default void showUserDetail(MeUserDetailResp data) {
        }

        default void showAssets(MyAssets data) {
            onAssetsLoaded(data);
        }

        /** The asset screens' name for showAssets. */
        default void onAssetsLoaded(MyAssets assets) {
        }

        default void showPartnerType(PartnerTypeRsp data) {
            onPartnerLoaded(data);
            onPartnerTypeLoaded(data);
        }

        /** The names some screens use for showPartnerType. */
        default void onPartnerLoaded(PartnerTypeRsp rsp) {
        }

        default void onPartnerTypeLoaded(PartnerTypeRsp data) {
        }

        /** True when the user owes and may not sell for credit: the balance route is replaced. */
        default void setBalanceClickable(boolean clickable) {
        }

        default void showChargeOffers(List<ServiceChargeRatioResp> data) {
        }

        default void showPayPasswordSet(boolean isSet) {
        }
    }

    /** The supermarket wallet screen: the assets under its own name. */
    interface View extends View2 {
        void getMyAssetsSuccess(MyAssets assets);

        @Override
        default void onAssetsLoaded(MyAssets assets) {
            getMyAssetsSuccess(assets);
        }
    }

    /**
     * Only three loaders are declared here, so checkPayPassword and loadPartnerType can only be
     * reached through ServiceChargePresenter itself.
     */
    interface Presenter {
        void loadAssets();
        void loadUserDetail();
        void loadChargeRatios();
    }
}
