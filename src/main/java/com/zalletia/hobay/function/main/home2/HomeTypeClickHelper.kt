/*
 * Turns home-screen items into navigation: each item carries an integer type code that a `when`
 * maps to the screen to open, and any code it does not recognise shows a toast instead.
 * `commonClick` handles `CustomizeResp` items, and `onClick` handles `ServiceResponse` entries
 * with its own separate numbering. `setVF` wires a `ViewFlipper2` to a list of broadcast items so
 * that tapping the flipper routes the currently shown item through `commonClick`. `setIVTag` and
 * the animation check in `setVF` use view state as a marker, so repeated binds of the same view
 * skip work already done.
 */
package com.zalletia.hobay.function.main.home2

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.main.HomeBroadcastResp
import com.zalletia.hobay.data.response.main.home.CustomizeResp
import com.zalletia.hobay.data.response.main.home.ServiceResponse
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.flutter.FlutterConstant
import com.zalletia.hobay.function.application.act.info.ActInfoFragment
import com.zalletia.hobay.function.application.act.list.ActListFragmentKT
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag
import com.zalletia.hobay.function.application.auction.list.AuctionListFragKT
import com.zalletia.hobay.function.application.buassociataion.BusinessAssociationActivity
import com.zalletia.hobay.function.application.debt.DebtHomeActivity
import com.zalletia.hobay.function.application.familyBuy.FamilyBuyHomeActivity
import com.zalletia.hobay.function.application.gift.GiftHomeActivity
import com.zalletia.hobay.function.application.salaryoffset.company.SalaryOffsetCompanyAct
import com.zalletia.hobay.function.application.zero.b.HaggleHomeFragment
import com.zalletia.hobay.function.handelsdelegation.deallist.DealMainActivity
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity
import com.zalletia.hobay.function.home.discount.DiscountFragment
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.producttype.ProductCategoryFragment
import com.zalletia.hobay.function.home.search.goodlist.GoodListActivity
import com.zalletia.hobay.function.home.taskcenter.page.TaskCenterFragment
import com.zalletia.hobay.function.home.voucher.VoucherCenterListFrag
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeActKT
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragment
import com.zalletia.hobay.function.webview.WebUrls
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.view.ViewFlipper2

class HomeTypeClickHelper {
    /**
     * Does nothing for a null item or a type of null or 0. Types 3, 4 and 19 are accepted but open
     * nothing, and any other unlisted type, such as 20, falls through to a toast.
     */
    fun commonClick(resp: CustomizeResp?, act: BaseActivity) {
        val integer = resp?.type
        if (resp == null || integer == null || integer == 0) {
            return
        }
        when {
            integer == 1 -> ProductDetailAct.start(act, resp.sourceId)
            integer == 2 -> ShopHomeAct.start(act, resp.sourceId)
            integer == 5 -> DealMainActivity.start(act)
            integer == 6 -> DealDetailActivity.start(act, resp.sourceId)
            integer == 7 -> AuctionListFragKT.start(act)
            integer == 8 -> AuctionDetailFrag.start(act, resp.sourceId)
            integer == 9 -> ActListFragmentKT.start(act)
            integer == 10 -> ActInfoFragment.start(act, resp.sourceId)
            // Link items open the item's own `link`, whereas type 18 builds its address from
            // `sourceId` through `WebUrls`.
            integer == 11 -> WebViewActKT.start(act, resp.link, "")
            integer == 12 -> act.openFragment(act.getString(R.string.discount), DiscountFragment::class.java)
            integer == 13 -> HaggleHomeFragment.start(act)
            integer == 14 -> SupermarketHomeActKT.start(act)
            integer == 15 -> SupermarketInfoFragment.start(act, resp.sourceId)
            integer == 16 -> FlutterBoostActKT.start(act, FlutterConstant.instance.SWAP)
            // Swap products need both ids, so this is the only branch that reads `swapProductId`.
            integer == 17 -> ProductDetailAct.startSwap(act, resp.swapProductId, resp.sourceId)
            integer == 18 -> WebViewActKT.start(act, WebUrls.helpDetailUrl(resp.sourceId.toString()))
            integer == 3 || integer == 4 || integer == 19 -> {
                // these types are ignored
            }
            else -> {
                ToastUtils.showToast("暂不支持,请升级最新版本")
            }
        }
    }
    /**
     * The image tag marks the view as already set, so only the first call applies an image. For
     * example, calling with resource A and then resource B leaves A shown, because B is skipped
     * once the tag is non-null.
     */
    fun setIVTag(iv: ImageView, @DrawableRes resId: Int) {
        if (iv.tag == null) {
            iv.setImageResource(resId)
            iv.tag= resId;
        }
    }
    fun setVF(vf: ViewFlipper2, data: List<HomeBroadcastResp>?, act: BaseActivity, click: (()->Unit)? = null) {
        // A null `inAnimation` means this flipper has not been set up yet, so the animations load
        // only once per view.
        if (vf.inAnimation == null) {
            vf.inAnimation = AnimationUtils.loadAnimation(vf.context, R.anim.push_up_in)
            vf.outAnimation = AnimationUtils.loadAnimation(vf.context, R.anim.push_up_out)
        }
        // With null data the flipper keeps whatever adapter, click listener and flipping state it
        // had before.
        if (data != null) {
            vf.setItemCount(data.size, object : ViewFlipper2.AnimAdapter {
                override fun getView(vg: ViewGroup): View {
                    return LayoutInflater.from(vg.context).inflate(R.layout.item_auction_list_vf, vg, false)
                }

                override fun nextView(view: View, index: Int, firstLoad : Boolean) {
                    // `getOrNull` leaves the recycled view unchanged when the index is outside the
                    // list.
                    val resp =data.getOrNull(index);
                    if (resp != null) {
                        view.findViewById<TextView>(R.id.tv_flag).text = resp.label
                        view.findViewById<TextView>(R.id.tv_title).text = resp.content
                    }
                }
            })
            // The listener reads `currentIndex` at tap time, so the item opened is whichever one
            // is visible at that moment. The optional `click` callback always runs first, even
            // when no item is found.
            vf.setOnClickListener {
                click?.invoke()
                val resp =data.getOrNull(vf.currentIndex)
                // The cast succeeds only when the broadcast item is a `CustomizeResp`. A null item
                // from an out-of-range index passes the cast and makes `commonClick` return at
                // once.
                commonClick(resp as CustomizeResp?, act)
            }
            startVF(vf, data)
        }
    }

