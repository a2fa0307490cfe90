/*
 * Drives the trade communication screen: each public method issues one order-model request through
 * BasePresenter.request and routes the result or error to a CommentViewApi callback. Comment
 * floors load 10 at a time. A first page is requested with a null floor id. Each non-empty result
 * stores the last floor's floorSecond in replyFloorId, so loadNextPage and loadApplyStatus
 * continue after it. loadedCount tracks the floors in the current listing and is reset whenever a
 * first page arrives, and emojis come from assets through loadFromCache.
 */
package com.zalletia.hobay.function.handelsdelegation.communication;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.request.barter.ReqSendedComment;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.data.response.barter.ProductsBean;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.data.response.barter.RspBarterTradeLiveInfo;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.utils.AssetJsonLoader;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenter extends BasePresenter<CommentContract.CommentViewApi> implements CommentContract.CommentPresenterApi{

    /**
     * Set at construction and by setTradeId and used by the comment list and trade info requests;
     * the other requests take their own tradeId argument.
     */
    private long      tradeId;
    /**
     * Paging cursor. It stays null until a non-empty result, so loadNextPage before that makes a
     * first-page request that replaces the list.
     */
    private Long      replyFloorId;
    /**
     * Floors counted since the last first-page result; appended pages add to it.
     */
    private int       loadedCount = 0;

    public CommentPresenter(long tradeId){
        this.tradeId = tradeId;
    }

    @Override
    public void refreshComments(boolean isRefresh){
        loadComments(null,isRefresh);
    }

    @Override
    public void loadNextPage(){
        loadComments(replyFloorId,false);
    }

    @Override
    public void loadApplyStatus() {
        loadComments(replyFloorId,true);
    }

    @Override
    public void refreshTradeInfo() {
        fetchTradeLiveInfo(false);
    }

    /**
     * A non-null floorId marks a follow-on page, which decides append versus replace and how
     * errors are flagged. Page 1 and size 10 are fixed, so only floorId tells one page from the
     * next.
     */
    private void loadComments(Long floorId,boolean isRefresh){
        boolean isLoadReadSend = floorId!=null;
        super.request(getOrderModel().getCommunicationList(tradeId,floorId,1, 10),
                searchInfo -> handleCommentsResult(isLoadReadSend,searchInfo),
                msg -> handleCommentsError(isLoadReadSend,msg),isRefresh);
    }

    /**
     * A null response counts as empty. Example: a first page of 10 floors sets loadedCount to 10,
     * and a following page of 3 raises it to 13. Each floor adds its own items through
     * addSubItemTo, and the floor count is passed to the view separately from the item list.
     */
    private void handleCommentsResult(boolean isLoadReadSend,RspSearchInfo searchInfo){
        List<RspBarterCommunication> communications = searchInfo == null ? new ArrayList<>() : searchInfo.result;
        if(handleEmptyResult(communications,isLoadReadSend)){
            return;
        }

        updateReplyFloor(communications);

        if(!isLoadReadSend){
            loadedCount = 0;
        }

        int size = communications.size();
        loadedCount+=size;
        ArrayList<MultiItemEntity> tradeBeans = new ArrayList<>();
        for(RspBarterCommunication bean:communications){
            bean.addSubItemTo(tradeBeans);
        }
        if(isLoadReadSend){
            view.appendComments(tradeBeans,size);
        }else{
            view.replaceComments(tradeBeans,size);
        }
    }

    private void handleCommentsError(boolean isLoadReadSend, String msg){
        view.showCommentsError(msg,!isLoadReadSend);
    }

    /**
     * A null or empty list still calls the matching view method with null and 0, and leaves
     * loadedCount and replyFloorId unchanged.
     */
    private boolean handleEmptyResult(List<RspBarterCommunication> communications,boolean isLoadReadSend){
        if(communications==null||communications.size()==0){
            if(isLoadReadSend){
                view.appendComments(null,0);
            }else{
                view.replaceComments(null,0);
            }
            return true;
        }

        return false;
    }

    /**
     * Only the last floor sets the cursor; a null last element keeps the previous cursor.
     */
    private void updateReplyFloor(List<RspBarterCommunication> communications){
        RspBarterCommunication lastItem = communications.get(communications.size()-1);
        if(lastItem!=null){
            replyFloorId = lastItem.floorSecond;
        }
    }

    @Override
    public void loadFromCache() {
        // The emoji list is loaded inside the source built by Flowable.create and passed on to
        // showCachedComments; any exception thrown there goes to onCacheError.
        subscribe2(Flowable.create(CommentPresenter::emitCachedComments, BackpressureStrategy.BUFFER)
                ,this::showCachedComments,this::onCacheError);
    }

    private static void emitCachedComments(FlowableEmitter emitter) throws Exception {
        List<String> emoji = AssetJsonLoader.loadEmojis();
        emitter.onNext(emoji);
    }

    private void showCachedComments(List<String> emojis) throws Exception {
        view.showEmojis(emojis);
    }

    private void onCacheError(Throwable ignore) throws Exception {
        view.showCacheError();
    }

    @Override
    public void deleteComment(int listPosition,long tradeId, long commentId) {
        super.request(getOrderModel().deleteComment(tradeId, commentId),
                () -> onCommentDeleted(commentId,listPosition),true);
    }

    private void onCommentDeleted(long commentId, int listPosition) {
        replyFloorId.longValue();
        view.removeItemAt(listPosition);
    }

    /**
     * The request carries only commentId and the text. On success the view receives commentId as
     * its first argument, together with listPosition and isEditComment, and failures go to a
     * handler that does nothing.
     */
    @Override
    public void sendHostComment(int listPosition,long tradeId, long commentId,String comment, boolean isEditComment) {
        super.request(getOrderModel().sendComment(ReqSendedComment.host(commentId,comment)),
                hostComment -> onHostCommentSent(commentId,listPosition,isEditComment,hostComment),
                CommentPresenter::ignoreCommentError,true);
    }

    private static void ignoreCommentError(String msg) {
        
    }

    private void onHostCommentSent(long tradeId,int listPosition,boolean isEditComment,CommentBean comment) {
        view.showHostCommentResult(tradeId,listPosition,comment,isEditComment);
    }

    /**
     * Same flow as sendHostComment, except the request also carries tradeId.
     */
    @Override
    public void sendUserComment(int listPosition,long tradeId, long commentId, String commentContent, boolean isEditComment) {
        super.request(getOrderModel().sendComment(ReqSendedComment.user(commentId,commentContent,tradeId)),
                userComment -> onUserCommentSent(commentId,listPosition,isEditComment,userComment),
                CommentPresenter::ignoreError,true);
    }

    private static void ignoreError(String msg) {
        
    }

    private void onUserCommentSent(long tradeId,int listPosition,boolean isEditComment, CommentBean comment) {
        view.showUserCommentResult(tradeId,listPosition,comment,isEditComment);
    }

    @Override
    public void reloadTradeInfo() {
        fetchTradeLiveInfo(true);
    }

    /**
     * isEditComment is passed to the request call and back to showTradeLiveInfo; refreshTradeInfo
     * passes false and reloadTradeInfo passes true.
     */
    public void fetchTradeLiveInfo(boolean isEditComment) {
        super.request(getOrderModel().getTradeLiveInfo(tradeId),
                tradeInfo -> onTradeLiveInfo(isEditComment,tradeInfo),
                this::onTradeInfoError,isEditComment,true,"");
    }

    private void onTradeLiveInfo(boolean isEditComment, RspBarterTradeLiveInfo tradeInfo) {
        view.showTradeLiveInfo(tradeInfo,isEditComment);
    }

    private void onTradeInfoError(String message) {
        view.showCommentsError(message, true);
    }

    @Override
    public void loadCategories(long tradeId) {
        super.request(getOrderModel().getCategories(tradeId),
                beans -> onCategoriesLoaded(tradeId,beans),true);
    }

    private void onCategoriesLoaded(long tradeId,List<RspBarterCommunication.CategoryBean> beans) {
        view.showCategories(tradeId,beans);
    }

    /**
     * Loads pages of 20 per category. isPullToRefresh is inverted for the request's last argument
     * and passed to the error callback so the view knows which kind of load failed.
     */
    @Override
    public void loadCommentPage(long categoryId, int nextPage, boolean isPullToRefresh) {
        super.request(getOrderModel().getCategoryComments(categoryId,nextPage,20),
                searchInfo -> onCommentPageLoaded(categoryId,searchInfo),
                message -> onCommentPageError(isPullToRefresh,message),!isPullToRefresh);
    }

    /**
     * A null response reaches the view as a null list, not an empty one.
     */
    private void onCommentPageLoaded(long categoryId, RspSearchInfo searchInfo) {
        List<CommentBean> data = searchInfo==null?null:searchInfo.result;
        view.showCommentPage(categoryId, data);
    }

    private void onCommentPageError(boolean isPullToRefresh,String message) {
        view.showCommentPageError(message,isPullToRefresh);
    }

    @Override
    public void loadProducts(long tradeId) {
        super.request(getOrderModel().productsOneFloor(tradeId),
                beans -> onProductsLoaded(tradeId,beans),true);
    }

    private void onProductsLoaded(long tradeId, List<ProductsBean> beans) {
        view.showProducts(tradeId,beans);
    }

    /**
     * Compares loadedCount with the page size of 10: 0 to 9 counted floors give true, 10 or more
     * give false.
     */
    public boolean hasMoreComments(){
        return loadedCount< 10;
    }

    public void setTradeId(long barterId) {
        this.tradeId = barterId;
    }

    public long getTradeId() {
        return tradeId;
    }
}
