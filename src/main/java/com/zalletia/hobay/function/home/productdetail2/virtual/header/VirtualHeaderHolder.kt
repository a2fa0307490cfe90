/*
 * Builds and fills the header of a product detail page for virtual and service goods, around one
 * inflated layout exposed as contentView. The constructor inflates the layout, routes taps on six
 * header views to one shared listener, and wires the comment list to a ProductPropertyAdapter
 * whose item taps report an id through itemClickListener. The page then pushes data in separately:
 * fillData for the product itself, fillShopInfo for the seller block, fillComment and initComment
 * for reviews, and fillGradeInfo for an extra status row. All of these write into the same
 * contentView, and fillData, fillGradeInfo and the discount row all add children to ll_status.
 */
package com.zalletia.hobay.function.home.productdetail2.virtual.header

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo
import com.zalletia.hobay.data.response.productdetail.ShopInfoBean
import com.zalletia.hobay.data.response.productdetail.ShopScoreBean
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.function.home.productdetail2.PDHelper
import com.zalletia.hobay.function.home.productdetail2.comment.ProductPropertyAdapter
import com.zalletia.hobay.function.home.search.goodlist.SquareImageView
import com.zalletia.hobay.function.me.order2.OrderUtils
import com.zalletia.hobay.function.publishproduct.ProductCategory
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getSp
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.tv.PriceFormatter
import com.zalletia.hobay.view.tv.PriceTextViewKT
import com.ruffian.library.widget.RTextView

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Inflates with attachToRoot false, so the caller must add contentView to a parent itself; parent
 * is only used for its context and layout params.
 */
