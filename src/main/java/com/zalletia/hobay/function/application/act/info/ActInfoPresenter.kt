/*
 * Runs the activity detail screen. Each presenter method asks orderModel for one request and hands
 * it to request with a listener that forwards the outcome to the view. queryInfo and isApply cast
 * the data to their response types. cancelApply and deleteApply only report success. The static
 * html builder uses no presenter state and turns activity text with embedded image keys into a
 * full HTML page.
 */
package com.zalletia.hobay.function.application.act.info

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.act.ActApplyResponse
import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.utils.image.ImageLoader

class ActInfoPresenter : RxPresenter<ActInfoContract.View>(), ActInfoContract.Presenter {

    override fun queryInfo(promId: Long) {
        val observable = orderModel.queryActInfo(promId)
        request(observable, object : DataListener<Any> {
            override fun onSuccess(data: Any) {
                showInfo(data as ActInfoResponse)
            }

            fun showInfo(response: ActInfoResponse) {
                view.onInfoLoaded(response)
            }
        }, true)
    }

    override fun isApply(promId: Long) {
        val observable = orderModel.queryActApply(promId)
        request(observable, object : DataListener<Any> {
            override fun onSuccess(data: Any) {
                showApply(data as ActApplyResponse)
            }

            fun showApply(response: ActApplyResponse) {
                view.onApplyLoaded(response)
            }
        }, true)
    }

    override fun cancelApply(promId: Long, orderId: Long, reason: String) {
        val observable = orderModel.cancelApply(promId, orderId, reason)
        val listener = object : SuccessListener {
            override fun onSuccess() {
                view.onCancelSubmitted()
            }
        }
        request(observable, listener, true)
    }

    override fun deleteApply(promId: Long, orderId: Long, isNext: Boolean) {
        val observable = orderModel.deleteActApply(promId, orderId)
        val listener = object : SuccessListener {
            override fun onSuccess() {
                view.onCancelConfirmed(isNext)
                // When isNext is false, the same promId is queried again so the view receives
                // fresh detail after the deletion.
                if (!isNext) {
                    queryInfo(promId)
                }

            }
        }
        // isNext is passed as the third request argument, where every other call here passes true.
        request(observable, listener, isNext)
    }

    companion object {
        @JvmStatic
        fun html(text: String, data: List<ActInfoResponse.PromotionImagesBean>?): String {
            // Empty text is returned unchanged, with no HTML wrapper.
            if (TextUtils.isEmpty(text)) return text
            val sb = StringBuffer()
            sb.append("<html>")
                    .append("<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>")
                    .append("<body>")

            val grouponContent = text

            sb.append("<div id='detail_top' class='weui_form m-t-10'>")
            // Text blocks are separated by "##"; the part between a pair of "##" is an image sort key
            val seperator = "##"
            var nextIndex: Int
            var index = 0
            // The loop alternates between a text block up to the next "##" and an image key up to
            // the following "##". For "ab##1##cd", "ab" becomes a div and index moves to 4. Key
            // "1" runs to 5, index moves to 7, and "cd" is the last block before the break.
            while (index < grouponContent.length) {
                nextIndex = grouponContent.indexOf(seperator, index)
                if (nextIndex == -1) {
                    nextIndex = grouponContent.length
                }

                // Empty blocks are skipped, as when the text starts with "##" or an image key
                // follows straight after another.
                if (index != nextIndex) {
                    sb.append("<div style='margin: 10px 0; line-height=45px; font-size=24px; word-wrap:break-word'>")
                    // Escaping comes first so characters like < display as text. Spaces and
                    // newlines are then converted so the page keeps the original spacing.
                    val text = TextUtils.htmlEncode(grouponContent.substring(index, nextIndex))
                            .replace(" ", "&nbsp")
                            .replace("\n", "<br />")
                    sb.append(text)
                    sb.append("</div>")
                }

                if (nextIndex == grouponContent.length) {
                    break
                }

                index = nextIndex + 2

                val currentIndex = index
                val anotherIndex = grouponContent.indexOf(seperator, currentIndex)
                if (anotherIndex == -1) {
                    break
                }

                sb.append("<div> <img src='")
                val seq = grouponContent.substring(currentIndex, anotherIndex)
                // The first image whose sort equals the key supplies the URL, resolved through
                // ImageLoader. With no image list, src stays empty.
                data?.let { images ->
                    val url = ImageLoader.resolveUrl(images.firstOrNull {
                        TextUtils.equals(seq, it.sort)
                    }?.imageUrl)
                    sb.append(if (url == null) "" else TextUtils.htmlEncode(url))
                }
                sb.append("'></div>")
                // Steps past the closing marker so the next pass starts on text.
                index = anotherIndex + 2
            }
            sb.append("</div>")

            sb.append("</body></html>")
            return sb.toString()

        }
    }
}
