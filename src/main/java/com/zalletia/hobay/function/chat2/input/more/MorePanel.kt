/*
 * Inflates a panel of five text shortcuts and forwards each tap to a matching nullable callback,
 * so the hosting chat input decides what the photo, take photo, shop, transfer and hong bao taps
 * do. One shared listener is installed on all five views during init and dispatches by view id; a
 * callback left null makes its tap do nothing.
 */
package com.zalletia.hobay.function.chat2.input.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R

/**
 * 便捷方式面板
 */
class MorePanel@JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0) : LinearLayout(context, attributeSet, def) {
    var onPhoto: ((v: View) -> Unit)? = null
    var onTakePhoto:((v: View) -> Unit)? = null
    var onShop:((v: View) -> Unit)? = null
    var onTransfer:((v: View) -> Unit)? = null
    var onHongBao:((v: View) -> Unit)? = null
    /**
     * Shared by all five views; a view id outside these five matches no branch and the tap is
     * ignored.
     */
    private val clickListener = object : OnClickListener{
        override fun onClick(v: View) {
            when(v.id) {
                R.id.tv_photo -> onPhoto?.invoke(v)
                R.id.tv_take_photo -> onTakePhoto?.invoke(v)
                R.id.tv_shop -> onShop?.invoke(v)
                R.id.tv_transfer -> onTransfer?.invoke(v)
                R.id.tv_hong_bao -> onHongBao?.invoke(v)
            }
        }
    }

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.f6f6f6))
        // Inflating into this view must come before the findViewById calls below, which would
        // otherwise find nothing and fail at setOnClickListener.
        LayoutInflater.from(context).inflate(R.layout.layout_more_panel, this)
        arrayOf(
                findViewById<TextView>(R.id.tv_photo),
                findViewById<TextView>(R.id.tv_take_photo),
                findViewById<TextView>(R.id.tv_shop),
                findViewById<TextView>(R.id.tv_transfer),
                findViewById<TextView>(R.id.tv_hong_bao)
        ).forEach {
            it.setOnClickListener(clickListener)
        }
    }
}
