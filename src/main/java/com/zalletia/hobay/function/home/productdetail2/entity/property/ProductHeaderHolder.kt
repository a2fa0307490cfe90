/*
 * Builds and fills the header section of a product detail screen: image pager with page indicator,
 * title, price, shipping, address, certification and new/used badges, parameters, comment summary,
 * SKU text, swap offers and a wish list. The view is inflated once in the constructor, and each
 * bind method looks up its child views by id and writes into them, so callers must call the binds
 * they need after construction. bindSku should run before bindSwap, because bindSwap only shows
 * offers while v_swap is still visible, and bindSku hides it for non-swap stock. Image taps are
 * forwarded through onImgPageClick.
 */
package com.zalletia.hobay.function.home.productdetail2.entity.property

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.OnItemClickListener
import com.zalletia.hobay.data.request.publishproduct.ProductOtherParametersBean
import com.zalletia.hobay.data.response.ProductImagesBean
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo
import com.zalletia.hobay.data.response.productdetail.ShopInfoBean
import com.zalletia.hobay.data.response.productdetail.SwapOffer
import com.zalletia.hobay.data.response.productdetail.SwapProduct
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.function.home.productdetail2.PDHelper
import com.zalletia.hobay.function.home.productdetail2.ProductImagePagerAdapter
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.SpannableUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.setInVisible
import com.ruffian.library.widget.RTextView
import com.zhy.view.flowlayout.FlowLayout
import kotlin.math.ceil

/**
 * Wraps a single inflated header view; the click listener passed in is attached to the address,
 * comment and parameter views.
 */
