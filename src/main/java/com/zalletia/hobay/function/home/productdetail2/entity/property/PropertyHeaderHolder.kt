/*
 * Builds and fills the header of a product detail screen: image pager with page indicator, prices,
 * purchase limit, shipping, shop address, status badges, spec summary, market block and
 * parameters. The constructor inflates the layout and wires one click listener onto the tappable
 * rows. initData then fills everything from one product response, while initComment, initGradeInfo
 * and onSkuSelected update parts of it later. A countdown ticks setTime, which reads the market
 * bean that initSupermarket stores as the tag of the time view, so setTime does nothing before
 * that tag is set. destroy stops the countdown and belongs at the end of the header's life.
 */
package com.zalletia.hobay.function.home.productdetail2.entity.property

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.zalletia.hobay.R
import com.zalletia.hobay.base.OnItemClickListener
import com.zalletia.hobay.data.request.publishproduct.ProductOtherParametersBean
import com.zalletia.hobay.data.response.ProductImagesBean
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo
import com.zalletia.hobay.data.response.productdetail.ShopInfoBean
import com.zalletia.hobay.data.response.supermarket.SupermarketBean
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.function.home.productdetail2.PDHelper
import com.zalletia.hobay.function.home.productdetail2.ProductImagePagerAdapter
import com.zalletia.hobay.function.supermarket.countdown.MarketCountdown
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.convertDateFormat
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.tv.PriceTextViewKT
import com.ruffian.library.widget.RTextView

/**
 * parent supplies both the inflation target and the context; refresh is called only from setTime,
 * when a market countdown runs out.
 */
