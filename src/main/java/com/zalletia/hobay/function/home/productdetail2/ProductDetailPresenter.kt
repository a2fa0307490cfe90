/*
 * Presenter of the product detail screen. loadProductInfo fetches the product (its reply also
 * carries the seller's shop, shop score and certifications), then the first comments and the
 * recommended products, and only then tells the view to build its pages through updateBottomBar, so
 * every page finds what it shows here. A swap product (opened for one stock) also gets its offers
 * and wishes. The other calls are the screen's actions; each answer goes to the matching view
 * callback.
 */
package com.zalletia.hobay.function.home.productdetail2

import io.reactivex.functions.Consumer
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.bus.RxBus
import com.zalletia.hobay.data.request.cart.ConfirmReq
import com.zalletia.hobay.data.request.cart.SKUInfo
import com.zalletia.hobay.data.request.publishproduct.ProductOtherParametersBean
import com.zalletia.hobay.data.response.ProductInfoResponse
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.card.LimitBuyResp
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.data.response.confirmorder.BuyResp
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import com.zalletia.hobay.data.response.productdetail.ProductSku
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo
import com.zalletia.hobay.data.response.productdetail.ShopInfoBean
import com.zalletia.hobay.data.response.productdetail.ShopScoreBean
import com.zalletia.hobay.data.response.productdetail.SwapProduct
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.function.home.productdetail2.api.ProductDetailData
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.SpHelper2

/**
 * The productId and stockId are fixed for the presenter's life. The private fields cache what the
 * loads bring back, and the pages read them through the getters.
 */
