/*
 * Declares what the supermarket search result screen must do: receive a page of supermarket search
 * results along with a clearing flag, and switch its loading indicator on or off.
 */
package com.zalletia.hobay.function.supermarket.search.result;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.data.response.supermarket.SupermarketBean;

public interface SupermarketSearchContract {
    interface SupermarketSearchView extends BaseActions{

        void showSearchResult(RspSearchInfo<SupermarketBean> rspSearchInfo, boolean isClearData);

        void showLoading(boolean b);
    }

}