class PropertyHeaderHolder(
    val parent: ViewGroup, onClick: View.OnClickListener, val refresh: () -> Unit
) {
    /**
     * Inflated without attaching, so the caller decides where contentView is placed.
     */
    val contentView: View = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_product_property_header, parent, false)

    private val context: Context = parent.context

    /**
     * Every tick calls setTime, and setTime in turn restarts or stops this same countdown
     * depending on the current market bean.
     */
    private val countdown =
        MarketCountdown {
            setTime()
        }

    init {
        contentView.run {
            // Strikes through the old price so it reads as the pre-discount value that initData
            // fills in.
            findViewById<PriceTextViewKT>(R.id.tv_old_price).paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG
            // All five rows share one listener, so the caller has to tell them apart by view id.
            arrayOf<View>(
                findViewById(R.id.tv_address),
                findViewById(R.id.tv_sku),
                findViewById(R.id.ll_comment),
                findViewById(R.id.tv_parameter),
                findViewById(R.id.supermarket_frag),
            ).forEach {
                it.setOnClickListener(onClick)
            }
            PDHelper.initAct(findViewById(R.id.cl_act), findViewById(R.id.iv_act))
        }
    }

    @SuppressLint("SetTextI18n")
    fun initData(
        p: RspSingleProductInfo,
        certify: List<Int>,
        shopInfo: ShopInfoBean?,
    ) {
        contentView.run {
            // The sold-out overlay is inflated only for sold-out products; otherwise the stub
            // stays uninflated.
            if (p.isSoldOut) {
                findViewById<ViewStub>(R.id.vs_sold_out).inflate()
            }
            //fill image pager
            val productImages = p.productImages
            val adapter =
                ProductImagePagerAdapter(productImages)
            // Takes URLs from the adapter's data rather than from productImages, and passes the
            // tapped position with all URLs to onImgPageClick. An empty list shows a failure
            // toast; if onImgPageClick is unset, nothing happens.
            adapter.setItemClickListener(object : OnItemClickListener<ProductImagesBean> {
                override fun onItemClick(data: ProductImagesBean?, view: View?, position: Int) {
                    val imageUrls = adapter.images.map { it.imageUrl }
                    if (imageUrls.isEmpty()) {
                        ToastUtils.showToast("获取数据失败, 请重试")
                    } else {
                        onImgPageClick?.invoke(position, imageUrls.toTypedArray())
                    }
                }
            })
            findViewById<ViewPager>(R.id.img_pager).adapter = adapter
            findViewById<ViewPager>(R.id.img_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Indicator is one-based: selecting page index 2 of 5 images shows 3 and 5 in
                // look_number.
                override fun onPageSelected(position: Int) {
                    findViewById<RTextView>(R.id.tv_indicator).text =
                        this@PropertyHeaderHolder.parent.context.getString(R.string.look_number, position + 1, adapter.getCount())
                }

            })
            // Sets the starting indicator, because onPageSelected does not fire for the first
            // page: a null or empty list gives 0 and 0, otherwise 1 and the image count.
            if (productImages.isNullOrEmpty()) {
                findViewById<RTextView>(R.id.tv_indicator).text =
                    this@PropertyHeaderHolder.parent.context.getString(R.string.look_number, 0, 0)
            } else {
                findViewById<RTextView>(R.id.tv_indicator).text =
                    this@PropertyHeaderHolder.parent.context.getString(R.string.look_number, 1, productImages.size)
            }

            //标题
            findViewById<TextView>(R.id.tv_title).text = p.title ?: ""
            //价格
            val tempDiscountPrice = p.discount?.getDPrice(p.price)
            val tvOld = findViewById<PriceTextViewKT>(R.id.tv_old_price)
            val tvCurrent = findViewById<PriceTextViewKT>(R.id.tv_price)
            // A null discount, or getDPrice returning null, shows the plain price and hides the
            // old price. Otherwise the discounted price becomes the current price and p.price
            // appears struck through.
            if (tempDiscountPrice == null) {
                setGone(true, tvOld)
                tvCurrent.infoPrice(p.price, p.productType)
            } else {
                setGone(false, tvOld)
                tvCurrent.infoPrice(tempDiscountPrice, p.productType)
                tvOld.text = TextFormatUtils.formatNumber(p.price, true)
            }
            //限购
            if (p.limitBuyQty <= 0) {
                // A limit of zero or less means no limit, so the row is hidden.
                setGone(true, findViewById(R.id.tv_limit))
            } else {
                setGone(false, findViewById(R.id.tv_limit))
                findViewById<TextView>(R.id.tv_limit).text = p.getLimitText()
            }
            //人气
            findViewById<TextView>(R.id.tv_renqi).text =
                context.getString(R.string.renqi, p.renqi)
            //邮费
            findViewById<TextView>(R.id.tv_pinkage).text =
                context.getString(if (p.freight == 1) R.string.mail else R.string.to_pay)
            //店铺地址
            PDHelper.fillAddress(shopInfo, findViewById(R.id.tv_address))
            //如果有经纬度，显示小地图图标
            if (shopInfo?.storeinformation?.lat == null || shopInfo.storeinformation?.lon == null) {
                //店铺地址旁边的 maker
                findViewById<TextView>(R.id.tv_address).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                // Without both coordinates, the address loses its marker and is disabled, so taps
                // on it no longer reach the shared click listener.
                findViewById<TextView>(R.id.tv_address).isEnabled = false
            } else {
                //店铺地址旁边的 maker
                findViewById<TextView>(R.id.tv_address).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_location_gray,
                    0
                )
                findViewById<TextView>(R.id.tv_address).isEnabled = true
            }

            //认证
            var certifyIcon = -1;
            var certifyName = ""
            // Code 2 is checked before 1, so a list holding both shows only the company badge.
            // With neither, certifyIcon keeps its -1 sentinel and no badge is added.
            if (certify.contains(2)) {
                //企业认证
                certifyIcon = R.drawable.ic_product_auth_company_icon
                certifyName = "已完成企业认证"
            } else if (certify.contains(1)) {
                certifyIcon = R.drawable.ic_product_auth_personal_icon
                certifyName = "已完成个人认证"
            }
            if (certifyIcon != -1) {
                findViewById<LinearLayout>(R.id.ll_status).addView(
                    PDHelper.createTv(certifyName, certifyIcon, context)
                )
            }
            //商品新旧
            val newIcon: Int
            val newName: String
            if (p.isNew) {
                newIcon = R.drawable.ic_product_news_icon
                newName = "卖家承诺为全新商品"
            } else {
                newIcon = R.drawable.ic_product_old_icon
                newName = "该商品为二手商品"
            }
            // A divider always comes before the new/used badge, even when no certification badge
            // precedes it.
            findViewById<LinearLayout>(R.id.ll_status).addView(PDHelper.createDivider(context))
            findViewById<LinearLayout>(R.id.ll_status).addView(
                PDHelper.createTv(newName, newIcon, context)
            )
            //限时特卖
            p.discount?.let {
                // Both ends use MM-dd HH:mm. The badge gets the id tv_discount so it can be looked
                // up later.
                val saleTitle = "限时特卖 ${it.beginTime.convertDateFormat("MM-dd HH:mm")} 至 ${
                    it.endTime.convertDateFormat("MM-dd HH:mm")
                }"
                findViewById<LinearLayout>(R.id.ll_status).addView(PDHelper.createDivider(context))
                findViewById<LinearLayout>(R.id.ll_status).addView(
                    PDHelper.createTv(
                        saleTitle,
                        R.drawable.ic_product_sale_icon,
                        context
                    ).apply { id = R.id.tv_discount }
                )
            }

            //规格选项
            findViewById<TextView>(R.id.tv_sku).text = getSkuForShow(p)
            initSupermarket(p)
            initParameter(p.productAttribute)
        }
    }

    fun initSupermarket(info: RspSingleProductInfo) {
        //集市
        if (info.isJoinSupermarket()) {
            // The market block is made visible only for products that joined a market; otherwise
            // it keeps its layout visibility.
            setGone(false, contentView.findViewById(R.id.supermarket_frag))
            val tvSupermarketName: TextView = contentView.findViewById(R.id.tv_supermarket_name)
            val ivStatus: ImageView = contentView.findViewById(R.id.iv_supermarket_status)
            val tvTime: TextView = contentView.findViewById(R.id.tv_time)
            val supermarket = info.storage
            // Storing the bean as the tag lets setTime, including countdown ticks, read it without
            // other state.
            tvTime.tag = supermarket
            tvSupermarketName.text = supermarket.title
            setTime()
            ivStatus.setImageResource(supermarket.getOpenStatusDrawable())
        }
    }

    private fun setTime() {
        // Both the view lookup and the tag cast are nullable, so a missing view or tag makes this
        // a no-op.
        val tvTime: TextView? = contentView.findViewById(R.id.tv_time)
        tvTime?.let {
            (tvTime.tag as? SupermarketBean)?.let {
                tvTime.text = it.getTime() + it.getMemberTip()
                // Time type 2 draws the text in a fixed yellow.
                if (it.getTimeType() == 2) {
                    tvTime.setTextColor(Color.parseColor("#FAD13A"))
                }
                // With a countdown, the tick runs per minute or per second according to isMin.
                // Once getOverTime is zero or less, refresh is invoked and then the countdown
                // stops. Without a countdown, it is stopped.
                if (it.haveCountdown()) {
                    if (it.isMin) {
                        countdown.start()
                    } else {
                        countdown.start()
                    }
                    if (it.getOverTime() <= 0) {
                        refresh.invoke()
                        countdown.stop()
                    }
                } else {
                    countdown.stop()
                }
            }
        }
    }

    fun initParameter(bean: ProductOtherParametersBean?) {
        contentView.run {
            // Null or empty parameters hide the whole parameter group and return before
            // generateList is called.
            if (bean == null || bean.isEmpty()) {
                setGone(true, findViewById(R.id.g_parameter))
                return
            } else {
                setGone(false, findViewById(R.id.g_parameter))
            }
            // Items are joined with the default ", " separator.
            val list = bean.generateList();
            findViewById<TextView>(R.id.tv_parameter).text =
                list.joinToString(transform = { it.toString() });
        }
    }

    /**
     * 填充评论数据
     */
    @SuppressLint("SetTextI18n")
    fun initComment(result: CommentsScoreResult.CommentsScore?) {
        // A null result leaves the comment views untouched.
        result?.run {
            contentView.run {
                //总评论
                findViewById<TextView>(R.id.tv_comment_num).text =
                    context.getString(R.string.comments_total_number, totalEvaluation)
                //好评率
                val goodComment =
                    if (TextUtils.isEmpty(goodEvaluationRate)) 0.toString() else goodEvaluationRate
                // An empty rate falls back to "0"; Html.fromHtml renders the markup carried by the
                // string resource.
                findViewById<TextView>(R.id.tv_good_comments_rate).text =
                    Html.fromHtml(
                        context.getString(
                            R.string.good_comments_number,
                            goodComment
                        )
                    )
            }
        }
    }

    private fun getSkuForShow(info: RspSingleProductInfo): String {
        // One line per spec, as name, three spaces, then values joined by "; ". For example, Color
        // with Red and Blue gives "Color:   Red; Blue". A null value list leaves only the name,
        // and a null or empty spec list returns a placeholder text.
        val nameStockList = info.specificationWithStockSkus
        if (nameStockList.isNullOrEmpty()) {
            return "暂无相关信息"
        } else {
            return nameStockList.joinToString(separator = "\n", transform = {
                "${it.name}:   ${it.productStockSkus?.joinToString(separator = "; ") { 
                        it.value
                } ?: ""}"
            })
        }
    }

    /**
     * Grade badges go into the same ll_status container that initData appends to.
     */
    fun initGradeInfo(result: GradeInfoResp?) {
        PDHelper.fillGradeInfo(
            result,
            context,

            contentView.findViewById(R.id.ll_status)
        )
    }


    /**
     * Set by the owner; receives the tapped position and every image URL.
     */
    var onImgPageClick: ((pos: Int, photo: Array<String>) -> Unit)? = null

    /**
     * Draws the pager's first attached child at its laid-out size into a new bitmap, which is not
     * necessarily the page on screen. Returns null when the pager has no children.
     */
    fun getFirstBitmap(): Bitmap? {
        val child = contentView.findViewById<ViewPager>(R.id.img_pager).getChildAt(0) ?: return null
        val bitmap = Bitmap.createBitmap(child.width, child.height, Bitmap.Config.ARGB_8888)
        child.draw(Canvas(bitmap))
        return bitmap
    }

    fun onSkuSelected(sku: String?, p: RspSingleProductInfo?) {
        // A null or empty sku restores the full spec summary and the default label; otherwise the
        // chosen sku text and the selected label are shown.
        if (TextUtils.isEmpty(sku)) {
            contentView.findViewById<TextView>(R.id.tv_sku).text =
                if (p == null) "" else getSkuForShow(p)
            contentView.findViewById<TextView>(R.id.tv_choose_sku).text = "规格选择"
        } else {
            contentView.findViewById<TextView>(R.id.tv_sku).text = sku
            contentView.findViewById<TextView>(R.id.tv_choose_sku).text = "已选规格"
        }
    }

    fun destroy() {
        // Stopping the countdown ends the ticks, so setTime and refresh are no longer called for
        // this header.
        countdown.stop()
    }
}
