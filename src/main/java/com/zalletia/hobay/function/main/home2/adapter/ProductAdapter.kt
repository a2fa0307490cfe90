/*
 * Shows the home page's products of one ProductType as a two-column grid of cards inside a vlayout
 * list. The list is filled either by refresh, which copies the entity, circle or service list from
 * a Home2Bean according to type, or by setNewData. getItemCount reports the list size, and
 * bindProduct fills each card from the item at that position. Tapping a card logs an analytics
 * event and then opens the product detail screen for that product's id.
 */
package com.zalletia.hobay.function.main.home2.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.response.main.home.HomeProductResp
import com.zalletia.hobay.function.chat2.input.face.BitmapImageSpan
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.main.home2.Home2Bean
import com.zalletia.hobay.function.main.home2.HomeAdapter
import com.zalletia.hobay.function.publishproduct.ProductCategory as ProductType
import com.zalletia.hobay.utils.PriceFormatUtils
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.formatAmount
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setAmount
import com.zalletia.hobay.utils.setGone

/**
 * type decides which Home2Bean list refresh copies; any type other than ENTITY, CIRCLE or SERVICE
 * leaves the grid empty.
 */
class ProductAdapter(viewType: Int, val type: ProductType) : HomeAdapter(viewType) {
    override fun onCreateLayoutHelper(): GridLayoutHelper = createGridHelper()
    /**
     * Owned only by this adapter and always replaced as a whole: refresh and setNewData clear it
     * before refilling, so items never pile up across calls.
     */
    private val data: ArrayList<HomeProductResp> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    private fun createGridHelper(): GridLayoutHelper {
        // Two columns with auto-expand off, so a lone last item keeps half width instead of
        // stretching across the row; five products give rows of 2, 2 and 1.
        val gridLayoutHelper = GridLayoutHelper(2)
        gridLayoutHelper.setAutoExpand(false)
        // 5dp of space on the left and right only, none above or below the grid.
        gridLayoutHelper.setMargin(5.dp, 0, 5.dp, 0)
        return gridLayoutHelper
    }


    override fun onBindViewHolder(holder: BViewHolder, position: Int) {
        bindProduct(holder, position)
    }

    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        // The item view is inflated with attachToRoot false because RecyclerView attaches it
        // itself.
        return BViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_home_product,
                parent, false
            )
        )

    }


    private fun bindProduct(holder: BViewHolder, position: Int) {
        // position is always below data.size, because getItemCount reports exactly that size.
        val product = data[position]

        // The listener captures this position's product, and every bind replaces it, so a recycled
        // card opens the product it now shows.
        holder.itemView.setOnClickListener {
            App.logUmengEvent("Home-Product_List")
            ProductDetailAct.start(holder.itemView.context, product.id)
        }
        ImageLoader.loadImage(holder.findView<ImageView>(R.id.iv_product), product.imageUrl)
        ProductTitleFormatter.setProductTitle(
            holder.findView<TextView>(R.id.tv_product_title),
            product.title,
            product.mainStorageId,
            product.productType
        )
        val tvDiscount = holder.findView<TextView>(R.id.tv_discount)
        // Starts true so that any discountType other than 1 or 2 hides the badge, and setGone runs
        // on every bind so a recycled card never keeps an earlier item's badge.
        var hideDiscount = true
        // 1：折扣，2：优惠价
        when (product.discountType) {
            1 -> {
                hideDiscount = false
                // Type 1 shows the formatted discount followed by the 折 suffix.
                tvDiscount.text = "${product.discount.formatAmount()}折"

            }
            2 -> {
                hideDiscount = false
                // Type 2 shows a fixed label from resources and ignores the discount value.
                tvDiscount.text = App.getInstance().getString(R.string.discount_price)
            }
            else -> {
            }
        }
        setGone(hideDiscount, tvDiscount)
        // The price is formatted first, and the resulting amount is then written into the price
        // view.
        PriceFormatUtils.formatPriceMillionNormal(product.price)
            .setAmount(holder.findView<TextView>(R.id.tv_product_price))


    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun refresh(bean: Home2Bean) {
        super.refresh(bean)
        // Cleared before choosing a list, so a null list in the bean empties the grid instead of
        // leaving the old items.
        data.clear()
        when (type) {
            ProductType.ENTITY -> bean.entityProducts?.let { data.addAll(it) }
            ProductType.CIRCLE -> {
                bean.circleProducts?.let { data.addAll(it) }
            }
            ProductType.SERVICE -> bean.serviceProducts?.let { data.addAll(it) }
            else -> {
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row through notifyDataSetChanged.
     */
    fun setNewData(newData: List<HomeProductResp>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * 在标题前插入图标
     */
    private fun getText(context: Context, title: String): SpannableString {
        // The returned text is the title with two spaces in front of it. The icon span covers only
        // index 0, so the second space stays as a gap. For the title "Tea", the text is "  Tea"
        // and the icon sits on the first space.
        var bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_home_togeth)
        val bitmapSpan = BitmapImageSpan(context, bitmap, 2)
        val contentDiscrible = "  " + title
        val spanStr: SpannableString = SpannableString(contentDiscrible);
        spanStr.setSpan(bitmapSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spanStr
    }
}
