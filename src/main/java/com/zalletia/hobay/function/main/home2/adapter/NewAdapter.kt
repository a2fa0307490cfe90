/*
 * Shows the home screen's new-product section as one outer item that holds a nested RecyclerView
 * of products. refresh stores bean.products in a shared field, and both the outer item count and
 * the nested adapter read that field. The first bind attaches a spacing decoration and the nested
 * adapter. Later binds only notify the existing adapter, so the latest data appears without adding
 * the decoration again.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.NewProductResp
import com.zalletia.hobay.function.home.newproduct.NewProductFrag
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.loadImage
import com.zalletia.hobay.utils.setGone

class NewAdapter(viewType: Int) : HomeAdapter(viewType) {

    /**
     * Products from the last refresh; null until then. The nested adapter reads this same
     * reference, so replacing it and rebinding redraws the list.
     */
    private var data: List<NewProductResp>? = null

    /**
     * Most recently created outer holder, kept so that hidden can remove callbacks posted on its
     * item view.
     */
    private var holder: BViewHolder? = null
    private var action: Runnable? = null

    override fun onCreateLayoutHelper(): LinearLayoutHelper =
        LinearLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        val tempHolder = BViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_new, parent, false)
        )
        holder = tempHolder
        // The bt button logs the "Home-New_Product" event and opens NewProductFrag from
        // baseActivity.
        tempHolder.setOnClickListener2({
            App.logUmengEvent("Home-New_Product")
            NewProductFrag.start(baseActivity)
        }, R.id.bt)
        return tempHolder
    }

    override fun onBindViewHolder(holderS: BViewHolder, position: Int) {
        val rv: RecyclerView = holderS.findView(R.id.rv)
        val adapter = rv.adapter
        // A missing adapter marks the first bind of this view. Later binds only notify, because
        // calling initRV again would stack another item decoration.
        if (adapter == null) {
            initRV(rv)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    // The whole horizontal product list is shown as a single item
    override fun getItemCount(): Int {
        return if (data?.isNotEmpty() == true) 1 else 0
    }

    override fun refresh(bean: Home2Bean) {
        super.refresh(bean)
        // Clears any pending action on the old holder's view before the data is replaced.
        onDestroy()
        data = bean.products
    }

    private fun initRV(rv: RecyclerView) {
        rv.addItemDecoration(NewAdapterItemDecoration())
        rv.adapter = object : RecyclerView.Adapter<BViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
                val tempHolder = BViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_home_new_adapter, parent, false)
                )
                return tempHolder
            }

            override fun onBindViewHolder(holderS: BViewHolder, position: Int) {
                // Positions come from the nested getItemCount, which equals data.size, so the
                // index stays in range while data is unchanged.
                val resp = data!![position]

                val title = resp.title?.trim()?.toString() ?: ""
                holderS.setText(R.id.title, title)

                // Prefers the distance price and falls back to the plain price when it is null.
                TextFormatUtils.setFormattedAmount(
                    resp.getDistancePrice() ?: resp.price,
                    holderS.findView(R.id.price)
                )

                holderS.findView<ImageView>(R.id.image).loadImage(resp.imageUrl)

                val mark = holderS.findView<TextView>(R.id.mark)
                // Label 0 hides the tag, 1 shows HOT and 2 shows NEW, each on its own gradient.
                // Any other value leaves the tag visible with the text and background it already
                // had.
                setGone(resp.label == 0, mark)
                when (resp.label) {
                    1 -> {
                        mark.text = "HOT"
                        mark.setBackgroundDrawable(GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(0xFFFF38C0.toInt(), 0xFFFD3716.toInt())
                        ).apply {
                            // A radius of 100dp is far larger than half the tag's height, so both
                            // ends are drawn fully rounded.
                            setCornerRadius(getDp(100f).toFloat())
                        })
                    }
                    2 -> {
                        mark.text = "NEW"
                        mark.setBackgroundDrawable(GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(0xFF04E080.toInt(), 0xFF01B0F9.toInt())
                        ).apply {
                            setCornerRadius(getDp(100f).toFloat())
                        })
                    }
                }

                // A new listener on every bind captures this resp, so a recycled view opens the
                // product now shown at its position.
                holderS.itemView.setOnClickListener(NewProductClickListener(holderS, resp))
            }

            override fun getItemCount(): Int {
                return data?.size ?: 0
            }
        }
    }

    /**
     * Pads values below 10 with a leading zero, for example 5 becomes "05" while 12 stays "12".
     */
    private fun getTime(time: Long): String {
        return if (time < 10) {
            String.format("0%d", time)
        } else {
            "$time"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hidden(true)
    }

    /**
     * Acts only when hiding: it removes action from the holder's view and drops it. Showing again
     * does nothing here.
     */
    override fun hidden(isHidden: Boolean) {
        if (isHidden) {
            holder?.itemView?.removeCallbacks(action)
            action = null
        }
    }


}
