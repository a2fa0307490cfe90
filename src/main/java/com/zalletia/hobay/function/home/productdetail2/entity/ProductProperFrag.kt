/*
 * Shows the property tab of a product detail screen: a RecyclerView whose adapter holds the
 * presenter's comments, with a header holder for product, shop, supermarket and parameter data and
 * a footer holder for the shop. All data comes from the hosting activity's presenter, reached
 * through ProductDetailHost. initData must run before the header or footer exist. Until then, the
 * score, grade, SKU and bitmap callbacks do nothing; the header reads the comment score that the
 * presenter kept when it is built. Clicks in the header and footer go to the two listener
 * properties, which read the product again at click time.
 */
package com.zalletia.hobay.function.home.productdetail2.entity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.function.home.productdetail2.PDHelper
import com.zalletia.hobay.function.home.productdetail2.api.IOnGetBitmap
import com.zalletia.hobay.function.home.productdetail2.api.IProductDetailSubFrag
import com.zalletia.hobay.function.home.productdetail2.api.ProductDetailHost
import com.zalletia.hobay.function.home.productdetail2.comment.ProductCommentFrag
import com.zalletia.hobay.function.home.productdetail2.comment.ProductPropertyAdapter
import com.zalletia.hobay.function.home.productdetail2.entity.pair.ProductParameterDialog
import com.zalletia.hobay.function.home.productdetail2.entity.foot.PropertyFootHolder
import com.zalletia.hobay.function.home.productdetail2.entity.property.PropertyHeaderHolder
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.function.me.commentary.info.CommentaryInfoFragment
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragment
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ToastUtils

class ProductProperFrag : BaseFragment(), IProductDetailSubFrag, IOnGetBitmap {

    private lateinit var adapter: ProductPropertyAdapter
    /**
     * Nullable because it is assigned only near the end of initData; every callback uses a safe
     * call, so calls that arrive earlier are dropped (initData reads the comment score itself).
     */
    private var head: PropertyHeaderHolder? = null
    private lateinit var foot: PropertyFootHolder

    /**
     * Returns null until initData has built the header.
     */
    override fun getBitmap(): Bitmap? = head?.getFirstBitmap()

    override fun onGetCommentScore(result: CommentsScoreResult.CommentsScore?) {
        head?.initComment(result)
    }

    override fun onGetGradeInfo(result: GradeInfoResp?) {
        head?.initGradeInfo(result)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the header release what it holds after the base fragment's own teardown.
        head?.destroy()
    }

    override fun getLayoutResId(): Int = R.layout.frag_product_detail_property

    override fun configViews() {
    }

