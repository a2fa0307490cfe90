/*
 * Everything the home tab shows, gathered in one object that Home2Presenter fills section by
 * section as the requests come back and hands whole to every section adapter. Each field keeps its
 * last value until a newer response replaces it; null means the section has not loaded (or came
 * back empty), and the adapters hide the section then.
 */
package com.zalletia.hobay.function.main.home2

import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.data.response.main.HomeBroadcastResp
import com.zalletia.hobay.data.response.main.HomePicResp
import com.zalletia.hobay.data.response.main.home.AuctionBannerResp
import com.zalletia.hobay.data.response.main.home.CompanyWantResp
import com.zalletia.hobay.data.response.main.home.CustomizeResp
import com.zalletia.hobay.data.response.main.home.DelegationResp
import com.zalletia.hobay.data.response.main.home.HomeProductResp
import com.zalletia.hobay.data.response.main.home.NewProductResp
import com.zalletia.hobay.data.response.main.home.ProductGood
import com.zalletia.hobay.data.response.main.home.ServiceResponse
import com.zalletia.hobay.data.response.main.home.SwapResp
import com.zalletia.hobay.data.response.productdetail.CashProductBean
import com.zalletia.hobay.data.response.supermarket.SupermarketBean

class Home2Bean {
    /** Top banner pictures. */
    var banners: List<CustomizeResp>? = null
    /** The home pictures: minor banner, navigation bar background, template head and background. */
    var pics: HomePicResp? = null
    /** Service tags shown in the paged icon grid of the top block. */
    var types: List<ServiceResponse>? = null
    /** Broadcast lines of the notice flipper. */
    var notices: List<HomeBroadcastResp>? = null
    /** Hot swap offers (three per page of the swap query). */
    var swapList: List<SwapResp>? = null
    /** Cash products. */
    var cashProducts: List<CashProductBean>? = null
    /** The supermarket activity card. */
    var supermarket: SupermarketBean? = null
    /** Selected new products. */
    var products: List<NewProductResp>? = null
    /** Picture templates of the customize section. */
    var customizeList: List<CustomizeResp>? = null
    /** The auction section: its picture and the running auctions. */
    var auctionBanner: AuctionBannerResp? = null
    /** The barter group (trade delegation) card. */
    var delegation: DelegationResp? = null
    /** The activity card. */
    var act: ActInfoResponse? = null
    /** Companies' purchase wishes. */
    var wantList: List<CompanyWantResp>? = null
    /** Recommended products per category. */
    var entityProducts: List<HomeProductResp>? = null
    var circleProducts: List<HomeProductResp>? = null
    var serviceProducts: List<HomeProductResp>? = null
    /** Recommended products of the paged search, appended page by page. */
    var searchProducts: MutableList<ProductGood>? = null
    /** True once the last page of searchProducts has been loaded. */
    var hasMore = false

    /**
     * True when the paged search list holds products and its last page is in, which is when the
     * "no more" footer belongs under it.
     */
    fun hasItems(): Boolean {
        return hasMore && !searchProducts.isNullOrEmpty()
    }
}
