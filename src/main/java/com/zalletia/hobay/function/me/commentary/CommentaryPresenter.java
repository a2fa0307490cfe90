/*
 * Fetches the account's evaluation list or like list, ten entries per page, through
 * BasePresenter.request and passes each outcome to the attached view. Evaluations report through
 * onLoadSucceeded and onLoadFailed, likes through onLoadMoreSucceeded and onLoadMoreFailed. In
 * every case the boolean argument is true for any page other than 1, so page 1 gives false.
 */
package com.zalletia.hobay.function.me.commentary;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.commentary.CommentaryListRes;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public class CommentaryPresenter extends BasePresenter<OnCommentaryClickListener.CommentaryView>
        implements OnCommentaryClickListener.CommentaryLoader {
    @Override
    public void loadEvaluations(int page) {
        super.request(
                super.getAccountModel().getEvaluationList(page, 10),
                response -> onEvaluationsLoaded(page, response),
                message -> onEvaluationsFailed(page, message),
                true
        );
    }

    private void onEvaluationsLoaded(int page, ResultResponse<RspSearchInfo<CommentaryListRes>> response) {
        view.onLoadSucceeded(page != 1, response.result);
    }

    /**
     * The failure message is dropped, and only the page flag reaches the view.
     */
    private void onEvaluationsFailed(int page, String message) {
        view.onLoadFailed(page != 1);
    }

    @Override
    public void loadLikes(int page) {
        super.request(
                super.getAccountModel().getLikeList(page, 10),
                response -> onLikesLoaded(page, response),
                message -> onLikesFailed(page, message),
                true
        );
    }

    private void onLikesLoaded(int page, ResultResponse<RspSearchInfo<CommentaryListRes>> response) {
        view.onLoadMoreSucceeded(page != 1, response.result);
    }

    private void onLikesFailed(int page, String message) {
        view.onLoadMoreFailed(page != 1);
    }
}
