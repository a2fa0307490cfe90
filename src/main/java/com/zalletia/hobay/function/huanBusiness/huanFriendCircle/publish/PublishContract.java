/*
 * Pairs the publish screen, which also picks images and is told onPublishSuccess, with a presenter
 * whose single call sends the IssueReq.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.publish;

import com.zalletia.hobay.base.view.ImagePickerView;
import com.zalletia.hobay.data.request.business.IssueReq;

/**
 * 动态发布
 */
public interface PublishContract {

    interface PublishView extends ImagePickerView {
        void onPublishSuccess();
    }

    interface Presenter {
        void publish(IssueReq req);
    }

}
