/*
 * Declares the presenter actions for the friend-circle list and the view callbacks that
 * FriendCirclePresenter calls when those actions succeed.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.business.CommentRep;
import com.zalletia.hobay.data.request.business.DynamicListReq;
import com.zalletia.hobay.data.response.HuanBusiness.CommentResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;

public interface FriendCircleContract {
    interface Presenter {

        /**
         * FriendCirclePresenter treats the first argument as the id of the post to delete.
         */
        void deleteDynamic(long specialAttentionUserId, int position);

        void deleteComment(long userId, int dynamicPosition, int position);

        /**
         * The last argument is handed back unchanged to onLikeStateChanged, together with the
         * position.
         */
        void loadLikeState(long dynamicId, int publicFlag, final int position, final int isFabulous);

        void submitComment(CommentRep body, final int position);

        void loadDynamicList(DynamicListReq body, boolean refresh);
    }

    interface View2 extends BaseActions {

        void onDynamicDeleted(int position);

        void onLikeStateChanged(int position, int liked);

        void onCommentSubmitted(CommentResp detail, int dynamicPosition);

        void onDynamicListLoaded(DynamicListResp response);

        void onCommentDeleted(int dynamicPosition, int commentPosition);

        /**
         * Called when loading the dynamic list fails.
         */
        void hideLoading();
    }


}
