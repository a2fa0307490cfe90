/*
 * Contract between MarketFrag and MatchingPresenterImpl. The two-argument load answers through the
 * single-argument showMatchingResult. The four-argument load answers through the two-argument one,
 * with showTags passed through unchanged. The view also receives chat-limit callbacks through
 * IChatLimitView.
 */
package com.zalletia.hobay.function.huanBusiness.market;

import com.zalletia.hobay.data.response.HuanBusiness.MatchingInfo;
import com.zalletia.hobay.data.response.HuanBusiness.RspSupplierTags;
import com.zalletia.hobay.data.response.search.RspSearchInfo2;
import com.zalletia.hobay.function.huanBusiness.chatlimit.IChatLimitView;

public interface MatchingContract {
    interface MatchingPresenter {
        void loadMatching(int page, String productName);
        void loadMatching(int page, String productName, boolean progress, boolean showTags);
    }

    interface MatchingView extends IChatLimitView {
        void showMatchingResult(RspSearchInfo2<MatchingInfo, RspSupplierTags, Object> info);
        void showMatchingResult(RspSearchInfo2<MatchingInfo, RspSupplierTags, Object> info, boolean showTags);
    }

}
