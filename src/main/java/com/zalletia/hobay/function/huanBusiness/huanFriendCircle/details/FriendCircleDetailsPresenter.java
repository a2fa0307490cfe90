/*
 * Drives the friend-circle detail screen. Each public method starts one request through
 * getOrderModel() with the inherited request helper, and a successful result goes to a matching
 * DetailsView callback on mView. Detail loading uses a RequestConfig so that one specific
 * state-error code can be handled. The like, comment and delete requests pass plain success and
 * error callbacks instead. Their error callbacks are empty, so a failed call leaves the view
 * without any callback.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.presenter.RequestConfig;
import com.zalletia.hobay.data.request.business.CommentRep;
import com.zalletia.hobay.data.request.business.HuanFriendDetailsReq;
import com.zalletia.hobay.data.response.HuanBusiness.CommentListResp;
import com.zalletia.hobay.data.response.HuanBusiness.CommentResp;
import com.zalletia.hobay.data.response.HuanBusiness.DeleteMessageResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.data.response.HuanBusiness.IsLikeResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.utils.ToastUtils;

public class FriendCircleDetailsPresenter extends BasePresenter<FriendCircleDetailsContract.DetailsView> implements FriendCircleDetailsContract.DetailsPresenter {
	@Override
	public void loadDetail(HuanFriendDetailsReq data) {
		RequestConfig<DynamicListResp.DynamicDetaiListBean> config = new RequestConfig<>();
		// onData receives the parsed detail bean and onStateError receives the error code and
		// message, so success and state errors are handled by separate methods.
		config.dataListener = this::bindDetail;
		config.otherStateListener = this::handleDetailError;
		config.showErrorToast = false;
		request(getOrderModel().getDynamicDetails(data), config);
	}

	private void bindDetail(DynamicListResp.DynamicDetaiListBean bean) {
		mView.showDetail(bean);
	}

	private void handleDetailError(String code, String msg) {
		// Code "US_106182" (a deleted post) reaches the view through showDetailError; every other
		// state-error code shows its message as a toast.
		switch (code) {
			case "US_106182":
				mView.showDetailError();
				break;
			default:
				ToastUtils.showToast(msg);
				break;
		}
	}

	@Override
	public void requestLikeState(long id, int type, int likeType) {
		// Once the isLike request succeeds, the view always receives the caller's likeType; no
		// field of the IsLikeResp is read.
		request(getOrderModel().giveLike(id, type), resp -> applyLikeState(likeType, resp), FriendCircleDetailsPresenter::ignoreLikeError);
	}

	private static void ignoreLikeError(String s) {

	}

	private void applyLikeState(int likeType, IsLikeResp resp) {
		mView.showLikeState(likeType);
	}

	@Override
	public void sendComment(CommentRep rep) {
		request(getOrderModel().addComment(rep), this::applyCommentSent, FriendCircleDetailsPresenter::ignoreSendError);
	}

	private static void ignoreSendError(String s) {
	}

	private void applyCommentSent(CommentResp resp) {
		mView.showCommentSent(resp);
	}

	@Override
	public void loadComments(long id, int page) {
		// Comments are requested ten per page for the given page number.
		request(getOrderModel().getComments(id, page, 10), this::applyComments, FriendCircleDetailsPresenter::ignoreCommentsError);

	}

	private static void ignoreCommentsError(String s) {

	}

	private void applyComments(RspSearchInfo<CommentListResp> search) {
		mView.showComments(search);
	}

	@Override
	public void deleteComment(long commentId, int position) {
		// The row position is captured in the lambda, so showCommentDeleted gets the same index
		// the caller passed; the trailing false is forwarded to request unchanged.
		request(getOrderModel().deleteMessage(commentId), d -> applyCommentDeleted(position, d), FriendCircleDetailsPresenter::ignoreCommentDeleteError, false);
	}

	private static void ignoreCommentDeleteError(String msg) {
	}

	private void applyCommentDeleted(int position, DeleteMessageResp resp) {
		mView.showCommentDeleted(position);
	}

	@Override
	public void deleteDynamic(long dynamicId) {
		request(getOrderModel().deleteDynamic(dynamicId), this::applyDeleteDone, FriendCircleDetailsPresenter::ignoreDeleteError, false);

	}

	private void applyDeleteDone() {
		mView.showDeleteDone();
	}

	private static void ignoreDeleteError(String errorMsg) {

	}
}
