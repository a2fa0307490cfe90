/*
 * Maps a chat message view type to a RecyclerView.ViewHolder, so a caller can pass a view type
 * straight in and get a holder back. Sent-side types get a holder built on the item_msg_to_base
 * layout, and received-side types get one built on item_msg_from_base. The loading row, the
 * floating product and the transfer or red packet status notices are instead built through their
 * holders' own create(parent). Any type that matches no ChatMsgType value falls through to
 * UnknownHolder instead of failing.
 */
package com.zalletia.hobay.function.chat2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.function.chat2.adapter.holder.loadmore.LoadMoreHolder
import com.zalletia.hobay.function.chat2.adapter.holder.text.FromTextHolder
import com.zalletia.hobay.function.chat2.adapter.holder.text.ToTextHolder
import com.zalletia.hobay.function.chat2.adapter.holder.img.FromImgHolder
import com.zalletia.hobay.function.chat2.adapter.holder.img.ImgMsgHolder
import com.zalletia.hobay.function.chat2.adapter.holder.fromvoice.FromVoiceHolder
import com.zalletia.hobay.function.chat2.adapter.holder.fromvoice.ToVoiceHolder
import com.zalletia.hobay.function.chat2.adapter.holder.product.FromProductHolder
import com.zalletia.hobay.function.chat2.adapter.holder.product.ToProductHolder
import com.zalletia.hobay.function.chat2.adapter.holder.transfer.FromTransferHolder
import com.zalletia.hobay.function.chat2.adapter.holder.transfer.ToTransferHolder
import com.zalletia.hobay.function.chat2.adapter.holder.transfer.TransferReceivedHolder
import com.zalletia.hobay.function.chat2.adapter.holder.transfer.TransferReturnedHolder
import com.zalletia.hobay.function.chat2.adapter.holder.hongbao.FromHongBaoHolder
import com.zalletia.hobay.function.chat2.adapter.holder.hongbao.HongBaoReceivedHolder
import com.zalletia.hobay.function.chat2.adapter.holder.hongbao.ToHongBaoHolder
import com.zalletia.hobay.function.chat2.adapter.holder.productFloat.FloatProductHolder
import com.zalletia.hobay.function.chat2.adapter.holder.productFreight.FromProductFreightHolder
import com.zalletia.hobay.function.chat2.adapter.holder.productFreight.ToProductFreightHolder
import com.zalletia.hobay.function.chat2.adapter.holder.unknown.UnknownHolder

class ViewHolderFactory {

    companion object {

        @JvmStatic
        fun create(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            // Each branch compares against a ChatMsgType's value, so the type must be the same Int
            // that ChatMsgType defines; for example, a type equal to TO_IMG.value yields an
            // ImgMsgHolder over the sent-side base layout.
            return when (type) {
                ChatMsgType.LOAD_MORE.value -> LoadMoreHolder.create(parent)//加载中
                ChatMsgType.TO_TEXT.value -> ToTextHolder(parent.toView())      //发出文字
                ChatMsgType.FROM_TEXT.value -> FromTextHolder(parent.fromView())//收到文字
                ChatMsgType.TO_IMG.value -> ImgMsgHolder(parent.toView())       //发出图片
                ChatMsgType.FROM_IMG.value -> FromImgHolder(parent.fromView())  //收到图片
                ChatMsgType.TO_VOICE.value -> ToVoiceHolder(parent.toView())    //发出语音
                ChatMsgType.FROM_VOICE.value -> FromVoiceHolder(parent.fromView())      //收到语音
                ChatMsgType.TO_PRODUCT.value -> ToProductHolder(parent.toView())        //发出 — 商品
                ChatMsgType.FROM_PRODUCT.value -> FromProductHolder(parent.fromView())  //收到 — 商品
                ChatMsgType.TO_TRANSFER.value -> ToTransferHolder(parent.toView())      //发出 — 转账
                ChatMsgType.FROM_TRANSFER.value -> FromTransferHolder(parent.fromView())//收到 — 转账
                ChatMsgType.TO_HONG_BAO.value -> ToHongBaoHolder(parent.toView())       //发出 — 红包
                ChatMsgType.FROM_HONG_BAO.value -> FromHongBaoHolder(parent.fromView()) //收到 — 红包
                ChatMsgType.FLOAT_PRODUCT.value -> FloatProductHolder.create(parent)    //浮屏 商品
                ChatMsgType.HONG_BAO_RECEIVED.value -> HongBaoReceivedHolder.create(parent)//红包 已被领取
                ChatMsgType.TRANSFER_RECEIVED.value -> TransferReceivedHolder.create(parent) //转账 已被领取
                ChatMsgType.TRANSFER_RETURNED.value -> TransferReturnedHolder.create(parent) //转账 已被退还
                ChatMsgType.TO_PRODUCT_FREIGHT.value -> ToProductFreightHolder(parent.toView())//发出 — 商品运费
                ChatMsgType.FROM_PRODUCT_FREIGHT.value -> FromProductFreightHolder(parent.fromView())//收到 — 商品运费

                else -> UnknownHolder(parent.unKnow())
            }
        }

        @JvmStatic
        private fun ViewGroup.toView(): View {
            // Passing the parent with attachToRoot false lets the inflater apply the parent's
            // layout params to the root view without adding it, since RecyclerView attaches item
            // views itself and would fail on a view that already has a parent.
            return LayoutInflater.from(context).inflate(R.layout.item_msg_to_base, this, false)
        }

        @JvmStatic
        private fun ViewGroup.fromView(): View {
            // Received-side counterpart of toView, with the same inflation rules and a different
            // base layout.
            return LayoutInflater.from(context).inflate(R.layout.item_msg_from_base, this, false)
        }

        @JvmStatic
        private fun ViewGroup.unKnow(): View {
            // Unknown types reuse the received-side base layout, so they render in the same frame
            // as an incoming message.
            return LayoutInflater.from(context).inflate(R.layout.item_msg_from_base, this, false)
        }
    }
}
