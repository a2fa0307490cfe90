/*
 * Pairs the publish menu with its presenter: a loadShopInfo call is answered through
 * onShopInfoLoaded.
 */
package com.zalletia.hobay.function.main.publishproduct;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.login.RspLoginResponse;

public interface PublishProductContract {

    interface View2 extends BaseActions {

        void onShopInfoLoaded(RspLoginResponse shopInfo);
    }

    interface Presenter {

        void loadShopInfo();
    }
}
