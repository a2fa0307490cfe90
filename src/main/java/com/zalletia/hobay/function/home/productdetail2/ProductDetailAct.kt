/*
 * Shows one product's detail screen and runs its purchase flows. createPresenter reads the product
 * id from the intent and builds the presenter. initData wires the bottom bar and header buttons,
 * and initEvents starts the loads. Presenter callbacks such as updateBottomBar then choose between
 * the swap bar, the normal bottom bar or an empty tip, and build the fragment pager. A purchase
 * goes from buy through login, self-purchase and cloud-warehouse checks to buyNow or buyOf. These
 * use the cached SelectSKUDialog for firstCategory 1 and the VNumberDialog otherwise. Results the
 * fragments need are fanned out to every fragment implementing IOnGetBitmap.
 */
package com.zalletia.hobay.function.home.productdetail2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.request.cart.ConfirmReq
import com.zalletia.hobay.data.request.cart.SKUInfo
import com.zalletia.hobay.data.response.card.LimitBuyResp
import com.zalletia.hobay.data.response.chat.RspChatProduct
import com.zalletia.hobay.data.response.confirmorder.BuyResp
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import com.zalletia.hobay.data.response.productdetail.ProductSku
import com.zalletia.hobay.data.response.productdetail.SwapProduct
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.dialog.select.TipDialog
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.flutter.FlutterConstant
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.home.productdetail2.api.IOnGetBitmap
import com.zalletia.hobay.function.home.productdetail2.api.IProductRefreshCallback
import com.zalletia.hobay.function.home.productdetail2.api.OnBottomClickListener
import com.zalletia.hobay.function.home.productdetail2.api.ProductDetailData
import com.zalletia.hobay.function.home.productdetail2.api.ProductDetailHost
import com.zalletia.hobay.function.home.productdetail2.entity.pair.SKUDialogBean
import com.zalletia.hobay.function.home.productdetail2.entity.pair.SelectSKUDialog
import com.zalletia.hobay.function.home.productdetail2.virtual.stock.VNumberDialog
import com.zalletia.hobay.function.home.productdetail2.virtual.stock.VNumberDialogParams
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.function.shoppingcart.adapter.ShoppingCartFrag
import com.zalletia.hobay.function.shoppingcart.confirmorder.ConfirmOrderFragment
import com.zalletia.hobay.function.shoppingcart.confirmorder.virtual.VirtualConfirmFragKT
import com.zalletia.hobay.function.supermarket.apply.CheckBean
import com.zalletia.hobay.function.supermarket.apply.CheckFragKT
import com.zalletia.hobay.function.supermarket.apply.SupermarketApplyFragment
import com.zalletia.hobay.function.supermarket.invite.InvitedMarketApplyFragKT
import com.zalletia.hobay.rxbus.RxBus
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.LoginUtils
import com.zalletia.hobay.utils.ToastUtil
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.ViewUtils
import com.umeng.socialize.UMShareAPI
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.act_entity_detail.*

class ProductDetailAct : BaseActivity(), ProductDetailData.IProductDetailView, ProductDetailHost {

