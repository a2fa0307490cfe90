/*
 * Declares the exchange between the company-search screen and its presenter. The activity calls
 * search, loadMore and joinCompany. The presenter replies with showSearchResult for the first
 * page, showMoreResult for later pages and showNoMore at the end. A join ends in showReviewing or
 * finishWithResult.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany.SearchCompany;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;

import java.util.List;

public interface SearchCompanyContract {

    interface Presenter {

        /**
         * @param keyword 输入的关键字
         */
        void search(String keyword);

        void loadMore();

        /**
         * companyName is not sent with the request; it is only carried through to showReviewing.
         */
        void joinCompany(long companyId, String companyName);
    }

    interface View extends BaseActions {

        void showError(String msg);

        void showSearchResult(List<ReqCompanyInfo> data);

        void showNoMore();

        void showMoreResult(List<ReqCompanyInfo> data);

        void showLoadMoreError(String message);

        void showJoinError(String message);

        void showReviewing(String companyName);

        void finishWithResult();
    }
}
