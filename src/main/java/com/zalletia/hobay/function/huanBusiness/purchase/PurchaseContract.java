/*
 * Pairs the presenter calls with the view callbacks: loadPage replies go to renderResult and
 * searchPage replies to renderFilteredResult, while IChatLimitView supplies the chat-limit
 * callbacks.
 */
package com.zalletia.hobay.function.huanBusiness.purchase;

import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.data.response.HuanBusiness.RspPurchaseMatching;
import com.zalletia.hobay.data.response.search.RspSearchInfo2;
import com.zalletia.hobay.function.huanBusiness.chatlimit.IChatLimitView;

public interface PurchaseContract {
    interface PurchaseRequester {
        /**
         * completed is the page number, starting at 1.
         */
        public void loadPage(int completed,String tag, boolean showLoading);
        public void searchPage(int completed, String name, boolean showLoading);
    }
    interface PurchaseView extends IChatLimitView {
        void renderResult(RspSearchInfo2<MatchingInfo, RspPurchaseMatching,Object> rspSearchInfo2);

        void renderFilteredResult(RspSearchInfo2<MatchingInfo, RspPurchaseMatching, Object> rspSearchInfo2);
    }
}
