/*
 * A white, full-width bottom bar for the product detail screen that inflates its five buttons into
 * itself and sends every tap to one OnBottomClickListener, choosing the callback by view id. A
 * styled attribute decides at creation whether the add-to-car button shows, and public methods
 * later change that visibility, enable or dim the buy buttons, and set or read the collection
 * button's selected state. With no listener set, taps do nothing.
 */
package com.zalletia.hobay.function.home.productdetail2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.function.home.productdetail2.api.OnBottomClickListener
import com.zalletia.hobay.utils.getDp

class ShopCarBottom @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {

    /**
     * Declared before the init block because property initializers run in order, and init hands
     * this instance to the buttons. The lambda reads onBottomCLick at tap time, so a listener set
     * after construction still gets the clicks.
     */
    private val clickListener = OnClickListener { v ->
        when (v.id) {
            R.id.tv_shop -> onBottomCLick?.onShopClick(v)
            R.id.tv_collection -> onBottomCLick?.onFavoriteClick(v)
            R.id.tv_chat -> onBottomCLick?.onChatClick(v)
            R.id.tv_add -> onBottomCLick?.onShopCarClick(v)
            R.id.tv_buy_now -> onBottomCLick?.onAddCarClick(v)
        }
    }

    var onBottomCLick: OnBottomClickListener? = null

    init {
        setBackgroundColor(Color.WHITE)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(55))
        orientation = LinearLayout.HORIZONTAL
        // Passing this as root attaches the inflated children directly, which is what lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_product_detail_botton, this)
        // Index 0 of the ShopCarBottom styleable is read only when XML attributes exist. With no
        // attributes, or with the attribute left unset, the button defaults to visible. The typed
        // array is recycled before the value is returned.
        val isAddToCarVisible: Boolean = attr?.let {
            context.obtainStyledAttributes(it, R.styleable.ShopCarBottom).run {
                val result = getBoolean(0, true)
                recycle()
                result
            }
        } ?: true
        findViewById<TextView>(R.id.tv_add).visibility = if (isAddToCarVisible) View.VISIBLE else View.GONE
        arrayOf(
            findViewById<TextView>(R.id.tv_shop),
            findViewById<TextView>(R.id.tv_collection),
            findViewById<TextView>(R.id.tv_chat),
            findViewById<TextView>(R.id.tv_add),
            findViewById<TextView>(R.id.tv_buy_now)
        ).forEach {
            it.setOnClickListener(clickListener)
        }
    }

    /**
     * Compares with the current visibility first, so asking for the state the button already has
     * changes nothing.
     */
    fun addToCarVisible(visible: Boolean) {
        if (visible) {
            if (findViewById<TextView>(R.id.tv_add).visibility != View.VISIBLE)
                findViewById<TextView>(R.id.tv_add).visibility = View.VISIBLE
        } else {
            if (findViewById<TextView>(R.id.tv_add).visibility != View.GONE)
                findViewById<TextView>(R.id.tv_add).visibility = View.GONE
        }
    }

    fun addToCarVisible() = findViewById<TextView>(R.id.tv_add).visibility == View.VISIBLE

    /**
     * Buy-now and add-to-car are always switched together. A disabled pair is drawn at 0.618 alpha
     * and an enabled pair at 1.0, and this applies even while add-to-car is hidden.
     */
    fun setBuyNowEnable(enable: Boolean) {
        val alpha = if (enable) 1.0f else 0.618f
        if (findViewById<TextView>(R.id.tv_buy_now) != null) {
            findViewById<TextView>(R.id.tv_buy_now).isEnabled = enable
            findViewById<TextView>(R.id.tv_buy_now).alpha = alpha
        }

        if (findViewById<TextView>(R.id.tv_add) != null) {
            findViewById<TextView>(R.id.tv_add).isEnabled = enable
            findViewById<TextView>(R.id.tv_add).alpha = alpha
        }
    }

    fun setCollectionSelection(select: Boolean) {
        findViewById<TextView>(R.id.tv_collection).isSelected = select
    }

    fun isCollectionSelected(): Boolean {
        return findViewById<TextView>(R.id.tv_collection).isSelected
    }

    /**
     * Does the same as assigning onBottomCLick and replaces any earlier listener.
     */
    fun setOnChildClick(
        listener: OnBottomClickListener
    ) {
        this.onBottomCLick = listener
    }
}