    // 忽略 super.onCreate 抛出的异常
    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception thrown by the base onCreate is caught and dropped, so it does not end the
        // activity.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {

        }
    }

    override fun createPresenter(): BasePresenter<*> {
        // Both extras default to -1 when absent or when there is no intent; start only sets
        // infoId, so infoType stays -1 there, while startSwap puts the SKU id into infoType.
        val infoId = intent?.getLongExtra("infoId", -1L) ?: -1L
        val infoType = intent?.getLongExtra("infoType", -1L) ?: -1L
        // Without a product id the screen shows a toast, finishes and returns the base class
        // presenter instead of building a ProductDetailPresenter.
        if (infoId == (-1).toLong()) {
            ToastUtil.show("获取数据失败, 请重试")
            super.finish()
            return super.createPresenter()
        }
        // Built with both ids and attached at once, so the presenter's view callbacks reach this
        // activity.
        presenter = ProductDetailPresenter(infoId, infoType)
        presenter.attachView(this)
        return presenter
    }


    private fun setupBottomListeners() {
        // Every handler logs an analytics event first, then reads the product through checkNull,
        // which shows a toast and yields null when the product has not loaded yet.
        findViewById<ShopCarBottom>(R.id.shop_car_bottom).setOnChildClick(object : OnBottomClickListener {
            override fun onFavoriteClick(v: View) {
                App.logUmengEvent("Products-Favorite")
                val info = checkNull(presenter.getProductInfo())
                if (info != null && LoginUtils.canToLogin(mContext, info.userId)) {
                    // The current state is read from the bar itself, which setCollection and
                    // updateBottomBar keep in step with info.collection.
                    if (shop_car_bottom.isCollectionSelected()) { //已经收藏了，这里点击取消收藏操作
                        presenter.cancel()
                    } else {
                        presenter.favorite()
                    }
                }
            }

            override fun onShopCarClick(v: View) {
                App.logUmengEvent("Products-Join_Shopping_Cart")
                // buy(false) takes the add-to-cart path (buyOf).
                buy(false)
            }

            override fun onAddCarClick(v: View) {
                App.logUmengEvent("Products-Buy")
                // buy(true) takes the immediate-purchase path (buyNow).
                buy(true)
            }

            override fun onChatClick(v: View) {
                App.logUmengEvent("Products-Advisory")
                // Returns early when FastClickUtils says the tap should be cancelled.
                if (FastClickUtils.getInstance().shouldCancel()) {
                    return
                }
                val info = checkNull(presenter.getProductInfo())
                info ?: return
                if (!LoginUtils.canToLogin(mContext, info.userId)) {
                    return
                }
                //构造一个需要发送的产品
                val product = RspChatProduct()
                // The chat card carries the discounted price from getDPrice when a discount
                // exists, else the list price; the image is the first product image, or null when
                // there are none.
                product.setPrice(info.discount?.getDPrice(info.price)?.toString() ?: info.price.toString())
                product.imageUrl = if (!info.productImages.isNullOrEmpty()) info.productImages[0].imageUrl else null
                product.productName = info.title
                product.productType = info.productType
                product.productId = presenter.getProductId()
                //进入聊天
                ChatAct.start(this@ProductDetailAct, info.userId.toString(), product)
            }

            override fun onShopClick(v: View) {
                App.logUmengEvent("Products-Shop")
                if (FastClickUtils.getInstance().shouldCancel()) {
                    return
                }
                val info = checkNull(presenter.getProductInfo())
                info ?: return
                ShopHomeAct.start(this@ProductDetailAct, info.userId)
            }
        })
    }

    private lateinit var presenter: ProductDetailPresenter

    override fun getLayoutId(): Int {
        return R.layout.act_entity_detail
    }

    // Created lazily in onSkuClick and reused across taps; buyNow sets it to null after an order,
    // so the next open builds a fresh dialog.
    private var entityDialog: SelectSKUDialog? = null
    // Created on the first non-category-1 buyNow and reused afterwards, so its params keep the
    // values captured at that time.
    private var mVNumberDialog: VNumberDialog? = null

    override fun initData() {
        setupBottomListeners()
        // Typed as nullable so any of these views that is null is skipped by the safe call.
        listOf<View?>(iv_back, iv_option, iv_shop_car, fl_swap).forEach {
            it?.setOnClickListener(onClick)
        }
    }

    override fun initEvents() {
        // Product and extra info always load; user info loads only for a logged-in user.
        presenter.loadProductInfo()
        presenter.loadExtraInfo()
        if (UserInfoUtils.getInstance().isLogin()) {
            presenter.loadUserInfo()
        }
    }

    override fun complete() {}

    override fun scrollToLast() {
        // Before setupViewPager has set an adapter this does nothing.
        val adapter = view_pager.adapter ?: return
        view_pager.currentItem = adapter.count - 1
    }


    override fun onSkuClick(isBuy: Boolean?) {
        val info = checkNull(presenter.getProductInfo())
        info ?: return
        // The dialog's callbacks reload SKUs for the selected ids (or with no ids when null),
        // route its buy action into buy, and forward an image url to every IOnGetBitmap fragment.
        if (entityDialog == null) {
            val d = SKUDialogBean(info, { ids ->
                if (ids == null) {
                    presenter.loadSku()
                } else {
                    presenter.loadSku(ids[0], ids.get(1, null))
                }
            }, { status ->
                buy(status)
            }, { url ->
                supportFragmentManager?.fragments?.forEach { frgt ->
                    if (frgt is IOnGetBitmap) {
                        frgt.onSkuSelected(url)
                    }
                }
            })
            entityDialog = SelectSKUDialog(mContext, d)
        }
        // Opening and the limit query happen only when the dialog is not already showing, so
        // repeated taps neither reopen it nor query again.
        if (!entityDialog!!.isShowing) {
            entityDialog?.open(isBuy)
            //查询限购
            checkLimitBuy()
        }
    }

    override fun immediatelySuccess(resp: BuyResp, isShoppingCar: Boolean) {
        // isShoppingCar is true from the category-1 SKU path and false from the number dialog,
        // which picks the confirm screen.
        if (isShoppingCar) {
            ConfirmOrderFragment.start(mContext, resp)
        } else {
            VirtualConfirmFragKT.start(mContext, resp)
        }
        // Clearing buyQty makes checkLimitBuy query the purchase limit again the next time a
        // dialog opens.
        presenter.getProductInfo()?.buyQty = null
    }

    override fun setCollection(status: Boolean) {
        shop_car_bottom.setCollectionSelection(status)
    }

    override fun updateBottomBar(firstClass: Int) {
        val info = checkNull(presenter.getProductInfo())
        info ?: return

        // Swap products use their own bar and skip the shelf checks below.
        if (presenter.isSwap()) {
            showSwapBar(firstClass)
            return
        }
        //隐藏了，只有自己能看到
        val putOff = info.status != 2 || info.putaway != 1
        if (!info.myself() && putOff) {
            showEmptyTip("商品已下架")
            return
        }
        //显示商品信息
        setupViewPager(firstClass)
        //显示底部栏
        shop_car_bottom.addToCarVisible(firstClass == 1 && !info.isJoinSupermarket())
        shop_car_bottom.setCollectionSelection(presenter.getProductInfo()?.collection != null)
        shop_car_bottom.isVisible = true
        v_bottom.isVisible = true
    }

    private fun showSwapBar(firstClass: Int) {
        val info = checkNull(presenter.getProductInfo())
        info ?: return
        //求购信息
        val swap = info.getSwapStock()
        // A swap product with no swap stock is treated as deleted.
        if (swap == null) {
            productDeleted()
            return
        }
        if (!info.myself() && !swap.isSwap()) {
            showEmptyTip("商品已下架")
            return
        }
        // Status 0 or 3 ends in the off-shelf tip; status 1 hides tv_swap and removes the quote
        // click; other statuses leave both as they are.
        when (info.status) {
            0, 3 -> {
                showEmptyTip("商品已下架")
                return
            }
            1 -> {
                ViewUtils.setGone(true, tv_swap)
                fl_swap.setOnClickListener(null)
            }
        }
        setupViewPager(firstClass)
        iv_shop_car.isGone = true
        if (swap.isSwap()) {
            fl_swap.isVisible = true
            // isInvisible keeps the bottom bar's space in the layout while the quote button
            // fl_swap is shown in its place.
            shop_car_bottom.isInvisible = true
        }
    }

    private fun setupViewPager(firstClass: Int) {
        // Shows the option and cart icons again and hides tv_detail, undoing what showEmptyTip
        // sets.
        ViewUtils.setGone(false, iv_option, iv_shop_car)
        tv_detail.isGone = true
        view_pager.adapter = ProductDetailPagerAdapter(this.supportFragmentManager, firstClass, ::getString, presenter.getProductId(), presenter.isSwap())
        // Keeps up to three pages on each side attached, so fragment broadcasts through
        // supportFragmentManager.fragments reach them.
        view_pager.offscreenPageLimit = 3
        tab_product_detail.setupWithViewPager(view_pager)
    }

    /** 限购数量查询结果 */
    override fun getLimitBuySuccess(data: LimitBuyResp?) {
        data ?: return
        val info = checkNull(presenter.getProductInfo())
        info ?: return

        // Storing hasBuyQty makes buyQty non-null, which checkLimitBuy reads as "already queried".
        info.buyQty = data.hasBuyQty
        // Category 1 refreshes the SKU dialog's limit; every other category updates the number
        // dialog with the count and the limit text.
        if (info.firstCategory == 1) {
            entityDialog?.updateBuyLimit()
        } else {
            mVNumberDialog?.updateLimit(data.hasBuyQty, info.getTipLimitText())
        }
    }

    private fun checkLimitBuy() {
        val info = checkNull(presenter.getProductInfo())
        info ?: return

        // The query runs only for a logged-in user, a product with a positive limit and an unknown
        // bought count; limitBuyQty 0, for example, never queries.
        if (UserInfoUtils.getInstance().isLogin() && info.limitBuyQty > 0 && info.buyQty == null) {
            presenter.queryLimitBuy()
        }
    }

    override fun productDeleted() {
        showEmptyTip("商品已删除")
    }

    /** 显示空提示 */
    private fun showEmptyTip(message: String) {
        // Sets the header to the system hint, inflates the empty-state stub with the message and
        // hides the option and cart icons.
        tv_detail.setText(R.string.system_hint)
        val view = v_stub_empty.inflate().findViewById<View>(R.id.tv_empty_desc)
        (view as TextView).text = message
        ViewUtils.setGone(true, iv_option, iv_shop_car)
    }

    /** 加入购物车成功 */
    override fun addCartSuccess() {
        ToastUtil.show(R.string.add_success)
        // The selection is cleared and the dialog closed, but the instance is kept for the next
        // open.
        entityDialog?.clearSelection()
        entityDialog?.cancel()
    }


    /** 规格信息 */
    override fun getProductSkuSuccess(data: List<ProductSku>?, isBuy: Boolean) {
        entityDialog?.setSkuList(data, isBuy)
    }

    override fun getCommentScoreSuccess(data: CommentsScoreResult.CommentsScore?) {
        // Each fragment implementing IOnGetBitmap receives the comment score.
        supportFragmentManager.fragments?.forEach {
            if (it is IOnGetBitmap) {
                it.onGetCommentScore(data)
            }
        }
    }

    /** 查询等级相关信息 */
    override fun queryPayGradeInfoSuccess(data: GradeInfoResp?) {
        supportFragmentManager.fragments?.forEach {
            if (it is IOnGetBitmap) {
                it.onGetGradeInfo(data)
            }
        }
    }

    private fun buy(isBuy: Boolean) {
        // Runs in order: product loaded, login (canToLogin with the seller id), no buying your own
        // product (-1 means no known user), then either the warehouse check or the direct path.
        val info = checkNull(presenter.getProductInfo())
        info ?: return
        if (!LoginUtils.canToLogin(this@ProductDetailAct, info.userId)) {
            return
        }
        val userId = UserInfoUtils.getInstance().getUserId()
        if (userId != -1L && userId == info.userId) {
            ToastUtil.show("不能购买自己发布的商品")
            return
        }
        if (info.isJoinSupermarket()) {
            // The warehouse check answers asynchronously in isSupermarket, which resumes buyNow or
            // buyOf; a missing storage sends id 0.
            presenter.checkSupermarket(info.storage?.id ?: 0, isBuy)
            return
        }
        if (isBuy) buyNow() else buyOf()
    }

    private fun buyNow() {
        val info = checkNull(presenter.getProductInfo())
        info ?: return
        // Category 1 needs a chosen SKU selection; every other category buys its first stock entry
        // through the number dialog.
        when (info.firstCategory) {
            1 -> {
                val maps = entityDialog?.getSelectedSkus()
                // A null map means no dialog exists yet, so the dialog is opened; an empty map
                // means nothing was picked, so it is reopened with a toast.
                if (maps == null) {
                    onSkuClick(true)
                } else if (maps.isEmpty()) {
                    onSkuClick(true)
                    ToastUtil.show("请选择规格和数量")
                } else {
                    val list = ArrayList<SKUInfo>() //规格不能为空
                    // Each selected stock id becomes one SKUInfo carrying its chosen quantity.
                    maps.forEach { (key, value) ->
                        val info = SKUInfo()
                        info.num = value.selectQty
                        info.productStockId = key
                        list.add(info)
                    }
                    //算是立即购买吧
                    val req = ConfirmReq()
                    req.productStockIdAndNums = list
                    // true routes success to the cart confirm screen in immediatelySuccess.
                    presenter.immediately(req, true)

                    entityDialog?.clearSelection()
                    entityDialog?.cancel()
                    // Dropping the dialog makes the next onSkuClick build a new one.
                    entityDialog = null //清掉对话框
                }
            }
            else -> {
                // Only the first stock entry is used for non-category-1 products.
                val b = info.productStocts[0]
                if (mVNumberDialog == null) {
                    mVNumberDialog = VNumberDialog(this, VNumberDialogParams().apply {
                        quantity = b.usableQty
                        if (!info.productImages.isNullOrEmpty()) imageUrl = info.productImages[0].imageUrl
                        name = info.title
                        sku = info.productType
                        price = info.price
                        stock = info.limitBuyQty
                        unit = info.getTipLimitText()
                        // Category 3 takes the price from the stock entry; otherwise, with a
                        // discount, the list price goes into discount and the discounted price
                        // into price; if getDPrice(100) returned 80, the dialog shows price 80
                        // with discount 100.
                        if (info.firstCategory == 3) {
                            price = b.price
                        } else if (info.discount != null) { //其他商品有折扣
                            discount = info.price
                            price = info.discount.getDPrice(info.price)
                        }
                    })
                    // Confirm builds one SKUInfo for stock b.id with the chosen number and orders
                    // with false, which leads to the virtual confirm screen.
                    mVNumberDialog?.setOnConfirm { num ->
                        val info = SKUInfo()
                        info.num = num
                        info.productStockId = b.id
                        //算是立即购买吧
                        val req = ConfirmReq()
                        req.productStockIdAndNums = arrayListOf(info)
                        presenter.immediately(req, false)
                    }
                }
                mVNumberDialog?.show()
                //查询限购
                checkLimitBuy()
            }
        }
    }

    private fun buyOf() {
        val info = checkNull(presenter.getProductInfo())
        info ?: return
        // Category 1 checks the selection the same way as buyNow, then closes the dialog and hands
        // the whole selection map to addToCart; other categories do nothing here.
        when (info.firstCategory) {
            1 -> {
                val maps = entityDialog?.getSelectedSkus()
                if (maps == null) {
                    onSkuClick(false)
                } else if (maps.isEmpty()) {
                    onSkuClick(false)
                    ToastUtil.show("请选择规格和数量")
                } else {
                    entityDialog?.cancel()
                    presenter.addToCart(maps)
                }
            }
            else -> {
            }
        }

    }

    override fun setCurrentItem2(key: Int) { //备用
        view_pager.setCurrentItem(key, true)
    }

    // Built on first use, so isSwap is read when the option menu is first opened, not when the
    // activity is created.
    private val pupHelper by lazy {
        ProductDetailPupHelper(this, presenter.isSwap())
    }

    // One listener serves all header buttons and picks the action by comparing the clicked view
    // with each one.
    private val onClick = View.OnClickListener {
        when (it) {
            iv_back -> {
                onBackPressed()
            }
            iv_option -> {
                pupHelper.show2(iv_option)
            }
            iv_shop_car -> {
                // The cart opens only when canToLogin allows it.
                if (LoginUtils.canToLogin(this)) {
                    ShoppingCartFrag.start(mContext)
                }
            }
            fl_swap -> {
                quotePrice() //求购报价
            }
        }
    }

    private fun quotePrice() {   // 求购报价
        val info = checkNull(presenter.getProductInfo())
        info ?: return
        // Same login and own-product checks as buy, then opens the Flutter quote route with the
        // stock id as a string parameter.
        if (!LoginUtils.canToLogin(this@ProductDetailAct, info.userId)) {
            return
        }
        val userId = UserInfoUtils.getInstance().getUserId()
        if (userId != -1L && userId == info.userId) {
            ToastUtil.show("不能报价自己发布的商品")
            return
        }
        val hashMap = hashMapOf<String, String>()
        hashMap["productStockId"] = presenter.getProductStockId().toString()
        FlutterBoostActKT.open(this, FlutterConstant.getQuoteRoute(), hashMap)
    }

    override fun initViews() {
        super.initViews()
        // For every event on RxBus channel 15, user info and the product are reloaded and each
        // IProductRefreshCallback fragment is told to refresh; the subscription is handed to
        // addDisposable.
        super.addDisposable(RxBus.with(15).onNext(Consumer<Any> {
            presenter.loadUserInfo()
            presenter.refreshProduct()
            supportFragmentManager.fragments.forEach { it ->
                if (it is IProductRefreshCallback) {
                    it.refresh()
                }
            }
        }).create())
    }

    override fun getPresenter(): ProductDetailData.IProductDetailPresenter {
        return presenter
    }

    override fun onPause() {
        super.onPause()
        // Hides any progress indicator when the screen loses focus.
        hideProgress()
    }

    override fun isSupermarket(data: MarketStateResp?, isBuy: Boolean) {
        data ?: return
        // isJoin is true only for timeType 1 with membership; real decides whether buying goes on.
        val isJoin = data.timeType == 1 && data.isBelong
        var real = true
        // timeType 1 never goes on, showing a not-open tip to members and the membership dialog to
        // others. timeType 2 goes on unless the warehouse is closed and the user is not a member.
        // timeType 3 always goes on; anything else stops.
        when (data.timeType) {
            1 -> {
                if (isJoin) {
                    TipDialog(this).setMessage("该云仓还未开启交易，不能购买。").show()
                } else {
                    showSupermarketDialog(data)
                }
                real = false
            }
            2 -> {
                if (!data.isOpen && !data.isBelong) {
                    real = false
                    showSupermarketDialog(data)
                }
            }
            3 -> {
            }
            else -> {
                real = false
            }
        }
        // For example, timeType 2 with isOpen false and isBelong true skips the dialog and resumes
        // the buy.
        if (real) {
            if (isBuy) buyNow() else buyOf()
        }
    }

    private fun showSupermarketDialog(data: MarketStateResp) {
        // The message and confirm action follow one priority: a pending invite first, then a
        // waiting application (storageType 2), else the join page.
        val isWaitting = data.storageType == 2
        val id = data.storageId
        val isInvite = data.isInvite
        val str = if (isInvite) {
            "该云仓正在邀请你加入，请先加入该云仓再购买该云仓商品"
        } else if (isWaitting) {
            "你已报名加入该云仓但还没通过审核，不能购买，是否前去查看？"
        } else {
            "你还不是该云仓的成员，不能购买，是否前去加入？"
        }
        SelectDialog(this)
                .setMessage(str)
                .setOnConfirmClick(View.OnClickListener {
                    if (isInvite) { // 进入云仓邀请
                        InvitedMarketApplyFragKT.start(this, id)
                    } else if (isWaitting) { // 进入云仓审核页面
                        CheckFragKT.start(this, CheckBean().apply { checkId = id })
                    } else { // 立即加入
                        SupermarketApplyFragment.start(this, id)
                    }
                }).show()
    }

    override fun swapInfo(product: SwapProduct?) {
        product ?: return

        // A "REPEAT" offer type swaps tv_swap for tv_swap1.
        if (TextUtils.equals("REPEAT", product.offerRelation?.offerType)) { // 报价
            tv_swap.isGone = true
            tv_swap1.isVisible = true
        }

        val info = checkNull(presenter.getProductInfo())
        info ?: return

        // Each IOnGetBitmap fragment gets the swap data and whether the viewer owns the product.
        supportFragmentManager.fragments.forEach {
            if (it is IOnGetBitmap) {
                it.swapInfo(product, info.myself())
            }
        }
    }

    /** 数据为空时提示获取失败 */
    private fun <T> checkNull(date: T?): T? {
        // Every caller returns early on null, so an action tapped before the product loads only
        // shows this toast.
        if (date == null) {
            ToastUtil.show("获取数据失败, 请重试")
            return null
        }
        return date
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to UMShareAPI so the share SDK receives its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun start(act: Context, productId: Long, isNewTask: Boolean = false) {
            act.run {
                val intent = Intent(this, ProductDetailAct::class.java)
                if (act !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                if (isNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("infoId", productId)
                startActivity(intent)
            }
        }

        @JvmStatic
        fun startSwap(act: Context, productId: Long, skuID: Long) {
            act.run {
                val intent = Intent(this, ProductDetailAct::class.java)
                if (act !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                intent.putExtra("infoId", productId)
                intent.putExtra("infoType", skuID)
                startActivity(intent)
            }
        }
    }
}
