/*
 * Pairs the publish screen with its presenter. The view, which also takes the image hooks of
 * ImagePickerView, receives either success with the new id or a finished signal. The callback
 * takes the built request bean to submit.
 */
package com.zalletia.hobay.function.handelsdelegation.publish;

import com.zalletia.hobay.base.view.ImagePickerView;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean;

public interface PublishContract {

    interface PublishView extends ImagePickerView {

        //发布失败
        void onPublishFinish();

        //发布成功，跳提示页
        void onPublishSuccess(long barterId);
    }

    interface PublishCallback {
        //提交所有信息
        void onPublish(ReqBarterPublishBean bean);
    }
}
