/*
 * Renders the home page's swap area as one row of up to three product cards, plus a header click
 * that opens the Flutter swap page. getItemCount shows the row only when the bean holds at least
 * three swap entries. onBindViewHolder then fills the LinearLayout with equally weighted cards
 * built by getSwapItem, with 10dp spacers between them. Each card opens the product detail screen
 * in swap mode.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.SwapResp
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.flutter.FlutterConstant
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.utils.PriceFormatUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader

/**换货区域*/
class SwapAdapter(viewType: Int) : HomeAdapter(viewType) {

    /**
     * 创建holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        // The parent is passed so its layout params are used, but attachToRoot is false because
        // the RecyclerView attaches the view itself.
        return BViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_home_swap,
                parent,
                false
            )
        )
    }

    /**
     * 创建Helper
     */
    override fun onCreateLayoutHelper(): LinearLayoutHelper {

        // A plain linear helper is enough here, because this adapter contributes at most one item.
        return LinearLayoutHelper()
    }


    /**
     * 重置数据
     */
    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        val container = holder.findView<LinearLayout>(R.id.linear)

        // Children are torn down and rebuilt only when updateTag returns true for the current
        // list. Otherwise the existing cards stay in place.
        if (updateTag(container, getSwapList())) {
            container.removeAllViews()
            getSwapList()?.let {
                // size is the last index and is capped at 2. For example, a list of 5 gives
                // min(3,5)-1 = 2, so the loop builds cards 0, 1 and 2.
                val size = Math.min(3, it.size) - 1
                val weight = 1f
                for (i in 0..size) {
                    // Width 0 with weight 1 gives every card an equal share of the row width.
                    val params =
                        LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight)
                    container.addView(getSwapItem(getSwapList()?.get(i)) ?: View(baseActivity), params)
                    // A spacer is created on every pass but added only between cards. With three
                    // cards this gives two 10dp gaps and none after the last card.
                    val view = View(baseActivity)
                    // 商品之间的间隔
                    if (i < size) {
                        container.addView(
                            view,
                            LinearLayout.LayoutParams(
                                getDp(10),
                                getDp(1)
                            )
                        )
                    }
                }
            }

        }
        // The header listener is set on every bind, whether or not the cards were rebuilt.
        holder.setOnClickListener2({
            App.logUmengEvent("Home-Fast_Exchange_Area")
            FlutterBoostActKT.start(baseActivity!!, FlutterConstant.instance.SWAP)
        }, R.id.layout_swap)

    }

    override fun getItemCount(): Int {
        // A null list or fewer than three entries reports zero items, which hides the whole area.
        return if ((getSwapList()?.size ?: 0) >= 3) 1 else 0
    }


    private fun getSwapList(): List<SwapResp>? {
        // Returns null when bean or its swapList is null.
        return bean?.swapList
    }


    /**
     * Returns null when data or its productStock is null. Otherwise it returns a freshly inflated
     * card that has no parent yet.
     */
    private fun getSwapItem(data: SwapResp?): View? {
        data?.let {
            var view = View.inflate(baseActivity, R.layout.item_home_swap_item, null)
            val o = data.productStock ?: return null
            view.setOnClickListener {
                App.logUmengEvent("Home-Fast_Exchange_Area")
                // The detail screen receives both the stock product's id and the stock entry's own
                // id.
                ProductDetailAct.startSwap(baseActivity!!, o.stockProduct.id, o.id)
            }
            // 价格
            val price = PriceFormatUtils.formatPriceMillionNormal(o.price)
            val tvPrice = view.findViewById<TextView>(R.id.tv_price)
            // The icon typeface is needed for the icon prefix added on the next line to render.
            tvPrice!!.typeface = TextFormatUtils.getIconTypeface()
            tvPrice.text = TextFormatUtils.withSecondIconPrefix(price)
            // 已报价人数
            val offerNum = data.countOffer
            val offerAmount = PriceFormatUtils.salesDisplay(offerNum, "超")
            val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
            // Only the exact result "0" counts as having no offers. In that case the text reads
            // 暂无报价 and the hot icon is left off.
            if (TextUtils.equals(offerAmount, "0")) {
                tvDesc!!.text = "暂无报价"
                tvDesc.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            } else {
                tvDesc!!.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_home_swap_hot, 0, 0, 0
                )
                // For any other result, the formatted count is followed by 人报价 with the hot icon
                // on the left.
                tvDesc.text = "$offerAmount" + "人报价"
            }
            // 图片
            val ivImage = view.findViewById<ImageView>(R.id.iv_image)
            val images = o.productStockImage
            ImageLoader.loadImage(ivImage, images?.imageUrl)
            return view
        }
        return null
    }


}
