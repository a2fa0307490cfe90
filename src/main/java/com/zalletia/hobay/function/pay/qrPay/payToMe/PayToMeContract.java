/*
 * Pairs the record list's presenter and view: loadPage carries isLoadMore, and the view's
 * callbacks pass the same flag back so it can tell appending from replacing.
 */
package com.zalletia.hobay.function.pay.qrPay.payToMe;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.me.PayToMeRecord;

import java.util.List;

public interface PayToMeContract {

    interface Presenter {

        void loadPage(boolean isLoadMore);

    }

    interface View2 extends BaseActions {

        void showRecords(List<PayToMeRecord> data, boolean isLoadMore);

        void showError(String error, boolean isLoadMore);

    }
}
