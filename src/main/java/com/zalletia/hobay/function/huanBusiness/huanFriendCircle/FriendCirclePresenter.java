/*
 * Carries the friend-circle actions from the view to the order model and passes the results back
 * to the view. Each method starts a request through the BasePresenter helpers. On success it calls
 * the matching view callback with the list positions the caller supplied rather than values from
 * the response. A failed list load only hides the loading indicator, and failures of the other
 * calls reach no view callback.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.business.CommentRep;
import com.zalletia.hobay.data.request.business.DynamicListReq;
import com.zalletia.hobay.data.response.HuanBusiness.CommentResp;
import com.zalletia.hobay.data.response.HuanBusiness.DeleteMessageResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.data.response.HuanBusiness.IsLikeResp;

public class FriendCirclePresenter extends BasePresenter<FriendCircleContract.View2> implements FriendCircleContract.Presenter {

    @Override
    public void loadDynamicList(DynamicListReq req, boolean refresh) {
        // The refresh flag is passed through unchanged to the base request helper.
        request(getOrderModel().getDynamicList(req), (DynamicListResp data) -> onDynamicListLoaded(data), s -> onDynamicListError(s), refresh);
    }

    private void onDynamicListLoaded(DynamicListResp data) {
        view.onDynamicListLoaded(data);
    }

    private void onDynamicListError(String s) {
        view.hideLoading();
    }

    @Override
    public void loadLikeState(long referenceId, int publicFlag, final int position, final int liked) {
        // The response body is not used: the view receives the liked value that was passed in,
        // together with its position.
        simpleRequest(getOrderModel().giveLike(referenceId, publicFlag), (IsLikeResp data) -> onLikeStateLoaded(position, liked, data), s -> logLikeStateError(s));
    }

    private void onLikeStateLoaded(int position, int liked, IsLikeResp data) {
        view.onLikeStateChanged(position, liked);
    }

    private static void logLikeStateError(String s) {

    }

    @Override
    public void submitComment(CommentRep body, final int position) {
        simpleRequest(getOrderModel().addComment(body), (CommentResp data) -> onCommentSubmitted(position, data), s -> logSubmitCommentError(s));
    }

    private void onCommentSubmitted(int position, CommentResp data) {
        view.onCommentSubmitted(data, position);
    }

    private static void logSubmitCommentError(String s) {

    }

    @Override
    public void deleteComment(long commentId, final int dynamicPosition, final int commentPosition) {
        // Only commentId goes to the server; dynamicPosition and commentPosition just travel back
        // to the view.
        request(getOrderModel().deleteMessage(commentId), (DeleteMessageResp data) -> onCommentDeleted(dynamicPosition, commentPosition, data), s -> logDeleteCommentError(s), false);
    }

    private void onCommentDeleted(int dynamicPosition, int commentPosition, DeleteMessageResp data) {
        view.onCommentDeleted(dynamicPosition, commentPosition);
    }

    private static void logDeleteCommentError(String s) {

    }

    @Override
    public void deleteDynamic(long dynamicId, final int position) {
        // requestAction takes a success callback without data, so success is reported with the
        // position alone.
        requestAction(getOrderModel().deleteDynamic(dynamicId), () -> onDynamicDeleted(position), s -> logDeleteDynamicError(s), false);
    }

    private void onDynamicDeleted(int position) {
        view.onDynamicDeleted(position);
    }

    private static void logDeleteDynamicError(String s) {

    }
}
