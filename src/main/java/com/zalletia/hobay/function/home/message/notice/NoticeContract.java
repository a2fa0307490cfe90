/*
 * Links the presenter's single loadData request to the view's showNotices callback, which receives
 * the loaded message list.
 */
package com.zalletia.hobay.function.home.message.notice;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.source.MessageBean;

import java.util.List;

public interface NoticeContract {

    interface Presenter {
        void loadData();
    }

    interface NoticeView extends BaseActions {
        void showNotices(List<MessageBean> messages);
    }
}
