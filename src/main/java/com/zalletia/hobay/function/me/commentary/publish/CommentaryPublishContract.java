/*
 * Contract for publishing a commentary: the presenter loads a company's evaluations and submits a
 * commentary, then calls the view back with the list or a success signal.
 */
package com.zalletia.hobay.function.me.commentary.publish;

import com.zalletia.hobay.base.view.ImagePickerView;
import com.zalletia.hobay.data.request.commentary.AddCommentaryReq;
import com.zalletia.hobay.data.response.commentary.AddCommentaryResponse;

import java.util.List;

public interface CommentaryPublishContract {
    interface Presenter {
        void loadEvaluations(long companyId);
        void submitCommentary(AddCommentaryReq addCommentaryReq);
    }

    interface View2 extends ImagePickerView {
        void showEvaluations(List<AddCommentaryResponse> evaluations);
        void onSubmitSuccess();
    }
}
