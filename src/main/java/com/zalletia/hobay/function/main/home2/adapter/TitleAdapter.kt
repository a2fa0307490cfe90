/*
 * Drives the home page's floating title bar: one cached view holder that shows the city, search
 * entry, QR button and cart badge. onCreateViewHolder builds the holder once and sizes it to sit
 * below the status bar. onBindViewHolder captures the city and cart-count views and wires all
 * clicks. setCityName, setCartCount and changeState update those captured views directly, so their
 * effects appear only after a first create and bind. changeState switches between a transparent
 * bar with light icons and a white bar with dark icons.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.layout.FloatLayoutHelper
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.home.qr.QRActivity
import com.zalletia.hobay.function.home.search.SearchAct
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.function.shoppingcart.adapter.ShoppingCartFrag
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone
import com.ruffian.library.widget.RTextView
import io.reactivex.functions.Consumer

/**首页标题栏Adapter*/
class TitleAdapter(viewType: Int) : HomeAdapter(viewType) {

    /**
     * Created once and returned on every later onCreateViewHolder call, so every bind and every
     * changeState call works on the same views.
     */
    private var titleHolder: BViewHolder? = null
    /**
     * Assigned in onBindViewHolder. While it is null, setCartCount changes nothing.
     */
    private var cartCountView: RTextView? = null

    /**
     * Assigned in onBindViewHolder. Until then, setCityName only stores the name.
     */
    private var cityView: TextView? = null

    /**
     * 当前城市
     */
    private var cityName: String? = null

    override fun getItemCount(): Int {
        // The title bar is always exactly one item.
        return 1
    }


    /**
     * 创建holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        if (titleHolder == null) {
            val holder = BViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_home_title,
                    parent,
                    false
                )
            )
            holder.itemView.apply {
                val height = context.resources.getDimensionPixelSize(R.dimen.toolbar_height)
                // Below API 19, the bar is exactly the toolbar height and has zero top padding.
                if (Build.VERSION.SDK_INT < 19) {
                    setPadding(paddingLeft, 0, paddingRight, paddingBottom)
                    this.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height
                    )
                } else {
                    // 为状态栏留出空间
                    val statusHeight = ChatInputUtils.getStatusBarHeight()
                    // From API 19 on, the bar grows by the status bar height and pushes its
                    // content down by the same amount. For example, a 48px toolbar and a 24px
                    // status bar give a 72px bar with 24px of top padding.
                    this.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height + statusHeight
                    )
                    setPadding(paddingLeft, statusHeight, paddingRight, paddingBottom)
                }
            }
            titleHolder = holder
        }
        return titleHolder!!
    }

    /**
     * 创建Helper
     */
    override fun onCreateLayoutHelper(): FloatLayoutHelper {
        val layoutHelper = FloatLayoutHelper()
        // Dragging is disabled so the floating bar stays fixed in place.
        layoutHelper.setDragEnable(false)
        return layoutHelper
    }


    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        // The stored cityName is reapplied on each bind, so a name set before the view existed
        // still appears.
        holder.setText3(R.id.tv_city, cityName)
        cityView = holder.findView<TextView>(R.id.tv_city)
        cartCountView = holder.findView<RTextView>(R.id.tv_shop_value)
        // A single listener serves the four listed ids and dispatches on the clicked view's id.
        holder.setOnClickListener2({
            when (it.id) {
                R.id.tv_city -> {
                    App.logUmengEvent("Home-Address")
                    callback!!.selectCity()
                }
                R.id.tv_search -> {
                    App.logUmengEvent("Home-Search")
                    SearchAct.start(baseActivity!!)
                }
                R.id.ib_qr -> {
                    App.logUmengEvent("Home-Sweep")
                    requestCameraPermission()
                }
                R.id.ib_shopping -> {
                    App.logUmengEvent("Home-Shopping_Cart")
                    // The cart screen opens only when the host activity reports that it is
                    // available.
                    if (callback!!.getActivity2().isAvailable()) {
                        ShoppingCartFrag.start(callback!!.getActivity2())
                    }
                }
            }
        }, R.id.ib_qr, R.id.tv_city, R.id.tv_search, R.id.ib_shopping)


    }

    private fun requestCameraPermission() {
        // The QR screen opens only if the camera permission comes back granted. Otherwise a toast
        // reports the failure.
        baseActivity!!.requestPermissionsThen(Consumer {

            if (it.granted) {
                baseActivity!!.startActivity(Intent(baseActivity, QRActivity::class.java))
            } else {
                ToastUtils.showToast("打开相机权限获取失败")
            }
        }, Manifest.permission.CAMERA
        )
    }

    /**设置地址*/
    fun setCityName(cityName: String?) {
        // The name is kept for later binds and also pushed straight to the bound view, if one
        // exists.
        this.cityName = cityName
        cityView?.text = cityName
    }

    /**
     * 状态模式
     */
    private var isTransparent = false

    fun changeState(isTransparent: Boolean) {
        // Repeated calls with the current mode return immediately.
        if (this.isTransparent == isTransparent) {
            return
        }
        // If no holder exists yet, the method returns before recording the mode. A later call with
        // the same value will therefore still be applied.
        val holder = titleHolder ?: return
        val ibPosition = holder.findView<TextView>(R.id.tv_city)

        val ibShopping = holder.findView<ImageView>(R.id.ib_shopping)
        val ibQR = holder.findView<ImageView>(R.id.ib_qr)


        if (isTransparent) {
            // Background colour 0 is fully transparent. The city text and icons switch to white
            // and light drawables to stay readable over the content behind.
            holder.itemView.setBackgroundColor(0)
            ibPosition.setTextColor(Color.WHITE)
            ibQR!!.setImageResource(R.drawable.ic_scan)
            ibShopping!!.setImageResource(R.drawable.ic_shopping)
            ibPosition.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_positioning,
                    0
            )
        } else {
            // Opaque mode uses a white background, grey city text and the black icon variants.
            holder.itemView.setBackgroundColor(Color.WHITE)
            ibPosition.setTextColor(
                    ContextCompat.getColor(
                            App.getInstance(),
                            R.color.color_666666
                    )
            )
            ibQR!!.setImageResource(R.drawable.ic_scan_black)
            ibShopping!!.setImageResource(R.drawable.ic_shopping_black)
            ibPosition.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_positioning_black,
                    0
            )

        }

        // The mode is recorded only after every view has been updated.
        this.isTransparent = isTransparent
    }


    fun setCartCount(cartCount: Int?) {
        // A null count is treated as zero.
        val total = cartCount ?: 0
        cartCountView?.apply {
            // setGone receives true when the total is zero or less.
            setGone((total <= 0), this)
            // The badge is capped at 99: a count of 150 shows "99+", while 42 shows "42".
            text = if (total > 99) {
                "99+"
            } else {
                total.toString()
            }
        }
    }

}