class ProductDetailPresenter(private val productId: Long, private val stockId: Long) :
    RxPresenter<ProductDetailData.IProductDetailView>(), ProductDetailData.IProductDetailPresenter {

    /**
     * These start as null or empty, and each one stays that way until its load succeeds. A getter
     * called before updateBottomBar returns these starting values.
     */
    private var product: RspSingleProductInfo? = null
    private var shop: ShopInfoBean? = null
    private var score: ShopScoreBean? = null
    private var certify: List<Int> = emptyList()
    private var comments: List<CommentaryListRes> = emptyList()
    private var commentScore: CommentsScoreResult.CommentsScore? = null
    private var recommends: List<ProductInfoResponse> = emptyList()
    private var swap: SwapProduct? = null

    override fun getProductInfo(): RspSingleProductInfo? = product

    override fun getProductId(): Long = productId

    /**
     * A stockId of -1 marks an ordinary product; any other value means the screen shows that stock
     * of a swap product.
     */
    override fun isSwap(): Boolean = stockId != -1L

    override fun getProductStockId(): Long = stockId

    /**
     * The share link is the web base plus the productId as a query parameter.
     */
    override fun getShareUrl(): String = AppConstants.VUESPA_BASE_URL + "noProductDetail?productId=" + productId

    override fun getShopInfo(): ShopInfoBean? = shop

    override fun getShopScore(): ShopScoreBean? = score

    override fun getUserInfo(): List<Int> = certify

    override fun getComments(): List<CommentaryListRes> = comments

    override fun getCommentScore(): CommentsScoreResult.CommentsScore? = commentScore

    override fun getRecommendList(): List<ProductInfoResponse> = recommends

    override fun getParameterInfo(): ProductOtherParametersBean? = product?.productAttribute

    override fun getWantList(): List<SwapProduct.Wish>? = swap?.queryAppWishList

    // ---- loads ----

    override fun loadProductInfo() {
        // The chain runs with the loading dialog: product, then comments, then recommendations,
        // then showProduct. A reply without a product calls productDeleted and stops the chain. A
        // failed request calls nothing on the view.
        request(apiService.getProduct(productId), DataListener<ResultResponse<RspSingleProductInfo>> {
            if (!keepProduct(it)) {
                view?.productDeleted()
                return@DataListener
            }
            loadComments()
        }, ErrorListener { }, true)
    }

    override fun refreshProduct() {
        // Replaces the stored product and shop data without the dialog. It does not call
        // updateBottomBar or reload comments, so the pages keep what they already read.
        request(apiService.getProduct(productId), DataListener<ResultResponse<RspSingleProductInfo>> {
            keepProduct(it)
        }, ErrorListener { }, false)
    }

    /** Keeps the product and what came with it; false when the reply holds no product. */
    private fun keepProduct(resp: ResultResponse<RspSingleProductInfo>?): Boolean {
        // A null reply or a null result returns false, and nothing is stored.
        val info = resp?.result ?: return false
        // The stock lines are prepared for the swap flag and stockId before the product is stored,
        // so the pages read them already processed.
        if (info.productStockWithStockImages != null) {
            info.dealWithStock(isSwap(), stockId)
        }
        product = info
        // Shop, score and certifications are overwritten only when the reply carries them. A
        // refresh that lacks them keeps the earlier values.
        resp.storeinformation?.let { shop = it }
        resp.shopscorebean?.let { score = it }
        resp.certifys?.let { certify = it }
        return true
    }

    /** The first comments, then the recommendations; a failed one leaves its list empty. */
    private fun loadComments() {
        // Three comments are asked for. Success and failure both go on to loadRecommends, so the
        // chain reaches showProduct either way. After a failure, comments keeps its earlier value.
        request(apiService.getEvaluationRecommend(productId, 3), DataListener<ResultResponse<List<CommentaryListRes>>> {
            comments = it?.result ?: emptyList()
            loadRecommends()
        }, ErrorListener { loadRecommends() }, false)
    }

    private fun loadRecommends() {
        // The city is read from preferences under "last_gps_city" and is null when none was
        // stored.
        val city = SpHelper2.getInstance().getString("last_gps_city", null)
        request(apiService.getProductDetailRecommends(productId, null, null, city), DataListener<RspSearchInfo<ProductInfoResponse>> {
            // recordList is preferred, then result, then an empty list.
            recommends = it?.recordList ?: it?.result ?: emptyList()
            showProduct()
        }, ErrorListener { showProduct() }, false)
    }

    private fun showProduct() {
        // The view builds its pages here from the first category. The swap data is loaded only
        // afterwards, so swapInfo reaches a screen whose pages exist.
        val info = product ?: return
        view?.updateBottomBar(info.firstCategory)
        if (isSwap()) {
            loadSwap()
        }
    }

    /** Offers made for the stock and what its seller wishes in exchange (GraphQL). */
    private fun loadSwap() {
        // The stockId is put into all three queries. Offers come as page 1 with ten rows.
        val query = "query{ offerRelation: queryOfferRelation(skuId: $stockId){ offerType } " +
                "queryAppWishList(skuId: $stockId){ name categoryName wishType } " +
                "queryProductOffer(skuId: $stockId, page: 1, pageSize: 10){ totalPage recordList{ createTime " +
                "offerUser{ headerUrl name } offerDetails{ offerQty offerSku{ stockProduct{ title thirdCategory{ name } } } } } } }"
        // A failure is only printed. In that case swap stays null, and getWantList returns null.
        subscribe(thirdNetApiService.querySwapGraphql(mapOf("query" to query)), Consumer<SwapProduct> {
            swap = it
            view?.swapInfo(it)
        }, Consumer<Throwable> { it.printStackTrace() })
    }

    override fun loadExtraInfo() {
        // The score is stored before the view is told, so getCommentScore agrees with the
        // callback.
        request(apiService.getCommentsLevel(productId), DataListener<CommentsScoreResult> {
            commentScore = it?.result
            view?.getCommentScoreSuccess(commentScore)
        }, false)
    }

    override fun loadUserInfo() {
        // The grade is not kept here; it only goes to the view.
        request(apiService.queryPayGradeInfo(), DataListener<GradeInfoResp> {
            view?.queryPayGradeInfoSuccess(it)
        }, false)
    }

    // ---- actions ----

    override fun favorite() {
        // On success a collection carrying this productId is put on the cached product, so
        // product.collection being non-null reflects the favourite state without a reload. cancel
        // sets it back to null.
        request(apiService.addCollection(productId), SuccessListener {
            product?.collection = RspSingleProductInfo.ProductCollection().apply { productId = this@ProductDetailPresenter.productId }
            view?.setCollection(true)
        }, true)
    }

    override fun cancel() {
        request(apiService.deleteCollection(productId), SuccessListener {
            product?.collection = null
            view?.setCollection(false)
        }, true)
    }

    override fun loadSku() {
        request(apiService.getProductStockSkusByProductId(productId), skuListener(), false)
    }

    override fun loadSku(firstId: Long?, secondId: Long?) {
        // Without a first spec value this falls back to every stock line of the product. secondId
        // may be null when there is no second spec.
        if (firstId == null) {
            loadSku()
            return
        }
        request(apiService.getProductStockSkus(productId, firstId, secondId), skuListener(), false)
    }

    /**
     * A null reply or a null result reaches the view as an empty list.
     */
    private fun skuListener() = DataListener<ResultResponse<List<ProductSku>>> {
        // The dialog keeps its own buy or cart mode, so no mode is passed here.
        view?.getProductSkuSuccess(it?.result ?: emptyList(), false)
    }

    override fun queryLimitBuy() {
        request(apiService.getLimitBuy(productId), DataListener<LimitBuyResp> {
            view?.getLimitBuySuccess(it)
        }, false)
    }

    override fun checkSupermarket(storageId: Long, isBuy: Boolean) {
        // The isBuy flag is passed through unchanged, so the view knows which action to continue
        // after the answer.
        request(orderModel.queryStorageRole(storageId), DataListener<MarketStateResp> {
            view?.isSupermarket(it, isBuy)
        }, true)
    }

    override fun immediately(req: ConfirmReq, isShoppingCar: Boolean) {
        request(apiService.immediatelySettlement(req), DataListener<BuyResp> {
            // A null settlement reply is ignored, and the view gets no callback.
            if (it != null) {
                view?.immediatelySuccess(it, isShoppingCar)
            }
        }, true)
    }

    override fun addToCart(maps: Map<Long, ProductSku>) {
        // Each map entry becomes one cart line: the key is the stock id and the line's selectQty
        // is the quantity. An empty map sends an empty list.
        val lines = maps.map { (stockId, sku) ->
            SKUInfo().apply {
                productStockId = stockId
                num = sku.selectQty
            }
        }
        // The cart-changed event is posted only after the save succeeded.
        request(apiService.saveCart(lines), SuccessListener {
            view?.addCartSuccess()
            // RxBus event 14: the cart changed (the screens that show cart products reload).
            RxBus.getInstance().post(14, true)
        }, true)
    }
}
