/*
 * Pairs the calls a comment screen must handle with the requests its presenter accepts, so
 * CommentPresenter reaches the screen only through CommentViewApi and the screen reaches the
 * presenter only through CommentPresenterApi. Most view methods present the result of one
 * presenter request and pass through the ids and flags supplied with that request. This keeps the
 * list position, trade id and edit flag flowing from the request to the matching callback.
 */
package com.zalletia.hobay.function.handelsdelegation.communication;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.data.response.barter.ProductsBean;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.data.response.barter.RspBarterTradeLiveInfo;

import java.util.List;

public interface CommentContract {
    /**
     * Implemented by the screen and called by CommentPresenter. replaceComments and appendComments
     * can receive a null list with a count of 0 when a load finds nothing, and their count is
     * floors, not list items. showCommentsError's flag is true when a first-page load failed.
     * removeItemAt follows only a successful delete. showCommentPage can receive a null list when
     * the response itself was null.
     */
    interface CommentViewApi extends BaseActions{
        /**
         * 用新加载的评论替换当前列表
         * @param entities  由{@link com.zalletia.hobay.data.response.barter.RspBarterCommunication}展开的列表项
         * @param floorSize 本次加载的楼层数
         */
        void replaceComments(List<MultiItemEntity> entities, int floorSize);

        /**
         * 在当前列表后追加新加载的评论
         * @param entities  由{@link com.zalletia.hobay.data.response.barter.RspBarterCommunication}展开的列表项
         * @param floorSize 本次加载的楼层数
         */
        void appendComments(List<MultiItemEntity> entities,int floorSize);

        /**
         * CommentPresenter never calls this; replaceComments and appendComments carry its list
         * updates instead.
         */
        void updateComments(List<MultiItemEntity> entities);

        /**
         * 展示交易的分类列表
         * @param tradeId       交易id
         * @param applyBeans    分类列表
         */
        void showCategories(long tradeId,List<RspBarterCommunication.CategoryBean> applyBeans);

        /**
         * 展示某个分类下的评论列表
         * @param categoryId                        分类id
         * @param comments                          评论列表
         */
        void showCommentPage(long categoryId,List<CommentBean> comments);

        /**
         * 分类评论列表加载失败
         * @param message           错误信息
         * @param isPullToRefresh   是否是由刷新控件触发了加载动作
         */
        void showCommentPageError(String message,boolean isPullToRefresh);

        /**
         * 展示交易的实时信息
         * @param data      交易实时信息
         * @param editComment    请求时传入的标志
         */
        void showTradeLiveInfo(RspBarterTradeLiveInfo data, boolean editComment);

        /**
         * 展示当前交易的商品列表
         * @param tradeId       交易id
         * @param beans         商品列表
         */
        void showProducts(long tradeId, List<ProductsBean> beans);

        /**
         * 用户评论提交成功后调用
         * @param rspComment       提交后的评论
         * @param listPosition  此评论在列表中的位置
         * @param isEditComment 此评论是否从编辑框中输入
         */
        void showUserCommentResult(long tradeId,int listPosition, CommentBean rspComment,boolean isEditComment);

        /**
         * 主人评论提交成功后调用
         * @param listPosition      评论所处的列表位置
         * @param rspComment       提交后的评论
         * @param isEditComment     是否是编辑框编辑评论
         */
        void showHostCommentResult(long    tradeId,int listPosition,CommentBean rspComment,boolean isEditComment);

        /**
         * 展示从本地加载的表情
         * @param emoji         加载出的表情
         */
        void showEmojis(List<String> emoji);

        /**
         * 表情加载失败
         */
        void showCacheError();

        /**
         * 评论列表加载失败
         * @param errorMsg      错误描述
         * @param isFirstPage   是否是首页加载的错误
         */
        void showCommentsError(String errorMsg, boolean isFirstPage);

        /**
         * 评论删除后，同步本地列表
         * @param listPosition  被删除的评论在列表中的位置
         */
        void removeItemAt(int listPosition);
    }

    /**
     * Implemented by CommentPresenter. The comment list calls share one cursor: refreshComments
     * starts again from the first page, while loadNextPage and loadApplyStatus resume after the
     * last floor loaded and differ only in the loading-state flag they pass. refreshTradeInfo and
     * reloadTradeInfo also differ only in the flag echoed back to showTradeLiveInfo.
     */
    interface CommentPresenterApi{
        /**
         * 从第一页开始加载评论列表
         * @param isRefresh     是否显示加载状态
         */
        void refreshComments(boolean isRefresh);

        /**
         * 从上次加载到的楼层继续加载
         */
        void loadNextPage();

        /**
         * 从上次加载到的楼层继续加载，并显示加载状态
         */
        void loadApplyStatus();

        /**
         * 刷新交易信息
         */
        void refreshTradeInfo();

        /**
         * Loads the emoji list from app assets and answers with showEmojis on success or
         * showCacheError on failure.
         */
        void loadFromCache();

        /**
         * 重新加载交易信息
         */
        void reloadTradeInfo();

        /**
         * 删除指定id的评论
         * @param listPosition      在列表中的位置
         * @param commentId      此评论的id
         */
        void deleteComment(int listPosition,long tradeId,long commentId);

        /**
         * 以主人身份提交评论
         * @param listPosition  要评论的对象所在列表的位置
         * @param isEditComment       是否从输入框编辑的评论
         * @param comment       用户所编辑的评论内容
         */
        void sendHostComment(int listPosition,long tradeId, long commentId,String comment, boolean isEditComment);

        /**
         * 加载交易的分类列表
         * @param tradeId       交易id
         */
        void loadCategories(long tradeId);

        /**
         * 分页加载某个分类下的评论，每页20条
         * @param categoryId         分类id
         * @param nextPage      页码
         * @param isPullToRefresh       是否是下拉刷新
         */
        void loadCommentPage(long categoryId, int nextPage, boolean isPullToRefresh);

        /**
         * 以用户身份提交评论
         * @param listPosition 要评论的对象所在列表的位置
         * @param comment       用户所编辑的评论内容
         * @param isEditComment       是否是编辑框编辑
         */
        void sendUserComment(int listPosition,long tradeId, long commentId, String comment, boolean isEditComment);

        /**
         * 加载此交易下的所有商品
         * @param tradeId       交易id
         */
        void loadProducts(long tradeId);
    }
}
