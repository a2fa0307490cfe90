/*
 * Pairs the view callbacks that the presenter drives with the loader calls that the screens make.
 * The list activity uses showList, onLoadFailed and showTypeMap. The detail fragment uses
 * showDetail and showTypeMap. Each one leaves the callbacks it does not need empty.
 */
package com.zalletia.hobay.function.me.assets.paydetail;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.me.PayDetailInfo;
import com.zalletia.hobay.data.response.me.PayDetailResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import java.util.Map;

public interface PayDetailContract {
    interface PayDetailView extends BaseActions {
        void showList(RspSearchInfo<PayDetailResp> data, boolean loadMore);

        void onLoadFailed(boolean loadMore);

        void showTypeMap(Map<String, String> map);

        void showDetail(PayDetailInfo.WallDetail data);
    }

    interface PayDetailLoader {
        void loadPage(String payType, int page);

        void loadTypeMap();

        void loadDetail(long id);
    }
}
