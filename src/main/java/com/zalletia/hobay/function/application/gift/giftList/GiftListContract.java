/*
 * The gift list and its presenter: the gifts the user received and the ones the user sent, each
 * loaded on its own.
 */
package com.zalletia.hobay.function.application.gift.giftList;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.debt.info.DebtResponse;

import java.util.List;

public interface GiftListContract {

    interface GiftListView extends BaseActions {
        /** received is true for the gifts the user got, false for the ones the user sent. */
        void showGifts(boolean received, List<DebtResponse> gifts);

        void showLoadError(boolean received);
    }

    interface GiftListPresenter {
        void loadReceived();

        void loadSent();
    }
}
