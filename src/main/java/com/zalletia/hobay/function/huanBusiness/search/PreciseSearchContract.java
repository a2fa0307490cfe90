/*
 * Contract for the paged precise search. The presenter takes a keyword and a page number, and the
 * view shows the matches and also carries the chat-limit actions.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.function.huanBusiness.chatlimit.IChatLimitView;

import java.util.List;

public interface PreciseSearchContract {
    interface View2 extends IChatLimitView {
        void showResults(List<MatchingInfo> data);
    }

    interface Presenter {
        void search(String keyword, int currentPage);
    }
}
