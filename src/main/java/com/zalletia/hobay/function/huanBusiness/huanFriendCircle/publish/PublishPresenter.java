/*
 * Sends a new friend-circle post through the order model's publishDynamic request. It passes
 * refreshAfterIssue as the callback, which calls FriendCircleRefresher.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.publish;

import com.zalletia.hobay.base.presenter.ImageUploadPresenter;
import com.zalletia.hobay.data.request.business.IssueReq;

/**
 * 动态发布
 */
public class PublishPresenter extends ImageUploadPresenter<PublishContract.PublishView>
        implements PublishContract.Presenter {

    @Override
    public void publish(IssueReq req) {
        // refreshAfterIssue is handed to request as its callback, together with a false flag.
        request(getOrderModel().publishDynamic(req), this::refreshAfterIssue, false);
    }

    private void refreshAfterIssue() {
        view.onPublishSuccess();
    }
}
