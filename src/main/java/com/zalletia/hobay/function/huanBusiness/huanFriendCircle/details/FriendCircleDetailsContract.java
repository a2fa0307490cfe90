/*
 * Pairs the detail screen's view callbacks with the presenter actions that trigger them. Each
 * presenter request, when it succeeds, answers with one show method on the view.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.request.business.CommentRep;
import com.zalletia.hobay.data.request.business.HuanFriendDetailsReq;
import com.zalletia.hobay.data.response.HuanBusiness.CommentListResp;
import com.zalletia.hobay.data.response.HuanBusiness.CommentResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

public interface FriendCircleDetailsContract {
	interface DetailsView extends BaseActions {
		void showDetail(DynamicListResp.DynamicDetaiListBean detail);

		/**
		 * In this code it is raised only for one specific state-error code returned by loadDetail.
		 */
		void showDetailError();

		void showCommentSent(CommentResp data);

		void showLikeState(int likeType);

		void showComments(RspSearchInfo<CommentListResp> allData);

		void showCommentDeleted(int position);

		void showDeleteDone();
	}

	interface DetailsPresenter {
		void loadDetail(HuanFriendDetailsReq data);

		/**
		 * 请求点赞状态
		 *
		 * @param id 动态id
		 */
		void requestLikeState(long id, int position, int likeType);

		void sendComment(CommentRep commentRep);

		/**
		 * page is passed straight to the comment request, which asks for ten comments per page.
		 */
		void loadComments(long dynamicId, int page);

		/**
		 * position is handed back unchanged in showCommentDeleted.
		 */
		void deleteComment(long commentId, int position);

		void deleteDynamic(long dynamicId);
	}
}
