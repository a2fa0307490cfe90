/*
 * Sends the detail screen's requests through the account model and turns each successful response
 * into a View2 callback. Like and unlike change the passed comment bean in place, then ask the
 * view to refresh only that row, so no reload of the detail is needed. Emoji names are read from
 * assets on a Flowable. A load failure still calls onViewReady.
 */
package com.zalletia.hobay.function.me.commentary.info;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.commentary.CommentaryReq;
import com.zalletia.hobay.data.response.ResultResponse;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;
import com.zalletia.hobay.utils.AssetJsonLoader;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.functions.Consumer;

import java.util.List;

public class InfoPresenter extends BasePresenter<CommentaryInfoContract.View2>
        implements CommentaryInfoContract.Presenter {

    @Override
    public void loadDetail(long id) {
        super.request(getAccountModel().getCommentaryDetail(id), this::onDetailLoaded, true);
    }

    private void onDetailLoaded(ResultResponse<CommentaryDetailResp> resp) {
        view.onDetailLoaded(resp.result);
    }

    @Override
    public void likeEvaluation(CommentaryDetailResp.EvaluationDetailParamsBean bean, final int position) {
        super.request(getAccountModel().likeComment(bean.id), () -> onLikeSuccess(bean, position), true);
    }

    private void onLikeSuccess(CommentaryDetailResp.EvaluationDetailParamsBean bean, int position) {
        // The like count is adjusted locally instead of being read again from the server. For
        // example, likeNum 4 becomes 5 and likeType becomes 1.
        bean.likeType = 1;
        bean.likeNum++;
        view.onItemChanged(position);
    }

    @Override
    public void cancelLike(CommentaryDetailResp.EvaluationDetailParamsBean bean, final int position) {
        super.request(getAccountModel().cancelLikeComment(bean.id), () -> onCancelLikeSuccess(bean, position), true);
    }

    private void onCancelLikeSuccess(CommentaryDetailResp.EvaluationDetailParamsBean bean, int position) {
        bean.likeType = 0;
        // Mirrors onLikeSuccess: likeType becomes 0 and likeNum drops by one, for example from 5
        // to 4.
        bean.likeNum--;
        view.onItemChanged(position);
    }

    @Override
    public void follow(long id) {
        super.request(getAccountModel().follow(id), this::onFollowSuccess, true);
    }

    private void onFollowSuccess() {
        view.onLikeChanged(true);
    }

    @Override
    public void unfollow(long id) {
        // On success, loadApplyStatus reports false to onLikeChanged, the counterpart of
        // onFollowSuccess reporting true.
        super.request(getAccountModel().unfollow(id), this::loadApplyStatus, true);
    }

    private void loadApplyStatus() {
        view.onLikeChanged(false);
    }

    @Override
    public void submitCommentary(CommentaryReq req) {
        super.request(getAccountModel().submitCommentary(req), this::onSubmitSuccess, true);
    }

    private void onSubmitSuccess(ResultResponse<CommentaryDetailResp.EvaluationDetailParamsBean> resp) {
        CommentaryDetailResp.EvaluationDetailParamsBean bean = resp.result;
        view.onCommentPosted(bean);
    }

    @Override
    public void loadImages() {
        // The source emits the asset emoji list once per subscription. A loaded list reaches
        // onEmojiLoaded, and any exception thrown while loading reaches onLoadError. BUFFER keeps
        // the emission if the subscriber is not yet ready for it.
        super.subscribe2(Flowable.create(emitter -> emitCurrentUser(emitter), BackpressureStrategy.BUFFER)
                , (Consumer<List>) list -> onImagesLoaded(list), (Consumer<Throwable>) e -> onLoadError(e));
    }

    private void onImagesLoaded(List list) throws Exception {
        view.onEmojiLoaded(list);
    }

    private void onLoadError(Throwable e) throws Exception {
        // The error itself is not passed on; the view only receives onViewReady.
        view.onViewReady();
    }

    private static void emitCurrentUser(FlowableEmitter emitter) throws Exception {
        // Anything loadEmojis throws escapes the create callback, and RxJava delivers it as the
        // stream's error.
        emitter.onNext(AssetJsonLoader.loadEmojis());
    }
}
