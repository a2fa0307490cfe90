/*
 * Splits view updates into replacing the list (page 1), appending a page, and reporting an error
 * tagged with whether it came from an append. The presenter only has to load a numbered page in
 * one of those two modes.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applylist;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.barter.RspBarterApplyListInfo;

import java.util.List;

public interface ApplyListContract {
    interface View2 extends BaseActions {
        void showList(List<RspBarterApplyListInfo> list);

        void appendList(List<RspBarterApplyListInfo> list);

        void showError(String err, boolean append);

    }


    interface Presenter {
        void loadPage(int page, boolean append);
    }
}