    /**
     * Flips only when there are two or more items. A single item or an empty list stops the
     * flipper, so one entry stays static instead of animating in place.
     */
    fun startVF(vf: ViewFlipper2, data: List<HomeBroadcastResp>) {
        if (data.size > 1) {
            vf.startFlipping()
        } else {
            vf.stopFlipping()
        }
    }

    /**
     * Uses its own type numbering, separate from `commonClick`. Here type 2 has no branch and
     * reaches the toast, as does any value above 18.
     */
    fun onClick(it: ServiceResponse, act: BaseActivity)  {
        when (it.type) {
            1 -> {
                // The extras pass the tag id, the title and a fixed enter type of 103 to the goods
                // list screen.
                val intent = Intent(act, GoodListActivity::class.java)
                intent.putExtra("args_tag_id", it.id)
                intent.putExtra("title", it.name)
                intent.putExtra("good_list_enter_type", 103)
                act.startActivity(intent)
            }
            3 -> {
                App.logUmengEvent("Home-Barter_group")
                DealMainActivity.start(act)
            }
            4 -> {
                App.logUmengEvent("Home-Activity_Yi")
                ActListFragmentKT.start(act)
            }
            5 -> {
                act.openFragment(act.getString(R.string.discount), DiscountFragment::class.java)
            }
            6 -> {
                App.logUmengEvent("Home-Premium_Product_Exchange")
                AuctionListFragKT.start(act)
            }
            7 -> {
                TaskCenterFragment.start(act)
            }
            8 -> {
                App.logUmengEvent("Home-Classifi_Cation")
                act.openFragment(act.getString(R.string.find_classification), ProductCategoryFragment::class.java)
            }
            9 -> {
                App.logUmengEvent("Home-Family_Purchase")
                // The event is logged before the availability check, so it is recorded even when
                // `isAvailable()` is false and nothing opens. The same order applies to types 10
                // and 14.
                if(act.isAvailable())
                    act.startActivity(Intent(act, FamilyBuyHomeActivity::class.java))
            }
            10 -> {
                App.logUmengEvent("Home-Offset_Salary")
                if(act.isAvailable())
                    SalaryOffsetCompanyAct.start(act)
            }
            11 -> {
                WebViewActKT.start(act, it.linkUrl, it.name)
            }
            12 -> {
                App.logUmengEvent("Home-Business_Association")
                act.startActivity(Intent(act, BusinessAssociationActivity::class.java))
            }
            13 -> {
                // Unlike the other gated branches, type 13 logs no event before its availability
                // check.
                if(act.isAvailable())
                    act.startActivity(Intent(act, GiftHomeActivity::class.java))
            }
            14 -> {
                App.logUmengEvent("Home-Debt_Free")
                if(act.isAvailable())
                    act.startActivity(Intent(act, DebtHomeActivity::class.java))
            }
            15 -> {
                act.openFragment(act.getString(R.string.vouchercenter), VoucherCenterListFrag::class.java)
            }
            16 -> {
                App.logUmengEvent("Home-Bargain")
                HaggleHomeFragment.start(act)
            }
            17 -> {
                App.logUmengEvent("Home-Business_Super")
                SupermarketHomeActKT.start(act)
            }
            18 -> {
                App.logUmengEvent("Home-Exchange_Area")
                FlutterBoostActKT.start(act, FlutterConstant.instance.SWAP)
            }
            else -> {
                // Reached for every type without a branch above, including type 2.
                ToastUtils.showToast("未知错误， 请升级新版本查看")
            }
        }
    }
}
