/*
 * Loads a product's comment score and its first page of comments together, then fetches later
 * pages on demand. getCommentInfo starts both requests, and each one turns a failure into a bean
 * whose state is "local_error", so the zip always gets two values. It then hands the comment bean
 * to handleBean, which reports results to the view. getNextComments reuses the filter stored by
 * the last getCommentInfo call. commentLevel stays null until a first load succeeds, and
 * shouldGetData uses that to decide whether loading is still needed.
 */
package com.zalletia.hobay.function.home.productdetail2.comment

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.BaseBean
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import com.zalletia.hobay.data.response.search.RspSearchInfo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class ProductCommentPresenter(val pId: Long) : RxPresenter<IProductComment.View>(),
    IProductComment.Presenter {
    /**
     * True only before a successful first load and only for a real product id; with pId = -1 it is
     * always false.
     */
    override fun shouldGetData() = commentLevel == null && pId != -1L

    /**
     * Asks for page `current` with 10 items, using whatever `condition` the last getCommentInfo
     * stored, or "all" if it never ran; a failure only tells the view that loading more failed.
     */
    override fun getNextComments(current: Int) {
        val generation = loadGeneration
        request(
            apiService.getCommentsByCondition(
                current,
                10,
                pId,
                condition
            ),
            object : RxPresenter.DataListener<Any> {
                override fun onSuccess(any: Any?) {
                    if (generation != loadGeneration) return
                    val responseInfo =
                        any as ResultResponse<RspSearchInfo<CommentaryListRes>>?
                    view?.getNextScs(responseInfo?.result?.result)
                }
            },
            object : RxPresenter.ErrorListener {
                override fun onError(error: String?) {
                   view?.getNextFail()
                }
            }, false)
    }

    /**
     * Assigned only in getCommentInfo's success listener; null means nothing has loaded yet, which
     * keeps shouldGetData true.
     */
    private var commentLevel: CommentsScoreResult.CommentsScore? = null

    /**
     * Filter sent with every comment request; getCommentInfo replaces it before it builds its own
     * request.
     */
    private var condition: String = "all"

    /**
     * Bumped by every getCommentInfo call; results carrying an older value belong to a previous
     * filter and are ignored.
     */
    private var loadGeneration = 0

    override fun getCommentInfo(condition: String) {
        this.condition = condition
        val generation = ++loadGeneration
        view?.showProgress("正在加载中...")
        // onErrorReturn turns a failed request into a normal value, so one failure cannot end the
        // zip before both results arrive.
        val t1 = apiService.getCommentsLevel(pId)
            .onErrorReturn(CommentsScoreErrorMapper)
            .subscribeOn(Schedulers.io())

        val t2 = apiService
            .getCommentsByCondition(
                1,
                10,
                pId,
                this.condition
            ).onErrorReturn(CommentaryErrorMapper)
            .subscribeOn(Schedulers.io())

        // Zip pairs the first score result with the first page of comments; any error that still
        // gets through reaches the second consumer, which shows the empty view.
        addDisposable(
            Flowable.zip(t1, t2, InfoCombiner, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Info> { info ->
                    if (generation != loadGeneration) return@Consumer
                    view?.hideProgress()
                    val commentaryListRes = info.comment
                    val level = info.level

                    // "local_error" is set by the error mappers when the comment request failed
                    if (TextUtils.equals(commentaryListRes.state, "local_error")) {
                        handleFailure(null, null)
                        view?.getInfoFail()
                        return@Consumer
                    }

                    val requestConfig =
                        RequestConfig<ResultResponse<RspSearchInfo<CommentaryListRes>>>()
                    requestConfig.dataListener =
                        object : RxPresenter.DataListener<Any> {
                            override fun onSuccess(any: Any?) {
                                val responseInfo = any as ResultResponse<RspSearchInfo<CommentaryListRes>>
                                // Only here does commentLevel become set, so shouldGetData turns
                                // false only after a delivered success.
                                commentLevel = level.results?.result
                                view?.getInfoScs(
                                    commentLevel,
                                    responseInfo.result?.result
                                )
                            }
                        }

                    // Score and comments reach the view only through the listener given here.
                    handleBean(commentaryListRes, requestConfig)

                }, Consumer<Throwable> {
                    if (generation == loadGeneration) view?.getInfoFail()
                })
        )
    }

    private data class Info(
        val level: BaseBean<CommentsScoreResult>,
        val comment: BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>
    )

    /**
     * Wraps the two results unchanged so the subscriber can read both from one Info.
     */
    private object InfoCombiner : BiFunction<BaseBean<CommentsScoreResult>, BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>, Info> {
        override fun apply(
            left: BaseBean<CommentsScoreResult>,
            right: BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>
        ): Info {
            return Info(left, right)
        }
    }

    /**
     * Logs the error and marks the bean "local_error", keeping its message; the same helper
     * appears twice because the two bean types differ.
     */
    private object CommentsScoreErrorMapper : Function<Throwable, BaseBean<CommentsScoreResult>> {
        override fun apply(t: Throwable): BaseBean<CommentsScoreResult> {
            return toLocalErrorBean(t)
        }

        private fun toLocalErrorBean(e: Throwable): BaseBean<CommentsScoreResult> {
            e.printStackTrace()
            val bean = BaseBean<CommentsScoreResult>()
            bean.state = "local_error"
            bean.message = e.message
            return bean
        }
    }

    private object CommentaryErrorMapper :
        Function<Throwable, BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>> {
        override fun apply(t: Throwable): BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>> {
            return toLocalErrorBean(t)
        }

        private fun toLocalErrorBean(e: Throwable): BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>> {
            e.printStackTrace()
            val bean = BaseBean<ResultResponse<RspSearchInfo<CommentaryListRes>>>()
            bean.state = "local_error"
            bean.message = e.message
            return bean
        }
    }
}