class VirtualHeaderHolder(parent: ViewGroup, onHeadClick: View.OnClickListener) {
    val contentView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_product_virtual_header, parent, false)
    val context: Context = parent.context

    /**
     * Set by the owner to receive the id of a tapped comment item; it may stay null.
     */
    var itemClickListener:((id: Long)->Unit)? = null

    /**
     * Starts with no data; fillComment later supplies the list.
     */
    private val adapter: ProductPropertyAdapter = ProductPropertyAdapter(null)

    init {

        val v = contentView
        v.findViewById<TextView>(R.id.tv_more).text = "详情介绍"
        //原价显示删除线
        v.findViewById<TextView>(R.id.tv_old_price2).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // All six views share onHeadClick, so that listener has to tell them apart by view id.
        arrayOf<View>(
                v.findViewById(R.id.iv_top),
                v.findViewById<TextView>(R.id.tv_address),
                v.findViewById<LinearLayout>(R.id.ll_comment),
                v.findViewById<ConstraintLayout>(R.id.cl_shop),
                v.findViewById<CircleImageView>(R.id.iv_logo),
                v.findViewById<View>(R.id.supermarket_frag)
        ).forEach {
            it.setOnClickListener(onHeadClick)
        }

        // A tap whose item or id resolves to null shows an error toast instead of invoking
        // itemClickListener.
        adapter.setOnItemClickListener{adp, _, pos->
            (adp as? ProductPropertyAdapter)?.getItem(pos)?.id?.also{
                itemClickListener?.invoke(it)
            } ?: run {
                ToastUtils.showToast("获取数据失败, 请重试")
            }
        }

        v.findViewById<RecyclerView>(R.id.rv_comment).layoutManager = LinearLayoutManager(context)
        v.findViewById<RecyclerView>(R.id.rv_comment).adapter = adapter

        // The activity banner views are set up once here rather than on every fill, since they
        // don't depend on product data.
        PDHelper.initAct(v.findViewById<ConstraintLayout>(R.id.cl_act), v.findViewById<ImageView>(R.id.iv_act))

    }

    /**
     * Fills the main product block from p. certify holds certification codes: 2 selects the
     * company badge and wins over 1, which selects the personal badge. shopInfo is only used for
     * the address row. Pricing takes one of two paths, service goods or all others, and each path
     * has its own discounted and undiscounted case.
     */
    fun fillData(p: RspSingleProductInfo, certify: List<Int>, shopInfo: ShopInfoBean?) {
        val v = contentView

        // The sold-out overlay lives in a ViewStub, so it is only inflated for sold-out products.
        if (p.isSoldOut) {
            v.findViewById<ViewStub>(R.id.vs_sold_out).inflate()
        }

        //设置头部图片
        val imageUrl = p.productImages?.let { if (it.isNotEmpty()) it[0].imageUrl else null }
        // Only the first product image is shown; with a null or empty image list, null is passed
        // to the loader.
        ImageLoader.loadImage(v.findViewById<SquareImageView>(R.id.iv_top), imageUrl)
        v.findViewById<TextView>(R.id.tv_title).text = p.title ?: ""

        val productStocts = p.productStocts

        //设置服务产品的价格
        val isService = p.firstCategory == ProductCategory.SERVICE.code
        // For services the large price is the prepaid amount taken from the first stock entry, and
        // tv_old_price carries the full total beneath it.
        if (isService) {
            setGone(false, v.findViewById<TextView>(R.id.tv_old_price))
            if (!productStocts.isNullOrEmpty()) {
                val str2 = "预付款: "
                val spannableString = SpannableString(str2)
                // Both spans cover only the label text, so the formatted amount appended after it
                // keeps the view's own color and size.
                spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_666666)),
                        0, spannableString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val sStr = PriceFormatter(productStocts[0].price, p.productType).format()
                spannableString.setSpan(
                        AbsoluteSizeSpan(12.getSp()),
                        0, spannableString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val result = SpannableStringBuilder().append(spannableString).append(sStr)
                v.findViewById<PriceTextViewKT>(R.id.tv_price).text = result
                v.findViewById<PriceTextViewKT>(R.id.tv_price)
                        .typeface = TextFormatUtils.getIconTypeface()
            } else {
                v.findViewById<PriceTextViewKT>(R.id.tv_price).text = ""
            }

            val tvOldPriceView = v.findViewById<TextView>(R.id.tv_old_price)
            // getDPrice returns null when there is no discounted price, and that null selects the
            // undiscounted branch below.
            val dPrice = p.discount?.getDPrice(p.price)
            if (dPrice == null) {
                setGone(true, v.findViewById<TextView>(R.id.tv_old_price2))
                tvOldPriceView.text = "总价: ${PriceFormatter(p.price, p.productType).format()}"
                tvOldPriceView.typeface = TextFormatUtils.getIconTypeface()
            } else {
                // With a discount, the total shows the discounted price and tv_old_price2 shows
                // the original price, struck through by the flag set in init.
                setGone(false, v.findViewById<TextView>(R.id.tv_old_price2))
                tvOldPriceView.text = "总价: ${PriceFormatter(dPrice, p.productType).format()}"
                tvOldPriceView.typeface = TextFormatUtils.getIconTypeface()

                v.findViewById<TextView>(R.id.tv_old_price2)
                        .text = TextFormatUtils.formatNumber(p.price, true)
            }
            //其他普通产品的价格
        } else {
            // For non-service goods tv_old_price is not used, and the discounted price, when
            // present, takes the main price slot.
            setGone(true, v.findViewById<TextView>(R.id.tv_old_price))
            val dPrice = p.discount?.getDPrice(p.price)
            if (dPrice == null) {
                setGone(true, v.findViewById<TextView>(R.id.tv_old_price2))
                v.findViewById<PriceTextViewKT>(R.id.tv_price).infoPrice(
                        p.price,
                        p.productType
                )
            } else {
                setGone(false, v.findViewById<TextView>(R.id.tv_old_price2))
                v.findViewById<PriceTextViewKT>(R.id.tv_price).infoPrice(
                        dPrice,
                        p.productType
                )
                v.findViewById<TextView>(R.id.tv_old_price2)
                        .text = (TextFormatUtils.formatNumber(p.price, true))
            }
        }
        // A limit of zero or below means there is no purchase limit, so the limit label is toggled
        // off.
        if (p.limitBuyQty <= 0) {
            setGone(true, v.findViewById<TextView>(R.id.tv_limit))
        } else {
            setGone(false, v.findViewById<TextView>(R.id.tv_limit))
            v.findViewById<TextView>(R.id.tv_limit).text = p.limitText
        }
        v.findViewById<TextView>(R.id.tv_renqi).text = context.getString(R.string.renqi, p.renqi)
        // Stock comes only from the first stock entry and is clamped at zero, so usableQty -3
        // shows as 0, and a null or empty list also shows 0.
        val usableQty = if (!productStocts.isNullOrEmpty()) {
            if (productStocts[0].usableQty>0) productStocts[0].usableQty else 0
        } else 0
        v.findViewById<TextView>(R.id.tv_pinkage).text = "库存 : $usableQty"

        v.findViewById<TextView>(R.id.tv_address).let {
            PDHelper.fillAddress(shopInfo, it)
        }
        //有经纬度时地址可点击
        if (shopInfo?.storeinformation?.lat != null && shopInfo.storeinformation?.lon != null) {
            v.findViewById<TextView>(R.id.tv_address).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_location_gray, 0)
            v.findViewById<TextView>(R.id.tv_address).isEnabled = true
        } else {
            v.findViewById<TextView>(R.id.tv_address).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            v.findViewById<TextView>(R.id.tv_address).isEnabled = false
        }

        //解析产品认证服务
        var authImageId = -1
        var authText = ""

        // The -1 sentinel means no badge; with certify [1, 2] the company text and icon are chosen
        // because 2 is checked first.
        if (certify.contains(2)) {
            authImageId = R.drawable.ic_product_auth_company_icon//已完成企业认证
            authText = "已完成企业认证"
        } else if (certify.contains(1)) {
            authImageId = R.drawable.ic_product_auth_personal_icon
            authText = "已完成个人认证"
        }
        if (authImageId != -1) {
            v.findViewById<LinearLayout>(R.id.ll_status)
                    .addView(PDHelper.createTv(authText, authImageId,context))
        }
        //红包优惠券相关认证
        if (p.firstCategory == 2) {
            val cardType = p.cardType
            val productType = "该商品为${when (cardType) {
                1 ->context.getString(R.string.money_volume)
                2 -> context.getString(R.string.tuan_volume)
                else -> context.getString(R.string.experience_volume)
            }}"

            v.findViewById<LinearLayout>(R.id.ll_status).addView(PDHelper.createDivider(context))
            v.findViewById<LinearLayout>(R.id.ll_status)
                    .addView(PDHelper.createTv(productType, R.drawable.ic_product_cart_type_icon,context))
        }
        // A discount adds a time-window row with begin and end formatted as month-day hour:minute,
        // with a divider placed before it.
        p.discount?.let { discount ->
            var saleTip = "限时特卖 ${DateUtils.formatDate(discount.beginTime, "MM-dd HH:mm")}"
            saleTip += " 至 ${DateUtils.formatDate(discount.endTime, "MM-dd HH:mm")}"
            v.findViewById<LinearLayout>(R.id.ll_status).addView(PDHelper.createDivider(context))
            val discountTv = PDHelper.createTv(saleTip, R.drawable.ic_product_sale_icon,context)
            // The id lets other code find this row later by R.id.tv_discount.
            discountTv.id = R.id.tv_discount
            v.findViewById<LinearLayout>(R.id.ll_status).addView(discountTv)
        }

        //其他通用配置
        v.findViewById<TextView>(R.id.tv_des).text = p.description ?: ""

        //加入超市信息
        fillSupermarket(p)

    }

    /**
     * The supermarket block is only touched when the product has joined one; otherwise its
     * visibility is left as the layout sets it.
     */
    fun fillSupermarket(info: RspSingleProductInfo) {
        if (info.isJoinSupermarket){
            setGone(false, contentView.findViewById<View>(R.id.supermarket_frag))
            contentView.findViewById<TextView>(R.id.tv_supermarket_name).text = info.storage.title
        }
    }

    /**
     * A null or empty list toggles the comment RecyclerView off and leaves the adapter's old data
     * in place; otherwise it replaces the adapter's data.
     */
    fun fillComment(comment: List<CommentaryListRes>?){
        if (comment.isNullOrEmpty()){
            setGone(true, contentView.findViewById<RecyclerView>(R.id.rv_comment))
        }else{
            setGone(false, contentView.findViewById<RecyclerView>(R.id.rv_comment))
            adapter.setNewData(comment)
        }
    }

    /**
     * Fills the seller block. Without shopInfo or its storeinformation, the shop block and logo
     * are toggled off and nothing else is written. certify uses the same codes as in fillData.
     */
    fun fillShopInfo(shopInfo: ShopInfoBean?, shopScore: ShopScoreBean?, certify: List<Int>) {
        val v  = contentView
        val storeinformation = shopInfo?.storeinformation

        if (shopInfo == null || storeinformation == null){
            setGone(true, v.findViewById<ConstraintLayout>(R.id.cl_shop), v.findViewById<CircleImageView>(R.id.iv_logo))
            return
        }

        setGone(false, v.findViewById<ConstraintLayout>(R.id.cl_shop), v.findViewById<CircleImageView>(R.id.iv_logo))
        ImageLoader.loadCompany(v.findViewById<CircleImageView>(R.id.iv_logo), storeinformation.shopLogo)
        v.findViewById<TextView>(R.id.tv_shop_name).text = storeinformation.shopName ?: ""
        //渲染信用等级, 个人认证/企业认证, 会员级别三个小图标,
        if (certify.contains(2) && certify.contains(1)) {
            setGone(false, v.findViewById<ImageView>(R.id.iv_icon_credit))
            when (shopInfo.crditLevel) {
                1 -> v.findViewById<ImageView>(R.id.iv_icon_credit).setImageResource(R.drawable.ic_credit_cha)
                2 -> v.findViewById<ImageView>(R.id.iv_icon_credit).setImageResource(R.drawable.ic_credit_zhong_deng)
                3 -> v.findViewById<ImageView>(R.id.iv_icon_credit).setImageResource(R.drawable.ic_credit_liang_hao)
                4 -> v.findViewById<ImageView>(R.id.iv_icon_credit).setImageResource(R.drawable.ic_credit_you_xiu)
                5 -> v.findViewById<ImageView>(R.id.iv_icon_credit).setImageResource(R.drawable.ic_credit_ji_hao)
                else -> v.findViewById<ImageView>(R.id.iv_icon_credit).setImageResource(R.drawable.ic_credit_cha)
            }
        } else {
            setGone(true, v.findViewById<ImageView>(R.id.iv_icon_credit))
        }

        //企业,个人证书
        if (certify.contains(2)) {
            setGone(false, v.findViewById<ImageView>(R.id.iv_icon_company))
            v.findViewById<ImageView>(R.id.iv_icon_company).setImageResource(R.drawable.ic_auth_icon_company)
        } else if (certify.contains(1)) {
            setGone(false, v.findViewById<ImageView>(R.id.iv_icon_company))
            v.findViewById<ImageView>(R.id.iv_icon_company).setImageResource(R.drawable.ic_auth_icon_personal)
        } else {
            setGone(true, v.findViewById<ImageView>(R.id.iv_icon_company))
        }

        //会员等级
        when (shopInfo.memberLevel) {
            1 -> v.findViewById<ImageView>(R.id.iv_icon_personal).setImageResource(R.drawable.ic_vip_level_normal)
            2 -> v.findViewById<ImageView>(R.id.iv_icon_personal).setImageResource(R.drawable.ic_vip_level_bai_yiing)
            3 -> v.findViewById<ImageView>(R.id.iv_icon_personal).setImageResource(R.drawable.ic_vip_level_huang_jin)
            4 -> v.findViewById<ImageView>(R.id.iv_icon_personal).setImageResource(R.drawable.ic_vip_level_bojin)
            5 -> v.findViewById<ImageView>(R.id.iv_icon_personal).setImageResource(R.drawable.ic_vip_level_zhuan_shi)
            else -> v.findViewById<ImageView>(R.id.iv_icon_personal).setImageResource(R.drawable.ic_vip_level_normal)
        }

        //渲染粉丝/商品数量
        v.findViewById<TextView>(R.id.tv_fans).text = "粉丝 ${shopInfo.fansStr}"
        v.findViewById<TextView>(R.id.tv_goods).text = "商品 ${shopInfo.productNumStr}"

        //渲染个人信息和职位
        ImageLoader.load(v.findViewById<CircleImageView>(R.id.iv_header), shopInfo.headPortrait)
        v.findViewById<TextView>(R.id.tv_name).text = shopInfo.nickname
        v.findViewById<TextView>(R.id.tv_position).text = shopInfo.position

        // A null or 0.0 score counts as no score: the row shows "-" and its peer-level badge is
        // toggled off. Otherwise the score gets one decimal, so 4.75 shows as 4.8, and the badge
        // text comes from the matching peer value.
        if (shopScore?.productScore != null && shopScore.productScore != 0.0) {
            v.findViewById<TextView>(R.id.tv_good_des).text = Html.fromHtml(context.getString(R.string.color_999_space_red, "商品描述", String.format("%.1f", shopScore.productScore)))
            setGone(false, v.findViewById<RTextView>(R.id.tv_des_level))
            v.findViewById<RTextView>(R.id.tv_des_level).text = OrderUtils.getDiscountLevel(shopScore.productScorePeer)
        } else {
            v.findViewById<TextView>(R.id.tv_good_des).text = Html.fromHtml(context.getString(R.string.color_999_space_red, "商品描述", "-"))
            setGone(true, v.findViewById<RTextView>(R.id.tv_des_level))
        }

        // Same rule as the description score, applied to serviceScore and serviceScorePeer.
        if (shopScore?.serviceScore != null && shopScore.serviceScore != 0.0) {
            v.findViewById<TextView>(R.id.tv_attitude).text = Html.fromHtml(context.getString(R.string.color_999_space_red, "商家态度", String.format("%.1f", shopScore.serviceScore)))
            setGone(false, v.findViewById<RTextView>(R.id.tv_attitude_level))
            v.findViewById<RTextView>(R.id.tv_attitude_level).text = OrderUtils.getDiscountLevel(shopScore.serviceScorePeer)
        } else {
            v.findViewById<TextView>(R.id.tv_attitude).text = Html.fromHtml(context.getString(R.string.color_999_space_red, "商家态度", "-"))
            setGone(true, v.findViewById<RTextView>(R.id.tv_attitude_level))
        }

        // Same rule again, applied to productQuality and productQualityPeer.
        if (shopScore?.productQuality != null && shopScore.productQuality != 0.0) {
            v.findViewById<TextView>(R.id.tv_quality).text = Html.fromHtml(context.getString(R.string.color_999_space_red, "商品质量", String.format("%.1f", shopScore.productQuality)))
            setGone(false, v.findViewById<RTextView>(R.id.tv_quality_level))
            v.findViewById<RTextView>(R.id.tv_quality_level).text = OrderUtils.getDiscountLevel(shopScore.productQualityPeer)
        } else {
            v.findViewById<TextView>(R.id.tv_quality).text = Html.fromHtml(context.getString(R.string.color_999_space_red, "商品质量", "-"))
            setGone(true, v.findViewById<RTextView>(R.id.tv_quality_level))
        }
    }

    /**
     * A null score leaves both review labels untouched.
     */
    fun initComment(score: CommentsScoreResult.CommentsScore?){
        score?: return
        contentView.findViewById<TextView>(R.id.tv_comment_num).text = context.getString(R.string.comments_total_number,score.totalEvaluation)
        // An empty or null good-rate string shows as "0" rather than leaving the placeholder in
        // the format string blank.
        val rate = if (TextUtils.isEmpty(score.goodEvaluationRate)) 0.toString() else score.goodEvaluationRate
        contentView.findViewById<TextView>(R.id.tv_good_comments_rate).text = Html.fromHtml(context.getString(R.string.good_comments_number, rate))
    }

    /**
     * Delegates entirely to PDHelper, which receives the same ll_status container that fillData
     * adds its rows to.
     */
    fun fillGradeInfo(resp: GradeInfoResp?) {
        PDHelper.fillGradeInfo(resp,context,contentView.findViewById<LinearLayout>(R.id.ll_status))
    }
    /**
     * Draws the header image view as it looks now into a new ARGB_8888 bitmap of the view's
     * current width and height, so the result depends on the view having been laid out.
     */
    fun getFirstBitmap(): Bitmap? {
        val iv = contentView.findViewById<SquareImageView>(R.id.iv_top)
        val bitmap = Bitmap.createBitmap(iv.width, iv.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        iv.draw(canvas)
        return bitmap
    }
}
