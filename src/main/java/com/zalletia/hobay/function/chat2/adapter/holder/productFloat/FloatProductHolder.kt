/*
 * Shows a product card in the chat list, inflated from item_send_product by create. onBind reads
 * the FloatProductMsg one slot before pos and fills in the image, the title and a formatted price.
 * Taps on tvSend are sent to onItemChildClick along with that message and pos. Unlike the bubble
 * holders, this holder has no base class, and its init does nothing with the adapter.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.productFloat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.FloatProductMsg
import com.zalletia.hobay.function.chat2.adapter.ChatAdapter
import com.zalletia.hobay.function.chat2.adapter.holder.IHolder
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.tv.PriceFormatter
import io.reactivex.disposables.Disposable

class FloatProductHolder(view: View) : RecyclerView.ViewHolder(view),
    IHolder<BaseMsg> {
    override fun init(chatAdapter: ChatAdapter) {
    }

    override var onAddDisposable: ((Disposable) -> Unit)? = null

    /**
     * Each view is looked up only once, when the holder is built, and is then reused on every
     * bind.
     */
    val context = view.context
    val tvSend = view.findViewById<TextView>(R.id.tv_send)
    val tvPrice = view.findViewById<TextView>(R.id.iv_price)
    val productTitle = view.findViewById<TextView>(R.id.tv_productTitle)
    val productImg = view.findViewById<ImageView>(R.id.iv_productImg)


    override fun onBind(
        pos: Int,
        list: MutableList<BaseMsg>,
        onItemClick: (view: View, item: BaseMsg, pos: Int) -> Unit,
        onItemChildClick: (view: View, item: BaseMsg, pos: Int) -> Unit
    ) {
        // This uses the same offset as the other holders, so pos 1 maps to list[0]. Anything other
        // than a FloatProductMsg leaves the card unchanged.
        val entity = list[pos - 1]
        if (entity !is FloatProductMsg) {
            return
        }
        val product = entity.product
        // The listener is set again on every bind. This way a recycled holder reports the entity
        // and pos it currently shows, not those from an earlier bind.
        tvSend.setOnClickListener {
            onItemChildClick(it, entity, pos)
        }
        ImageLoader.loadImage(productImg, product.imageUrl)
        productTitle.text = product.productName
        val fixPrice = product.fixPrice
        // If fixPrice is null, PriceFormatter is skipped and a fixed placeholder text is shown
        // instead. Otherwise the productType decides how the price is formatted.
        if (fixPrice != null) {
            tvPrice.text = PriceFormatter(fixPrice, product.productType).format()
        } else {
            tvPrice.text = "未知价格"
        }
    }

    companion object {
        fun create(parent: ViewGroup): FloatProductHolder {
            // Passing parent lets the XML root's layout params apply. attachToRoot stays false
            // because RecyclerView attaches item views itself.
            val view = LayoutInflater.from(parent.context).inflate(
                com.zalletia.hobay.R.layout.item_send_product,
                parent,
                false
            )
            return FloatProductHolder(view)
        }
    }
}
