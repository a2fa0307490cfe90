/*
 * Shows a bottom-anchored dialog that lists InvalidBean entries (product name, reason, image) in a
 * RecyclerView, reusing a coupon layout with its confirm button hidden. The adapter is built on
 * the dialog's own ArrayList, so setData only refills that list and asks for a refresh. After
 * layout, the window height is checked and capped when the content is taller.
 */
package com.zalletia.hobay.function.shoppingcart.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.card.InvalidBean
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.ruffian.library.widget.RTextView

class InvalidDialog(context: Context) : Dialog(context, R.style.ShareStyle) {

    /**
     * Shared by reference with the adapter, so whatever setData puts here is exactly what the list
     * displays.
     */
    private val data = ArrayList<InvalidBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM or Gravity.CENTER
            window.attributes = attributes

            // Cap the dialog height at 71.8% of the screen height
            window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val displayMetrics = DisplayUtils.getDisplayMetrics2()
                    // For example a screen 2000 pixels tall gives a cap of 1436 pixels.
                    val mexHeight = (displayMetrics.heightPixels * 0.718).toInt()
                    val windowHeight = window.decorView.measuredHeight
                    if (windowHeight > mexHeight) {
                        attributes.height = mexHeight
                        window.attributes = attributes
                    }

                    // The listener stays registered until a non-zero height is measured, because
                    // early layout passes can report 0; removal runs only on API 16 and above,
                    // where removeOnGlobalLayoutListener exists.
                    if (windowHeight > 0) {
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
                            window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            })
        }
        // initView must follow setContentView, because its findViewById calls need the inflated
        // layout.
        setContentView(R.layout.dialog_coupon)
        setCanceledOnTouchOutside(true)
        initView()
    }


    private fun initView() {
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.setBackgroundColor(Color.TRANSPARENT)
        setGone(true, findViewById<RTextView>(R.id.tv_confirm))
        val title = findViewById<TextView>(R.id.tv_title)
        title.text = "异常提醒"
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener { v -> dismiss() }

        rv.adapter = createAdapter()
    }

    /**
     * A null list just clears the entries; the ?. calls skip the refresh when the RecyclerView or
     * its adapter is not there yet.
     */
    fun setData(list: List<InvalidBean>?) {
        data.clear()
        if (list != null)
            data.addAll(list)
        findViewById<RecyclerView>(R.id.rv)?.adapter?.notifyDataSetChanged()
    }

    private fun createAdapter() = object : RVAdapter<InvalidBean, VH>(R.layout.item_dialog_invalid, data) {
        override fun convert(holder: VH?, bean: InvalidBean?) {
            // Rows with a null holder or bean are left unbound.
            if (holder == null || bean == null) return
            holder.setText(R.id.tv_product_name, bean.title)
                    .setText(R.id.tv_invalid_reason, bean.reason)
            ImageLoader.loadImage(holder.getView(R.id.iv_product_icon), bean.mainImageUrl)
        }
    }
}