class ProductHeaderHolder(
    val parent: ViewGroup,
    onClick: View.OnClickListener
) {

    /**
     * Inflated with attachToRoot false, so the caller must add contentView to a parent itself.
     */
    val contentView: View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_product_property_header2, parent, false)

    private val context: Context = parent.context

    /**
     * A single builder reused by buildOfferDetails, which clears it and refills it on every call
     * rather than allocating a new one.
     */
    val builder = SpannableStringBuilder()

    /**
     * Receives the tapped page index and every image URL; when it is null, image taps do nothing.
     */
    var onImgPageClick: ((Int, Array<String>) -> Unit)? = null

    init {
        arrayOf(
            contentView.findViewById<TextView>(R.id.tv_address),
            contentView.findViewById<LinearLayout>(R.id.ll_comment),
            contentView.findViewById<TextView>(R.id.tv_parameter)
        ).forEach {
            it.setOnClickListener(onClick)
        }
        // The flipper's in and out animations are set once here, so later rebinding of offers in
        // bindSwapOffers reuses them.
        contentView.findViewById<ViewFlipper>(R.id.vf_swap)
            .inAnimation = AnimationUtils.loadAnimation(contentView.context, R.anim.push_up_in)
        contentView.findViewById<ViewFlipper>(R.id.vf_swap)
            .outAnimation = AnimationUtils.loadAnimation(contentView.context, R.anim.push_up_out)
    }

    fun bindProduct(p: RspSingleProductInfo, certify: List<Int>, bean: ShopInfoBean?) {
        // The sold-out stub is inflated only when the product is sold out; a ViewStub can be
        // inflated only once.
        if (p.isSoldOut()) {
            contentView.findViewById<ViewStub>(R.id.vs_sold_out).inflate()
        }

        val productImages: List<ProductImagesBean>? = p.productImages
        val adapter = ProductImagePagerAdapter(productImages)
        adapter.setItemClickListener(object : OnItemClickListener<ProductImagesBean> {
            override fun onItemClick(item: ProductImagesBean?, view: View, position: Int) {
                // Items from the adapter are cast directly to ProductImagesBean, so the adapter
                // must only hold that type.
                onImageClick(item as ProductImagesBean, view, position)
            }

            fun onImageClick(imageBean: ProductImagesBean, imageView: View, position: Int) {
                // Builds the URL array from the adapter's full image list rather than from the
                // tapped item alone, so the viewer receives every image plus the starting index.
                val list = adapter.getImages()
                val urls = ArrayList<String>()
                for (bean in list) {
                    urls.add(bean.imageUrl)
                }
                if (urls.isEmpty()) {
                    ToastUtils.showToast("获取数据失败, 请重试")
                    return
                }
                onImgPageClick?.invoke(position, urls.toTypedArray())
            }
        })
        contentView.findViewById<ViewPager>(R.id.img_pager).adapter = adapter
        // A new page listener is added on every bindProduct call; it shows the page as one-based,
        // e.g. selecting position 2 of 5 images shows 3 of 5.
        contentView.findViewById<ViewPager>(R.id.img_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    contentView.findViewById<RTextView>(R.id.tv_indicator).text =
                        parent.context.getString(R.string.look_number, position + 1, adapter.count)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        // Sets the initial indicator before any page change, as 1 of size, or 0 of 0 when the list
        // is null or empty.
        if (productImages != null && productImages.isNotEmpty()) {
            contentView.findViewById<RTextView>(R.id.tv_indicator)
                .text = parent.context.getString(
                R.string.look_number,
                1, productImages.size
            )
        } else {
            contentView.findViewById<RTextView>(R.id.tv_indicator)
                .text = parent.context.getString(R.string.look_number, 0, 0)
        }
        contentView.findViewById<TextView>(R.id.tv_title).text = p.title ?: ""
        TextFormatUtils.setFormattedAmount(p.price, contentView.findViewById<TextView>(R.id.tv_price))
        contentView.findViewById<TextView>(R.id.tv_renqi).text = context.getString(R.string.renqi, p.renqi)
        contentView.findViewById<TextView>(R.id.tv_pinkage).text = context.getString(
            if (p.freight == 1) R.string.mail else R.string.to_pay
        )
        val addressView = contentView.findViewById<TextView>(R.id.tv_address)
        PDHelper.fillAddress(bean, addressView)
        // The address is enabled and shows a location icon only when both latitude and longitude
        // are present; a disabled view ignores the click listener set in init.
        if (bean?.storeinformation?.lat != null && bean?.storeinformation?.lon != null) {
            contentView.findViewById<TextView>(R.id.tv_address)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_location_gray, 0)
            contentView.findViewById<TextView>(R.id.tv_address).isEnabled = true
        } else {
            contentView.findViewById<TextView>(R.id.tv_address).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            contentView.findViewById<TextView>(R.id.tv_address).isEnabled = false
        }
        var icon: Int
        var text = ""
        // Company certification (2) wins over personal (1), so a list of [1, 2] shows the company
        // badge; -1 marks that no badge is added.
        when {
            certify.contains(2) -> {
                icon = R.drawable.ic_product_auth_company_icon
                text = "已完成企业认证"
            }
            certify.contains(1) -> {
                icon = R.drawable.ic_product_auth_personal_icon
                text = "已完成个人认证"
            }
            else -> icon = -1
        }
        if (icon != -1) {
            contentView.findViewById<LinearLayout>(R.id.ll_status).addView(PDHelper.createTv(text, icon, context))
        }

        val isNew = p.isNew()
        icon = if (isNew) {
            R.drawable.ic_product_news_icon
        } else {
            R.drawable.ic_product_old_icon
        }
        text = if (isNew) "卖家承诺为全新商品" else "该商品为二手商品"

        // The divider and the new/used badge are always appended to ll_status, after any
        // certification badge, so each call adds more children rather than replacing them.
        contentView.findViewById<LinearLayout>(R.id.ll_status).addView(PDHelper.createDivider(context))
        contentView.findViewById<LinearLayout>(R.id.ll_status).addView(PDHelper.createTv(text, icon, context))

        bindParameter(p.productAttribute)
    }

    fun bindParameter(bean: ProductOtherParametersBean?) {
        // The parameter group is shown only for a non-null, non-empty bean, and its text is the
        // generated entries joined with the default ", " separator.
        if (bean != null && !bean.isEmpty) {
            setGone(false, contentView.findViewById<Group>(R.id.g_parameter))
            val list = bean.generateList()
            contentView.findViewById<TextView>(R.id.tv_parameter).text =
                list.joinToString { it.toString() }

        } else {
            setGone(true, contentView.findViewById<Group>(R.id.g_parameter))
        }
    }

    fun bindComment(score: CommentsScoreResult.CommentsScore?) {
        // A null score leaves the comment views unchanged.
        if (score != null) {
            contentView.findViewById<TextView>(R.id.tv_comment_num).text =
                context.getString(R.string.comments_total_number, score.totalEvaluation)
            // An empty good-rate string falls back to "0"; Html.fromHtml renders markup held in
            // the string resource.
            val rate = if (TextUtils.isEmpty(score.goodEvaluationRate)) "0" else score.goodEvaluationRate
            contentView.findViewById<TextView>(R.id.tv_good_comments_rate).text =
                Html.fromHtml(context.getString(R.string.good_comments_number, rate))
        }
    }

    /**
     * Besides returning the spec text, this writes the swap stock's usable quantity to tv_sku_num
     * and overwrites tv_price with the stock price.
     */
    private fun getSkuText(skuId: Long, info: RspSingleProductInfo?): String {
        val skuWithSpecifications = info?.getSwapStock()?.let { sku ->
            contentView.findViewById<TextView>(R.id.tv_sku_num).text = "数量${sku.usableQty}"
            TextFormatUtils.setFormattedAmount(sku.price, contentView.findViewById(R.id.tv_price))
            sku.productStockSkuWithSpecifications
        }
        // Returns a placeholder when info, the swap stock or its spec list is null.
        if (skuWithSpecifications == null) {
            return "暂无相关信息"
        }
        val stringBuilder = StringBuilder()
        // Joins specs as name, three spaces after a colon, then value, with commas between; e.g.
        // color/red and size/L give "color:   red,size:   L".
        skuWithSpecifications.forEach {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(",")
            }
            stringBuilder.append(it.name)
            stringBuilder.append(":   ").append(it.value)
        }
        return stringBuilder.toString()
    }

    fun bindGradeInfo(resp: GradeInfoResp?) {
        PDHelper.fillGradeInfo(resp, context, contentView.findViewById(R.id.ll_status))
    }

    /**
     * 获取第一页图片
     */
    fun getFirstBitmap(): Bitmap? {

        // Takes the pager's first child view; if it has zero width or height, for example before
        // layout, Bitmap.createBitmap throws.
        val child = contentView.findViewById<ViewPager>(R.id.img_pager).getChildAt(0)
        return child?.let {
            val bitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            it.draw(canvas)
            bitmap
        }

    }

    fun bindSku(skuId: Long, info: RspSingleProductInfo?) {
        contentView.findViewById<TextView>(R.id.tv_sku).text = getSkuText(skuId, info);
        contentView.findViewById<TextView>(R.id.tv_choose_sku).text = "规格选择"
        // A null info or null swap stock counts as not swappable, which hides every swap view;
        // bindSwap later checks v_swap's visibility to decide whether offers can be shown.
        val swap = info?.getSwapStock()?.isSwap() ?: false
        if (!swap) {
            setGone(
                true,
                contentView.findViewById<View>(R.id.v_swap),
                contentView.findViewById<TextView>(R.id.tv_no_swap),
                contentView.findViewById<TextView>(R.id.tv_swap_num),
                contentView.findViewById<TextView>(R.id.tv_swap_offer),
                contentView.findViewById<ViewFlipper>(R.id.vf_swap)
            )
        }
    }

    fun bindSwap(product: SwapProduct?, hasSwap: Boolean = false) {
        if (product != null) {
            val swapProducts = product.queryProductOffer
            // Offers are shown only when records exist and v_swap is still visible, which depends
            // on bindSku having run first.
            if (swapProducts?.recordList?.isNotEmpty() == true && contentView.findViewById<View>(R.id.v_swap).visibility == View.VISIBLE) {
                contentView.findViewById<TextView>(R.id.tv_no_swap).visibility = View.GONE
                contentView.findViewById<TextView>(R.id.tv_swap_offer).visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.tv_swap_num).text = "${swapProducts.totalCount}人"
                bindSwapOffers(swapProducts.recordList)
            }

            val wantList = product.queryAppWishList
            // The wish list appears only when it is non-empty and hasSwap is false; cl_want is
            // never set back to hidden here.
            if (wantList?.isNotEmpty() == true && !hasSwap) {
                contentView.findViewById<ConstraintLayout>(R.id.cl_want).visibility = View.VISIBLE
                bindWant(product.queryAppWishList)
            }

        }
    }

    fun bindWant(value: List<SwapProduct.Wish>?) {
        value?.let {
            val wantDesStr = StringBuilder()
            val flowLayout = contentView.findViewById<FlowLayout>(R.id.fl)
            // Each wish becomes a tag in the flow layout and also a separator-prefixed part of one
            // summary string.
            for (str in it) {
                wantDesStr.append("、${str.text}")
                val tagTv = TextView(contentView.context)
                tagTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_red_point, 0, 0, 0)
                tagTv.textSize = 12f
                tagTv.setTextColor(Color.parseColor("#FF7334"))
                tagTv.text = String.format(" %s", str.text)
                tagTv.setPadding(0, 9.getDp(), 20.getDp(), 9.getDp())
                tagTv.gravity = Gravity.CENTER
                flowLayout.addView(tagTv)
            }
            val tvWant = contentView.findViewById<TextView>(R.id.tv_want)
            // Drops the leading separator, so wishes "a" and "b" build "、a、b" and display "a、b".
            if (wantDesStr.isNotEmpty())
                tvWant.text = wantDesStr.substring(1)
            // The expand toggle's visibility follows the overflow result for the summary line.
            val isOverFlow = isTextOverflowed(tvWant)
            val tvOpen = contentView.findViewById<TextView>(R.id.tv_open)
            setInVisible(!isOverFlow, tvOpen)
            tvOpen.setOnClickListener(WantToggleListener(flowLayout, tvWant, tvOpen))
        }
    }


    private fun bindSwapOffers(value: List<SwapOffer>?) {
        val flipper = contentView.findViewById<ViewFlipper>(R.id.vf_swap)
        // Old pages are removed and flipping stopped first, so an empty or null list leaves a
        // static, empty flipper.
        flipper.removeAllViews()
        flipper.stopFlipping() //没有数据 也移除动画效果
        value?.let { list ->
            if (list.isNotEmpty()) {
                // Offers are grouped two per page; 5 offers give ceil(2.5) = 3 pages, and the
                // third page pairs list[4] with null.
                for (i in 0 until ceil(list.size / 2.0).toInt()) {
                    val first = list.getOrNull(2 * i)
                    val second = list.getOrNull(2 * i + 1)
                    val layoutPager = LinearLayout(flipper.context)
                    layoutPager.orientation = LinearLayout.VERTICAL
                    val firstView =
                        LayoutInflater.from(flipper.context)
                            .inflate(R.layout.item_product_detail_swap_offer,
                        flipper, false)
                    layoutPager.addView(firstView)
                    val secondView =
                        LayoutInflater.from(flipper.context)
                            .inflate(R.layout.item_product_detail_swap_offer, flipper, false)
                    // Copies the inflated item's layout params so only the second row gets the
                    // extra top margin.
                    val param = LinearLayout.LayoutParams(secondView.getLayoutParams())
                    param.topMargin = 10.getDp()
                    layoutPager.addView(secondView, param)
                    bindOfferItem(firstView, first)
                    bindOfferItem(secondView, second)
                    flipper.addView(layoutPager)
                }
                // Flipping starts only with more than two offers, that is, more than one page.
                if (list.size > 2) {
                    flipper.startFlipping()
                }
            }
        }
    }

    private fun bindOfferItem(itemView: View, item: SwapOffer?) {
        // A missing second offer makes its row INVISIBLE rather than GONE, so every page keeps two
        // rows of height.
        if (item == null) {
            itemView.visibility = View.INVISIBLE
        }
        item?.let {
            val user = it.offerUser
            ImageLoader.load(itemView.findViewById<ImageView>(R.id.iv_user_avatar), user.headerUrl)
            itemView.findViewById<TextView>(R.id.tv_name).text = user.name
            // Formats the offer time with the pattern "yyyy-MM-dd HH:mm".
            itemView.findViewById<TextView>(R.id.tv_time).text =
                DateUtils.formatTime(item.createTime, "yyyy-MM-dd HH:mm")
            itemView.findViewById<TextView>(R.id.tv_offer_product).text =
                buildOfferDetails(it.offerDetails)
        }
    }

    /**
     * Each detail contributes its third-category name, or an empty string, followed by "*qty"
     * colored with a fixed color; the shared builder is returned.
     */
    private fun buildOfferDetails(detailList: List<SwapOffer.OfferDetailsBean>?): SpannableStringBuilder {
        builder.clear()
        detailList?.forEach {
            val name = it.offerSku?.stockProduct?.thirdCategory?.name ?: ""
            builder.append("$name")
            val str = SpannableString("*${it.offerQty}")
            builder.append(
                SpannableUtils.applyForegroundColor(
                    str,
                    Color.parseColor("#FF7334"),
                    0,
                    str.length
                )
            )
        }
        return builder
    }

    /**
     * Compares the single-line text width against the measured width minus padding; before
     * measurement, measuredWidth is 0, so any text with positive width reports overflow.
     */
    fun isTextOverflowed(tv: TextView): Boolean {
        val paddingLeft = tv.paddingLeft
        val paddingRight = tv.paddingRight
        val maxWidth = tv.measuredWidth - paddingLeft - paddingRight

        val paint: TextPaint = tv.paint
        val textWidth = paint.measureText(tv.text.toString())

        if (textWidth > maxWidth) {
            return true
        }
        return false
    }

    /**
     * Toggles between the full tag flow layout and the one-line summary, updating the toggle label
     * and arrow.
     */
    private class WantToggleListener(
        private val layout: FlowLayout,
        private val tvWant: TextView,
        private val tvOpen: TextView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The summary takes the layout's old visibility before the layout changes, so the two
            // views swap: if the tags were visible, the summary becomes visible and the tags
            // become GONE.
            tvWant.visibility = layout.visibility
            if (layout.visibility == View.VISIBLE) {
                layout.visibility = View.GONE
                tvOpen.text = "展开"
                tvOpen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
            } else {
                tvOpen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
                layout.visibility = View.VISIBLE
                tvOpen.text = "收起"
            }
        }

    }
}
