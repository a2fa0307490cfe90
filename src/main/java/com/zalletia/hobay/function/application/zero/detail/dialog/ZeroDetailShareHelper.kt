/*
 * Builds a WEIXIN share of the user's bargain page: it reads the apply status from the presenter,
 * asks it for the forward note, then fills a ShareBean and passes it to ShareUtils. Nothing
 * happens when loadApplyStatus returns null.
 */
package com.zalletia.hobay.function.application.zero.detail.dialog

import android.text.TextUtils
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.function.application.zero.detail.ZeroDetailPresenter
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.ShareUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.umeng.socialize.bean.SHARE_MEDIA

class ZeroDetailShareHelper {
    companion object Factory {

        @JvmStatic
        fun share(
            mBaseActivity: BaseActivity,
            presenter: ZeroDetailPresenter,
            callback: () -> Unit
        ) {
            presenter.resp?.let { rsp ->
                val title = rsp.title
                // The outer title from rsp goes to getForwardNote; the inner title shadows it and
                // comes from the note, falling back to fixed text when fordwardTitle is empty or
                // null, as content does with note.
                presenter.getForwardNote(title) {
                    val title = if (TextUtils.isEmpty(it.fordwardTitle)) {
                        "就差这一刀！用你友谊的小刀帮砍一下，你也能免费拿~"
                    } else it.fordwardTitle
                    val content = if (TextUtils.isEmpty(it.note)) {
                        "我正在参加琉璃官方砍价，帮我砍一下，砍到0元就能免费拿"
                    } else it.note
                    // The page link carries rsp.secretId as its id parameter.
                    val url = "${AppConstants.VUESPA_BASE_URL}bargainDetails?id=${rsp.secretId}"
                    val b = ShareBean(
                        url,
                        title,
                        content,
                        ImageLoader.resolveUrl(rsp.mainImage),
                        mBaseActivity
                    )
                    b.platform = SHARE_MEDIA.WEIXIN
                    // callback runs only from this listener's onResult.
                    b.listener = object : ShareUtils.MyUMShareListener(b.activity) {
                        override fun onResult(share_media: SHARE_MEDIA) {
                            callback()
                        }
                    }
                    ShareUtils().share(b)
                }
            }
        }
    }
}
