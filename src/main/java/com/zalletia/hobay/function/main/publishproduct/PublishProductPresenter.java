/*
 * Fetches shop info through the account model, caches its storeInformationType under "haveShop" in
 * user prefs, and then hands the response to the view.
 */
package com.zalletia.hobay.function.main.publishproduct;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.login.RspLoginResponse;
import com.zalletia.hobay.utils.UserPrefs;

public class PublishProductPresenter extends BasePresenter<PublishProductContract.View2>
  implements PublishProductContract.Presenter {
    @Override
    public void loadShopInfo() {
        request(super.getAccountModel().getStoreInformation(), this::saveShopInfo, true);
    }

    private void saveShopInfo(RspLoginResponse rspLoginResponse) {
        // This runs before the view callback on purpose. The replayed tap then reads the new value
        // instead of -1, which would start another load and loop.
        UserPrefs.getInstance().saveInt("haveShop", rspLoginResponse.storeInformationType);
        view.onShopInfoLoaded(rspLoginResponse);
    }
}
