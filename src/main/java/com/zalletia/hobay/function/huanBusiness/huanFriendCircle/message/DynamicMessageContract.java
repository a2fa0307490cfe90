/*
 * Declares the page-loading call and the two outcomes a message list view receives: a page of
 * messages or a load error.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.message;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicMessageResp;

import java.util.List;

public interface DynamicMessageContract {
    interface DynamicMessageView extends BaseActions {
        void showMessages(List<DynamicMessageResp> messages);

        void showLoadError();
    }

    interface DynamicMessageLoader{
        void loadMessages(int page, boolean loadMore);
    }
}
