/*
 * Pairs the manager screen's view callbacks with the presenter operations that trigger them:
 * removing a share, updating only the appellation, or saving appellation and quota together.
 */
package com.zalletia.hobay.function.application.familyBuy.familyManager;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo;

public interface FamilyBuyManagerContract {

    interface View2 extends BaseActions {

        void showToast(String msg);

        void showError(String msg);

        void openHome();

        void finishWithResult();
    }

    interface Presenter {

        void removeShare(long id);

        void updateRelationship(long shareId, String application);

        void saveShareInfo(ReqFamilyBuyInfo req);
    }
}
