/*
 * Pairs the family-buy home view's callbacks with the presenter's list and wallet requests, so
 * each side depends only on the other's interface.
 */
package com.zalletia.hobay.function.application.familyBuy;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyKinshipListInfo;
import com.zalletia.hobay.data.response.staff.RspWalletInfo;

import java.util.ArrayList;

public interface FamilyBuyHomeContract {

    interface FamilyBuyHomeView extends BaseActions {

        void showUnopenedFragment(RspWalletInfo.UserwalletBean userwallet);

        void showError(String error);

        void showFamilyList(ArrayList<RspFamilyKinshipListInfo.MyKinshipListBean> myKinshipList);

        void showToast2(String error);

        void hideAddButton();
    }

    interface Presenter {
        void refreshList();

        /**
         * Takes the page number to fetch; refreshList always uses page 1.
         */
        void loadPage(int nextPage);

        void loadApplyStatus();
    }
}
