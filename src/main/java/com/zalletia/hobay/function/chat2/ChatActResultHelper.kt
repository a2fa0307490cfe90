/*
 * Turns activity results from the chat screen's pickers and sub-screens into outgoing chat
 * messages. The owning activity forwards its results to onActResult and must set onSendMsg and
 * onSendImgMsg first; while either is null, the matching results are dropped silently. Each branch
 * matches a request code from ChatAct plus an expected result code and unpacks the intent extras.
 * It then wraps them in a custom message type whose TIMMessage goes to onSendMsg, or passes an
 * image path to onSendImgMsg. A camera photo takes two steps: its result opens
 * ImagePreviewFragment, and that preview's own result comes back here to be sent.
 */
package com.zalletia.hobay.function.chat2

import android.app.Activity
import android.content.Intent
import com.orhanobut.logger.Logger
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.chat.RspChatProduct
import com.zalletia.hobay.data.response.chat2.modul.custom.HongBaoMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.ProductMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.TransferMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.TransferReceivedMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.TransferReturnedMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferReceivedBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferReturnedBean
import com.zalletia.hobay.function.chat2.hongbao.SendHongBaoAct
import com.zalletia.hobay.function.chat2.transfer.TransferAct
import com.zalletia.hobay.function.chat2.transfer.TransferScsAct
import com.zalletia.hobay.utils.ToastUtils
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.tencent.imsdk.TIMMessage

class ChatActResultHelper(val act: BaseActivity) {

    /**
     * Receives each built TIMMessage for sending. While this is null, product, red-packet and
     * transfer messages are lost.
     */
    var onSendMsg: ((TIMMessage) -> Unit)? = null

    /**
     * Receives an image path and whether to send it at original size. Album picks always pass
     * true.
     */
    var onSendImgMsg: ((String, Boolean) -> Unit)? = null

    fun onActResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // The camera result carries no path in the intent. The file comes from the ImagePicker
            // instance and is previewed rather than sent at once.
            if (requestCode == ChatAct.REQ_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
                val path = ImagePicker.getInstance().takeImageFile.path
                showImagePreview(path)
                return
            }
            // Album selection is matched by the literal codes 251 and 1004. Each picked image is
            // sent as its own message.
            if (requestCode == 251 && resultCode == 1004) {
                val images = data?.getSerializableExtra("extra_result_items") as? ArrayList<ImageItem>
                if (images != null) {
                    for (imageItem in images) {
                        onSendImgMsg?.invoke(imageItem.path, true)
                    }
                } else {
                    ToastUtils.showToast("选择图片失败, 请重试")
                }
                return
            }
            if (requestCode == ChatAct.REQ_FOR_SELECT_GOODS && resultCode == 101) {
                val products = data?.getParcelableArrayListExtra<RspChatProduct>("args_seleted_product")
                if (products != null) {
                    // Builds one product message per selected product and sends them in list
                    // order.
                    val sendMsgs = products.map { ProductMsg(MsgProductDataBean(it)) }
                    sendMsgs.forEach {
                        onSendMsg?.invoke(it.message)
                    }
                } else {
                    ToastUtils.showToast("选择商品失败, 请重试")
                }
                return
            }
            if (requestCode == ChatAct.REQ_IMAGE_PREVIEW && resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    ToastUtils.showToast("选择图片失败, 请重试")
                    return
                }
                // Result of the preview opened by showImagePreview, carrying the path and the
                // original-size flag chosen there.
                val isOri = data.getBooleanExtra(ImagePreviewFragment.isOriArgKey, false)
                val path = data.getStringExtra(ImagePreviewFragment.pathArgKey)
                onSendImgMsg?.invoke(path, isOri)
            }
            if (requestCode == ChatAct.REQ_SEND_HONG_BAO && resultCode == Activity.RESULT_OK) {
                val hongBaoBean = data?.getParcelableExtra<MsgHongBaoBean>(SendHongBaoAct.ARGS_HONG_BAO)
                if (hongBaoBean == null) {
                    ToastUtils.showToast("发送红包失败, 请重试")
                    return
                }
                onSendMsg?.invoke(HongBaoMsg(hongBaoBean).message)
            }
            if (requestCode == ChatAct.REQ_SEND_TRANSFER && resultCode == Activity.RESULT_OK) {
                val dataBean = data?.getParcelableExtra<MsgTransferBean>(TransferAct.ARGS_TRANSFER)
                if (dataBean == null) {
                    ToastUtils.showToast("转账失败, 请重试")
                    return
                }
                // The non-null assertion holds because dataBean could only be read from a non-null
                // data.
                val isCbp = data!!.getBooleanExtra("args_is_cbp", false)
                onSendMsg?.invoke(TransferMsg(dataBean).message)
                // After the message is sent, this opens a success screen with the recipient, the
                // amount and a label that depends on the args_is_cbp flag.
                TransferScsAct.start(
                    act,
                    dataBean.toWho,
                    dataBean.amount,
                    if (isCbp) "转入对方易贝账户" else "转入对方现金账户"
                )
            }
            // The transfer detail screen reports its outcome through the result code, and both
            // outcomes need a transfer id, with -1 meaning absent. Other result codes are ignored.
            if (requestCode == ChatAct.REQ_TRANSFER_DETAIL) {
                if (resultCode == ChatAct.RESULT_RECEIVE_TRANSFER) {
                    val id = data?.getLongExtra("args_id", -1L) ?: -1L
                    if (id == -1L) {
                        ToastUtils.showToast("转账失败, 请重试")
                        return
                    }
                    onSendMsg?.invoke(TransferReceivedMsg(MsgTransferReceivedBean(id)).message)
                } else if (resultCode == ChatAct.RESULT_RETURN_TRANSFER) {
                    val id = data?.getLongExtra("args_id", -1L) ?: -1L
                    if (id == -1L) {
                        ToastUtils.showToast("转账失败, 请重试")
                        return
                    }
                    onSendMsg?.invoke(TransferReturnedMsg(MsgTransferReturnedBean(id)).message)
                }
            }
        } catch (e: Exception) {
            // Any exception while reading extras or building messages is printed and logged here,
            // so it does not propagate to the calling activity.
            e.printStackTrace()
            Logger.d("crash: ${e.message}")
            ToastUtils.showToast("发送失败, 请重试")
        }
    }


    /**
     * An empty or null path only shows a toast. Otherwise the preview is requested under
     * ChatAct.imagePreview, so its result re-enters onActResult.
     */
    private fun showImagePreview(path: String?) {
        if (path.isNullOrEmpty()) {
            ToastUtils.showToast("选择图片失败, 请重试")
        } else {
            ImagePreviewFragment.start(act, path, ChatAct.REQ_IMAGE_PREVIEW)
        }
    }
}
