/*
 * Submits a built publish request through the order model and reports the outcome to the attached
 * view; image upload comes from ImageUploadPresenter. A returned bean's id goes to
 * onPublishSuccess, and any error goes to onPublishFinish.
 */
package com.zalletia.hobay.function.handelsdelegation.publish;

import com.zalletia.hobay.base.presenter.ImageUploadPresenter;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean;

public class PublishPresenter extends ImageUploadPresenter<PublishContract.PublishView>
        implements PublishContract.PublishCallback {

    @Override
    public void onPublish(ReqBarterPublishBean bean) {
        super.request(getOrderModel().publishBarter(bean), this::openDetail, this::onPublishError, true);
    }

    /**
     * A null bean gives -1, and PublishScsFragment then only closes instead of opening the
     * details.
     */
    private void openDetail(ReqBarterPublishBean bean) {
        long barterId = -1;
        if (bean != null) {
            barterId = bean.id;
        }
        view.onPublishSuccess(barterId);
    }

    private void onPublishError(String s) {
        view.onPublishFinish();
    }


}
