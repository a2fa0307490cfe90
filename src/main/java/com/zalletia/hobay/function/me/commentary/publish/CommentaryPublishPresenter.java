/*
 * Presenter that runs the account model's evaluation and add-commentary requests through the
 * inherited request helper. It forwards each result to the view held by ImageUploadPresenter.
 */
package com.zalletia.hobay.function.me.commentary.publish;

import com.zalletia.hobay.base.presenter.ImageUploadPresenter;
import com.zalletia.hobay.data.request.commentary.AddCommentaryReq;
import com.zalletia.hobay.data.response.ListResponse;

public class CommentaryPublishPresenter extends ImageUploadPresenter<CommentaryPublishContract.View2>
    implements CommentaryPublishContract.Presenter{

    @Override
    public void loadEvaluations(long companyId) {
        super.request(super.getAccountModel().getEvaluationList(companyId),this::showEvaluations,true);
    }

    /**
     * Only the response's evaluationList field reaches the view.
     */
    private void showEvaluations(ListResponse response){
        view.showEvaluations(response.evaluationList);
    }

    @Override
    public void submitCommentary(AddCommentaryReq addCommentaryReq) {
        super.request(super.getAccountModel().addCommentary(addCommentaryReq),this::onSubmitSuccess,true);
    }

    /**
     * Runs after the add-commentary request completes and passes no response data on.
     */
    private void onSubmitSuccess() {
        view.onSubmitSuccess();
    }
}
