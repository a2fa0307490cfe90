/*
 * Stateless helpers for the product detail page that build small rows and fill or react to shop,
 * grade and activity data. createTv and line make the pieces that fillGradeInfo inserts into a
 * vertical LinearLayout. fillAddress formats a province and city into a TextView. onAddressClick
 * either opens navigation or disables the tapped view. initAct shows or hides an activity icon
 * from app-wide data.
 */
package com.zalletia.hobay.function.home.productdetail2

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.amap.api.maps2d.model.LatLng
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.productdetail.ShopInfoBean
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.function.home.productdetail2.api.ProductDetailHost
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.image.ImageLoader

object PDHelper {

    /**
     * This single params object is shared by every TextView that createTv builds, giving each a
     * full width and a 40dp height.
     */
    private val tvLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(40))

    /**
     * Built on first use and shared by every divider, it gives a 1px high, full-width line inset
     * 15dp from the left.
     */
    private val pLine by lazy {
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1).apply {
            leftMargin = getDp(15)
        }
    }

    fun createTv(text: String, @DrawableRes icon: Int, context: Context): TextView {
        return TextView(context).apply {
            layoutParams = tvLayoutParams
            setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            compoundDrawablePadding = getDp(6)
            setPadding(getDp(15), 0, getDp(15), 0)
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            textSize = 12f
            this.text = text
        }
    }

    fun createDivider(context: Context): View {
        return View(context).apply {
            layoutParams = pLine
            setBackgroundColor(ContextCompat.getColor(context, R.color.bg_divider_line))
        }
    }

    /**
     * Adds nothing for a null response or a gradeId of 1 or below. The text uses the sum of the
     * two ratios times 100, so ratios 0.3 and 0.2 pass 50 to formatAmount.
     */
    fun fillGradeInfo(resp: GradeInfoResp?, context: Context, ll: LinearLayout) {
        if (resp == null)
            return
        if (resp.gradeId <= 1)
            return

        val exclusiveNumber = resp.myCbpRatio + resp.myCommissionRatio
        val discountStr = "您的会员专属价，享受${TextFormatUtils.formatAmount(exclusiveNumber * 100)}折交易服务费"
        val innerTv = createTv(discountStr, R.drawable.ic_product_member_icon, context)

        // When the last child is tv_discount, both views go in at childCount - 2. The divider is
        // added second at the same index, so it lands before the text. For example, [a, b,
        // discount] gives index 1 and becomes [a, line, text, b, discount]. Otherwise the divider
        // and then the text are appended at the end.
        if (ll.childCount > 1) {
            val last = ll.getChildAt(ll.childCount - 1)
            if (last.id == R.id.tv_discount) {
                val index = ll.childCount - 2
                ll.addView(innerTv, index)
                ll.addView(createDivider(context), index)
                return
            }
        }
        ll.addView(createDivider(context))
        ll.addView(innerTv)
    }

    /**
     * With no store information, it passes true to setGone and leaves the text unchanged.
     */
    fun fillAddress(bean: ShopInfoBean?, tvAddress: TextView) {
        val storeinformation = bean?.storeinformation

        if (storeinformation == null) {
            setGone(true, tvAddress)
            return
        }

        fillAddress(storeinformation.provinceName, storeinformation.cityName, tvAddress, storeinformation.areaName)
    }

    fun fillAddress(provinceName: String?, cityName: String?, tvAddress: TextView, areaName: String? = "") {

        setGone(false, tvAddress)

        var result: String = ""
        // Missing names count as empty, so two null names give an empty string. Equal names show
        // the city once, and different names are joined with no separator.
        if (TextUtils.equals(provinceName ?: "", cityName ?: "")) { // 直辖市
            result = cityName ?: ""
        } else {
            result = (provinceName ?: "") + (cityName ?: "")
        }
        tvAddress.text = result
    }

    /**
     * Shows a toast when the activity is not a ProductDetailHost or has no store information yet.
     */
    fun onAddressClick(base: BaseActivity, view: View) {
        val storeinformation = base.let {
            (it as? ProductDetailHost)?.getPresenter()?.getShopInfo()?.storeinformation
        }

        if (storeinformation == null) {
            ToastUtils.showToast("获取数据失败, 请重试")
            return
        }

        if (storeinformation.lat != null && storeinformation.lon != null) {
            NavigationActivity.start(
                base,
                LatLng(storeinformation.lat, storeinformation.lon),
                storeinformation.shopName,
                storeinformation.addressDetails
            )
        } else {
            // With no coordinates, the tapped TextView is disabled and its drawables are cleared,
            // so it can't be tapped again and no longer shows an icon.
            if (view is TextView) {
                view.isEnabled = false
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * 商品详情页活动图标
     */
    fun initAct(container: ViewGroup, ivIcon: ImageView) {
        // The container is shown only when the app-wide activity data exists, has a non-empty
        // iconUrl and isShow is true. In every other case it is hidden.
        val act = App.getInstance().productIcon
        if (!act?.iconUrl.isNullOrEmpty() && act?.iconUrl != null && act.isShow) {
            setGone(false, container)
            ImageLoader.loadImage(ivIcon, act.acrossUrl)
        } else {
            setGone(true, container)
        }
    }
}