    override fun initData() {
        val drag = requireView().findViewById<MyDragLayout>(R.id.drag)
        // On finger release, a drag larger than scrollDistance switches the host to tab 1. For
        // example, with scrollDistance 200, dy 250 switches and dy 150 does nothing.
        drag.fingerUp = { dy -> if (dy > drag.scrollDistance) (activity as? ProductDetailHost)?.setCurrentItem2(1) }

        val presenter = (activity as? ProductDetailHost)?.getPresenter()
        val product = presenter?.getProductInfo()
        // Without a presenter or product, the activity is closed and the method returns before
        // adapter and foot are assigned, so those lateinit fields stay uninitialized.
        if (presenter == null || product == null) {
            ToastUtils.showToast("获取数据出错, 请重试")
            finishActivity()
            return
        }
        val comments = presenter.getComments()
        adapter = ProductPropertyAdapter(comments).apply {
            // Looks up the tapped comment by position at click time; a null item only shows a
            // toast. Otherwise the comment id goes in as infoId, with ProductCommentFrag's request
            // code.
            this.setOnItemClickListener { quickAdapter, _, position ->
                val item = (quickAdapter as? ProductPropertyAdapter)?.getItem(position)
                if (item == null) {
                    ToastUtils.showToast("获取数据失败, 请重试")
                } else {
                    val bundle = Bundle().apply { putLong("infoId", item.id) }
                    openFragment(getString(R.string.comments_detail), CommentaryInfoFragment::class.java, bundle,
                        ProductCommentFrag.REQ_COMMENT_DETAIL)
                }
            }
        }
        val recycler = view!!.findViewById<RecyclerView>(R.id.recycler).apply {
            this.setBackgroundColor(Color.WHITE)
            layoutManager = LinearLayoutManager(mBaseActivity)
            this.adapter = this@ProductProperFrag.adapter
        }
        // The header's third argument lets it ask the presenter to reload its data.
        val header = PropertyHeaderHolder(recycler, onHeadClick, { presenter.refreshProduct() })
        header.onImgPageClick = { position, urls ->
            LookPhotoActivity.start(mBaseActivity, position, *urls)
        }
        val shopInfo = presenter.getShopInfo()
        header.initData(product, presenter.getUserInfo(), shopInfo)
        header.initSupermarket(product)
        header.initParameter(presenter.getParameterInfo())
        header.initComment(presenter.getCommentScore())
        // The header is published only after all its init calls, so callbacks cannot reach a
        // half-filled header.
        head = header
        foot = PropertyFootHolder(recycler, onFootClick)
        // Header and footer become adapter views, so they scroll together with the comment rows,
        // above and below them.
        adapter.addHeaderView(header.contentView)
        adapter.addFooterView(foot.itemView)

        val shopScore = presenter.getShopScore()
        foot.initData(shopInfo, shopScore, presenter.getUserInfo())
    }

    /**
     * 商品参数
     */
    private val parameterDialog: ProductParameterDialog by lazy { ProductParameterDialog(mBaseActivity) }
    /**
     * Property initializers run at construction, so this listener already exists when initData
     * passes it to the header.
     */
    private val onHeadClick = View.OnClickListener { v ->
        val host = activity as? ProductDetailHost
        val presenter = host?.getPresenter()
        val product = presenter?.getProductInfo()
        when (v.id) {
            R.id.tv_address -> PDHelper.onAddressClick(mBaseActivity, v)
            R.id.supermarket_frag -> SupermarketInfoFragment.start(mBaseActivity, product?.storage?.id)

            R.id.tv_parameter -> {
                if (product == null) {
                    ToastUtils.showToast("获取数据失败, 请重试")
                    return@OnClickListener
                }
                // An empty attribute list gets a toast instead of an empty dialog; the lazy dialog
                // is created only on its first non-empty use.
                val list = product.productAttribute.generateList()
                if (list.isEmpty()) {
                    ToastUtils.showToast("暂无数据")
                } else {
                    parameterDialog.showParameters(list)
                }
            }
            R.id.tv_sku -> host?.onSkuClick(null)
            R.id.ll_comment -> host?.scrollToLast()
        }
    }

    /**
     * Passes the current product with the SKU so the header can refresh its SKU-dependent views.
     */
    override fun onSkuSelected(sku: String?) {
        val host = activity as? ProductDetailHost
        val product = host?.getPresenter()?.getProductInfo()
        head?.onSkuSelected(sku, product)
    }

    /**
     * 进入商家主页
     */
    private val onFootClick = View.OnClickListener { v ->
        if (FastClickUtils.getInstance().isRapidClick) {
            // Drops taps that come too quickly after the previous one, so the shop page is not
            // opened twice.
            return@OnClickListener
        }
        when (v.id) {
            // Both actions open the same shop home page, keyed by the product's userId.
            R.id.cl_shop, R.id.iv_logo -> {
                val host = activity as? ProductDetailHost
                val product = host?.getPresenter()?.getProductInfo()
                if (product == null) {
                    ToastUtils.showToast("获取数据失败, 请重试")
                    return@OnClickListener
                }
                ShopHomeAct.start(mBaseActivity, product.userId)
            }
        }
    }
}
