/*
 * Loads the user's received gifts (queryMyGift) and sent gifts (queryMySendGift) and hands each
 * list to the view; a missing list reaches the view as an empty one.
 */
package com.zalletia.hobay.function.application.gift.giftList;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;
import com.zalletia.hobay.data.response.gift.MyGiftList;

import java.util.ArrayList;
import java.util.List;

public class GiftListPresenterImpl extends BasePresenter<GiftListContract.GiftListView> implements GiftListContract.GiftListPresenter {

    @Override
    public void loadReceived() {
        super.request(getAccountModel().queryMyGift(),
                (MyGiftList data) -> view.showGifts(true, orEmpty(data == null ? null : data.myGiftList)),
                message -> view.showLoadError(true),
                true);
    }

    @Override
    public void loadSent() {
        super.request(getAccountModel().queryMySendGift(),
                (MyGiftList data) -> view.showGifts(false, orEmpty(data == null ? null : data.mySendGiftList)),
                message -> view.showLoadError(false),
                false);
    }

    private static List<DebtResponse> orEmpty(List<DebtResponse> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
