/*
 * Groups the contracts for the commentary list: CommentaryLoader is what a presenter implements to
 * fetch evaluation or like pages by page number, and CommentaryView is what the screen implements
 * to receive page results or failures.
 */
package com.zalletia.hobay.function.me.commentary;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.commentary.CommentaryListRes;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public interface OnCommentaryClickListener {

    interface CommentaryLoader {

        void loadEvaluations(int pageNum);

        void loadLikes(int pageNum);
    }

    interface CommentaryView extends BaseActions {

        void onLoadSucceeded(boolean hasMore, RspSearchInfo<CommentaryListRes> data);

        void onLoadFailed(boolean hasMore);

        void onLoadMoreSucceeded(boolean hasMore, RspSearchInfo<CommentaryListRes> data);

        void onLoadMoreFailed(boolean hasMore);
    }
}
