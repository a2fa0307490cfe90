/*
 * The dialogs of the bargain progress page. After the user's own first cut, a dialog tells how
 * much it took off and offers to share. The friends' share offer (what a share would cut) leads,
 * once the page was shared on WeChat, to the platform's extra cut, whose amount is shown before
 * the page reloads. A finished bargain is shown off with a share card (ZeroDetailSuccessDialog).
 * Everything reads the bargain last loaded by the presenter.
 */
package com.zalletia.hobay.function.application.zero.detail.dialog

import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.zero.RspHobayShare
import com.zalletia.hobay.data.response.zero.ZeroShareWechatInfo
import com.zalletia.hobay.function.application.zero.detail.ZeroDetailPresenter
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils

class ZeroDetailDialogHelper(private val activity: BaseActivity, private val presenter: ZeroDetailPresenter) {

    /** Reused so a second show only refreshes its data. */
    private val successDialog by lazy { ZeroDetailSuccessDialog(activity) }

    /** amount is what the user's own cut took off. */
    fun showCutByMyselfDialog(amount: Double) {
        ZeroDetailDialog(
            activity,
            ZeroDetailDialog.TYPE_12,
            "恭喜你砍掉了${TextFormatUtils.formatYuan(amount)}元，喊好友帮忙砍价，0元拿回家！"
        ) {
            dismiss()
            shareToFriends()
        }.show()
    }

    /** The share offer: what sharing would cut, and how far the bargain has come. */
    fun showHobayShareDialog(data: RspHobayShare) {
        val detail = presenter.resp
        // A user on the black list may still share, but gets no extra cut for it.
        if (data.isBlack == 1) {
            shareToFriends()
            return
        }
        val content = if (data.note.isNullOrEmpty()) {
            "分享给好友，可多砍${TextFormatUtils.formatYuan(data.price)}元"
        } else data.note
        val process = detail?.let {
            "已砍${TextFormatUtils.formatYuan(it.price - it.residualPrice)}元，还差${TextFormatUtils.formatYuan(it.residualPrice)}元"
        }
        ZeroDetailDialog(activity, ZeroDetailDialog.TYPE_123, content, process) {
            dismiss()
            shareToFriends(data.price)
        }.show()
    }

    /** Shows off a finished bargain with its share card. */
    fun showShareDialog() {
        val detail = presenter.resp
        if (detail == null) {
            ToastUtils.showToast("获取数据失败， 请重试")
            return
        }
        val info = ZeroShareWechatInfo(
            detail.headPortrait,
            detail.nickname,
            detail.title,
            detail.mainImage,
            "${AppConstants.VUESPA_BASE_URL}bargainDetails?id=${detail.secretId}",
            detail.productId
        )
        successDialog.shareData(info).show()
    }

    /**
     * Shares the bargain page on WeChat. With a shareAmount the platform's extra cut is asked for
     * once the share went out, and the page reloads to show it.
     */
    private fun shareToFriends(shareAmount: Double? = null) {
        ZeroDetailShareHelper.share(activity, presenter) {
            if (shareAmount != null) {
                presenter.hobayCut(presenter.secretId, shareAmount) { cut ->
                    ZeroDetailDialog(activity, ZeroDetailDialog.TYPE_1, "分享成功，又砍掉了${TextFormatUtils.formatYuan(cut)}元").show()
                    presenter.no_getBargainUserProductDetailBySecretId(false)
                }
            }
        }
    }

}
