/*
 * Pairs the commentary detail screen with its presenter. The presenter issues the load, like,
 * follow, comment and emoji requests. It reports each outcome back through the matching View2
 * callback, such as a row position to refresh or a newly posted comment.
 */
package com.zalletia.hobay.function.me.commentary.info;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.commentary.CommentaryReq;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;

import java.util.List;

public interface CommentaryInfoContract {
    interface View2 extends BaseActions {

        void onDetailLoaded(CommentaryDetailResp resp);

        /**
         * Used for the follow state: InfoPresenter passes true after follow succeeds and false
         * after unfollow succeeds.
         */
        void onLikeChanged(boolean like);

        void onItemChanged(int position);

        void onCommentPosted(CommentaryDetailResp.EvaluationDetailParamsBean bean);

        void onViewReady();

        void onEmojiLoaded(List<String> emojis);
    }

    interface Presenter {
        void loadDetail(long id);
        
        void likeEvaluation(CommentaryDetailResp.EvaluationDetailParamsBean node, int position);

        void cancelLike(CommentaryDetailResp.EvaluationDetailParamsBean node, int position);

        void follow(long id);

        void unfollow(long id);

        void submitCommentary(CommentaryReq req);

        void loadImages();

    }
}
