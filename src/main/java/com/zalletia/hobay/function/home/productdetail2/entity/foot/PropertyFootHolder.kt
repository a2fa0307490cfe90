/*
 * Inflates a shop footer view into the given parent and fills it from shop info, a list of
 * certification codes and a score bean on each initData call. The constructor routes taps on the
 * shop block and the logo to the caller's listener. initData looks every view up again by id,
 * since nothing is cached. Each branch sets visibility both ways, so calling it again on the same
 * holder leaves no stale icons or badges.
 */
package com.zalletia.hobay.function.home.productdetail2.entity.foot

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.productdetail.ShopInfoBean
import com.zalletia.hobay.data.response.productdetail.ShopScoreBean
import com.zalletia.hobay.function.me.order2.OrderUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.ruffian.library.widget.RTextView

import de.hdodenhof.circleimageview.CircleImageView

class PropertyFootHolder(parent: ViewGroup, onClick: View.OnClickListener) {

    private val context = parent.context
    /**
     * attachToRoot is false, so the parent only supplies layout params and the caller must add
     * itemView to a container itself.
     */
    val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_product_property_footer, parent, false)

    init {
        // The shop block and the logo share one listener, so a caller that needs to tell them
        // apart must check the clicked view's id.
        arrayOf(itemView.findViewById<ConstraintLayout>(R.id.cl_shop), itemView.findViewById<CircleImageView>(R.id.iv_logo)).forEach { it.setOnClickListener(onClick) }
    }

    fun initData(shopInfo: ShopInfoBean?, shopScore: ShopScoreBean?, certify: MutableList<Int>) {
        val store = shopInfo?.storeinformation
        // With no store data, only the shop block and logo are hidden before returning, so every
        // other field keeps whatever an earlier call set.
        if (null == store) {
            setGone(true, itemView.findViewById<ConstraintLayout>(R.id.cl_shop), itemView.findViewById(R.id.iv_logo))
            return
        }

        // Shown again explicitly because a previous call with no store may have hidden these
        // views.
        setGone(false, itemView.findViewById<ConstraintLayout>(R.id.cl_shop), itemView.findViewById(R.id.iv_logo))

        ImageLoader.loadCompany(itemView.findViewById<CircleImageView>(R.id.iv_logo), store.shopLogo)
        itemView.findViewById<TextView>(R.id.tv_shop_name).text = store.shopName ?: ""

        //信誉等级 图标
        if (certify.contains(2) && certify.contains(1)) {
            // The credit icon appears only when certify holds both 2 and 1. shopInfo cannot be
            // null here because store was read from it, so the !! never throws. Levels 1 to 5 each
            // pick a drawable, and any other value falls back to the level 1 icon, e.g. crditLevel
            // 0 shows ic_credit_cha.
            setGone(false, itemView.findViewById<ImageView>(R.id.iv_icon_credit))
            val c = when (shopInfo!!.crditLevel) {
                1 -> R.drawable.ic_credit_cha
                2 -> R.drawable.ic_credit_zhong_deng
                3 -> R.drawable.ic_credit_liang_hao
                4 -> R.drawable.ic_credit_you_xiu
                5 -> R.drawable.ic_credit_ji_hao
                else -> R.drawable.ic_credit_cha
            }
            itemView.findViewById<ImageView>(R.id.iv_icon_credit).setImageResource(c)
        } else {
            setGone(true, itemView.findViewById<ImageView>(R.id.iv_icon_credit))
        }

        //类型
        if (certify.contains(2)) {
            // Code 2 is checked first, so a list holding both 1 and 2 shows the company icon; with
            // neither code the icon is hidden.
            setGone(false, itemView.findViewById<ImageView>(R.id.iv_icon_company))
            itemView.findViewById<ImageView>(R.id.iv_icon_company).setImageResource(R.drawable.ic_auth_icon_company)
        } else if (certify.contains(1)) {
            setGone(false, itemView.findViewById<ImageView>(R.id.iv_icon_company))
            itemView.findViewById<ImageView>(R.id.iv_icon_company).setImageResource(R.drawable.ic_auth_icon_personal)
        } else {
            setGone(true, itemView.findViewById<ImageView>(R.id.iv_icon_company))
        }

        //设置会员
        val v = when (shopInfo!!.memberLevel) {
            1 -> R.drawable.ic_vip_level_normal
            2 -> R.drawable.ic_vip_level_bai_yiing
            3 -> R.drawable.ic_vip_level_huang_jin
            4 -> R.drawable.ic_vip_level_bojin
            5 -> R.drawable.ic_vip_level_zhuan_shi
            else -> R.drawable.ic_vip_level_normal
        }
        itemView.findViewById<ImageView>(R.id.iv_icon_personal).setImageResource(v)

        //数量处理
        itemView.findViewById<TextView>(R.id.tv_fans).text = "粉丝 " + shopInfo.fansStr
        itemView.findViewById<TextView>(R.id.tv_goods).text = "商品 " + shopInfo.productNumStr

        //用户头像名称
        ImageLoader.load(itemView.findViewById<CircleImageView>(R.id.iv_header), shopInfo.headPortrait)
        itemView.findViewById<TextView>(R.id.tv_name).text = shopInfo.nickname
        itemView.findViewById<TextView>(R.id.tv_position).text = shopInfo.position

        // A score that is null or exactly 0.0 shows "-" and hides its level badge. Otherwise the
        // score is formatted to one decimal, e.g. 4.56 becomes "4.6". Label and value are passed
        // into the color_999_space_red string and rendered through Html.fromHtml. The badge text
        // comes from OrderUtils.getDiscountLevel applied to the matching peer value.
        if (null != shopScore?.productScore && shopScore.productScore != 0.0) {
            itemView.findViewById<TextView>(R.id.tv_good_des).text = Html.fromHtml(context.getString(R.string.color_999_space_red, "商品描述", String.format("%.1f", shopScore.productScore)))
            setGone(false, itemView.findViewById<RTextView>(R.id.tv_des_level))
            itemView.findViewById<RTextView>(R.id.tv_des_level).text = OrderUtils.getDiscountLevel(shopScore.productScorePeer)
        } else {
            itemView.findViewById<TextView>(R.id.tv_good_des).text = Html.fromHtml(context.getString(R.string.color_999_space_red, "商品描述", "-"))
            setGone(true, itemView.findViewById<RTextView>(R.id.tv_des_level))
        }
        // Same rule as the description score, applied to serviceScore and its peer value
        // serviceScorePeer.
        if (null != shopScore?.serviceScore && shopScore.serviceScore != 0.0) {
            itemView.findViewById<TextView>(R.id.tv_attitude).text = Html.fromHtml(context.getString(R.string.color_999_space_red, "商家态度", String.format("%.1f", shopScore.serviceScore)))
            setGone(false, itemView.findViewById<RTextView>(R.id.tv_attitude_level))
            itemView.findViewById<RTextView>(R.id.tv_attitude_level).text = OrderUtils.getDiscountLevel(shopScore.serviceScorePeer)
        } else {
            itemView.findViewById<TextView>(R.id.tv_attitude).text = Html.fromHtml(context.getString(R.string.color_999_space_red, "商家态度", "-"))
            setGone(true, itemView.findViewById<RTextView>(R.id.tv_attitude_level))
        }
        // Same rule again for productQuality, with productQualityPeer feeding the quality badge.
        if (null != shopScore?.productQuality && shopScore.productQuality != 0.0) {
            itemView.findViewById<TextView>(R.id.tv_quality).text = Html.fromHtml(context.getString(R.string.color_999_space_red, "商品质量", String.format("%.1f", shopScore.productQuality)))
            setGone(false, itemView.findViewById<RTextView>(R.id.tv_quality_level))
            itemView.findViewById<RTextView>(R.id.tv_quality_level).text = OrderUtils.getDiscountLevel(shopScore.productQualityPeer)
        } else {
            itemView.findViewById<TextView>(R.id.tv_quality).text = Html.fromHtml(context.getString(R.string.color_999_space_red, "商品质量", "-"))
            setGone(true, itemView.findViewById<RTextView>(R.id.tv_quality_level))
        }
    }
}
