/*
 * Contract between the product comment screen and its presenter: the presenter fetches a filtered
 * first page with a score summary, then further pages, and reports each through the View's success
 * or failure callbacks.
 */
package com.zalletia.hobay.function.home.productdetail2.comment

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult

interface IProductComment {
    interface Presenter {
        //去判断是否有数据请求
        fun shouldGetData(): Boolean

        fun getCommentInfo(condition: String)

        /**
         * current is the page number to fetch, counted from 1.
         */
        fun getNextComments(current: Int)
    }

    interface View : IBaseView {
        fun getNextScs(result: List<CommentaryListRes>?)

        //其他状态视图
        fun getInfoFail()

        fun getNextFail()

        //评论级别和评论列表
        fun getInfoScs(commentLevel: CommentsScoreResult.CommentsScore?, result: List<CommentaryListRes>?)
    }
}
