/*
 * Fills a shop's basic-info page from a RspShopBaseInfo passed in the fragment arguments, together
 * with a company id. initData reads the parcel once, keeps it in the info field and binds every
 * view from it. The same object is read again when the shop-card view is clicked. Click handling
 * sends the user to the shop card, chat, map navigation, or closes the host activity; the company
 * id is re-read from the arguments on each click.
 */
package com.zalletia.hobay.function.shop2.intro.base

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.maps2d.model.LatLng
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.shop.RspShopBaseInfo
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.home.productdetail2.NavigationActivity
import com.zalletia.hobay.function.shop2.intro.ShopCardFrag
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import de.hdodenhof.circleimageview.CircleImageView

class BaseInfoFrag : BaseFragment() {

    /**
     * Null until initData has read the arguments; the shop-card click treats null as a load
     * failure, so clicks before binding only show a toast.
     */
    private var info: RspShopBaseInfo? = null

    override fun configViews() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_shop_base_info
    }

    /**
     * One listener serves both the shop-card text and the lead row, and tells them apart by view
     * id.
     */
    private val onClick = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.tv_shop_card -> {
                    // -1 is the sentinel for a missing id: it covers a missing argument bundle, a
                    // missing key, and a stored value of -1 alike.
                    val companyId = arguments?.getLong("args_company_id", -1L) ?: -1L
                    val info = this@BaseInfoFrag.info
                    if (companyId == -1L || info == null) {
                        ToastUtils.showToast("获取数据失败, 请重试")
                    } else {
                        ShopCardFrag.start(mBaseActivity, companyId, info.shopLogo, info.shopName)
                    }
                }
                R.id.ll_lead -> {
                    // When isAvailable is false the click is dropped silently, with no toast.
                    if (isAvailable) {
                        val companyId = arguments?.getLong("args_company_id", -1L) ?: -1L
                        if (companyId == -1L) {
                            ToastUtils.showToast("获取数据失败, 请重试")
                        } else {
                            ChatAct.start(mBaseActivity, companyId.toString())
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        // Without the parcel the host activity is finished and the method returns before any view
        // is bound or any listener is set.
        val info = arguments?.getParcelable<RspShopBaseInfo>("args_shop_base_info")
        if (info == null) {
            super.finishActivity()
            ToastUtils.showToast("获取数据出错, 请重试")
            return
        }
        this.info = info
        // Listeners are attached only after info has been stored, so the click path always sees
        // the parcel read here.
        arrayOf<View>(requireView().findViewById<LinearLayout>(R.id.ll_lead), requireView().findViewById<TextView>(R.id.tv_shop_card)).forEach {
            it.setOnClickListener(onClick)
        }
        ImageLoader.load(requireView().findViewById<CircleImageView>(R.id.iv_header), info.shopLogo)
        requireView().findViewById<TextView>(R.id.tv_name).text = info.shopName ?: ""
        // The credit icon needs both company and personal authentication; with only one of them it
        // is hidden.
        if (info.companyAuthed() && info.personalAuthed()) {
            setGone(false, requireView().findViewById<ImageView>(R.id.iv_credit))
            // 1:差 2:中等 3:良好 4:优秀 5:极好
            val grade = when (info.creditGrade) {
                // Any grade outside 1 to 5, such as 0, falls to the same icon as grade 1.
                1 -> R.drawable.ic_credit_cha
                2 -> R.drawable.ic_credit_zhong_deng
                3 -> R.drawable.ic_credit_liang_hao
                4 -> R.drawable.ic_credit_you_xiu
                5 -> R.drawable.ic_credit_ji_hao
                else -> R.drawable.ic_credit_cha
            }
            requireView().findViewById<ImageView>(R.id.iv_credit).setImageResource(grade)
        } else {
            setGone(true, requireView().findViewById<ImageView>(R.id.iv_credit))
        }
        when {
            // Company authentication is checked first, so a shop with both kinds shows only the
            // company badge.
            info.companyAuthed() -> {
                setGone(false, requireView().findViewById<ImageView>(R.id.iv_auth))
                requireView().findViewById<ImageView>(R.id.iv_auth).setImageResource(R.drawable.ic_auth_icon_company)
            }
            info.personalAuthed() -> {
                setGone(false, requireView().findViewById<ImageView>(R.id.iv_auth))
                requireView().findViewById<ImageView>(R.id.iv_auth).setImageResource(R.drawable.ic_auth_icon_personal)
            }
            else -> {
                setGone(true, requireView().findViewById<ImageView>(R.id.iv_auth))
            }
        }

        // 会员等级 1:普通 2:白银 3:黄金 4:铂金 5:钻石
        val vipLevel = when (info.type) {
            // A type outside 1 to 5 falls back to the first icon.
            1 -> R.drawable.ic_vip_level_normal
            2 -> R.drawable.ic_vip_level_bai_yiing
            3 -> R.drawable.ic_vip_level_huang_jin
            4 -> R.drawable.ic_vip_level_bojin
            5 -> R.drawable.ic_vip_level_zhuan_shi
            else -> R.drawable.ic_vip_level_normal
        }
        requireView().findViewById<ImageView>(R.id.iv_vip).setImageResource(vipLevel)

        // The date label wording switches on company authentication, while the date itself always
        // comes from createTime.
        requireView().findViewById<TextView>(R.id.tv_time_left).text = if (info.companyAuthed()) "入驻时间" else "开店时间"
        requireView().findViewById<TextView>(R.id.tv_time).text = DateUtils.formatTime(info.createTime)

        // The parts are joined with no separator and null parts become empty, so an address with
        // every part null shows as an empty string.
        val address = StringBuilder().append(info.provinceName ?: "").append(info.cityName ?: "").append(info.areaName ?: "").append(info.addressDetails
                ?: "").toString()
        requireView().findViewById<TextView>(R.id.tv_address).text = address
        // Navigation needs both coordinates. Otherwise the text is made non-clickable and loses
        // its trailing map icon.
        if (info.lat != null && info.lon != null) {
            requireView().findViewById<TextView>(R.id.tv_address).setOnClickListener {
                NavigationActivity.start(mBaseActivity, LatLng(info.lat, info.lon), info.shopName, address)
            }
            requireView().findViewById<TextView>(R.id.tv_address).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_map_icon_blue, 0)
        } else {
            requireView().findViewById<TextView>(R.id.tv_address).isClickable = false
            requireView().findViewById<TextView>(R.id.tv_address).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // 店铺评分
        val shopScoreBean = info.shopScoreBean
        // The rate string is shown as given with " %" appended; no number formatting is applied to
        // it.
        requireView().findViewById<TextView>(R.id.tv_high_praise).text = if (TextUtils.isEmpty(shopScoreBean.favorableRate)) "0.0 %" else "${shopScoreBean.favorableRate} %"
        // A null or zero score shows "-". Otherwise, for example, score 4.56 becomes "4.6" and
        // peer 0.256 becomes "26" after ×100 with %.0f. String.format uses the default locale, so
        // the decimal mark may differ.
        if (shopScoreBean.productScore == null || shopScoreBean.productScore == 0.0) {
            requireView().findViewById<TextView>(R.id.tv_des).text = "-"
        } else {
            val des = String.format("%.1f", shopScoreBean.productScore)
            // A null peer yields the literal "0.0" rather than a %.0f result.
            val pine = if (shopScoreBean.productScorePeer == null) "0.0" else String.format("%.0f", shopScoreBean.productScorePeer!! * 100)
            requireView().findViewById<TextView>(R.id.tv_des).text = getString(R.string.shop_des_score, des, pine)
        }
        // Same null-or-zero rule and formatting as the product score above.
        if (shopScoreBean.serviceScore == null || shopScoreBean.serviceScore == 0.0) {
            requireView().findViewById<TextView>(R.id.tv_service).text = "-"
        } else {
            val des = String.format("%.1f", shopScoreBean.serviceScore)
            val pine = if (shopScoreBean.serviceScorePeer == null) "0.0" else String.format("%.0f", shopScoreBean.serviceScorePeer!! * 100)
            requireView().findViewById<TextView>(R.id.tv_service).text = getString(R.string.shop_des_score, des, pine)
        }
        // Same rule again for product quality and its peer value.
        if (shopScoreBean.productQuality == null || shopScoreBean.productQuality == 0.0) {
            requireView().findViewById<TextView>(R.id.tv_quality).text = "-"
        } else {
            val des = String.format("%.1f", shopScoreBean.productQuality)
            val pine = if (shopScoreBean.productQualityPeer == null) "0.0" else String.format("%.0f", shopScoreBean.productQualityPeer!! * 100)
            requireView().findViewById<TextView>(R.id.tv_quality).text = getString(R.string.shop_des_score, des, pine)
        }

        // 掌柜
        ImageLoader.load(requireView().findViewById<CircleImageView>(R.id.iv_lead_header), info.headPortrait)
        // For nickname "A" and position "B" this gives "A(B)". An empty nickname yields an empty
        // name even when a position exists.
        val leadName = if (!TextUtils.isEmpty(info.nickname)) {
            if (TextUtils.isEmpty(info.position)) {
                info.nickname
            } else {
                "${info.nickname}(${info.position})"
            }
        } else {
            ""
        }

        requireView().findViewById<TextView>(R.id.tv_lead_name).text = leadName
        // Only personal authentication matters here; company status does not affect the name's
        // trailing icon.
        if (info.personalAuthed()) {
            requireView().findViewById<TextView>(R.id.tv_lead_name).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_auth_icon_personal, 0)
        } else {
            requireView().findViewById<TextView>(R.id.tv_lead_name).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // The top area closes the whole host activity, not just this fragment.
        requireView().findViewById<View>(R.id.topClick).setOnClickListener { finishActivity() }
    }
}
