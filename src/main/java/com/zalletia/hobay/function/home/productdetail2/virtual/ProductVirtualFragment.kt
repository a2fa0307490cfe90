/*
 * Builds a virtual product's detail page as a two-column grid. The grid holds a header filled from
 * the host activity's presenter, then detail images, then an optional titled list of recommended
 * products, then a fixed footer. initData reads everything from the ProductDetailHost presenter
 * once, and if the presenter or product info is missing it shows a toast and finishes the
 * activity. The header holder is kept so later callbacks for comment score, grade info and bitmap
 * requests can update or read it. Clicks open the shop, photo viewer, address picker, comment
 * details, store or another product.
 */
package com.zalletia.hobay.function.home.productdetail2.virtual

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.ProductImagesBean
import com.zalletia.hobay.data.response.ProductInfoResponse
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.function.application.hobayTogether.listing.ItemSpacingDecoration
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.productdetail2.PDHelper
import com.zalletia.hobay.function.home.productdetail2.adapter.ProductDetailAdapter
import com.zalletia.hobay.function.home.productdetail2.api.BitmapProvider
import com.zalletia.hobay.function.home.productdetail2.api.IOnGetBitmap
import com.zalletia.hobay.function.home.productdetail2.api.ProductDetailHost
import com.zalletia.hobay.function.home.productdetail2.comment.ProductCommentFrag
import com.zalletia.hobay.function.home.productdetail2.virtual.header.VirtualHeaderHolder
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.function.me.commentary.info.CommentaryInfoFragment
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragment
import com.zalletia.hobay.utils.showToast
import com.zalletia.hobay.utils.getDp
import kotlinx.android.synthetic.main.frag_recycler.*

class ProductVirtualFragment : BaseFragment(), BitmapProvider, IOnGetBitmap {

    // Null until initData runs, so getBitmap returns null and the score and grade callbacks do
    // nothing before the page is built.
    private var head: VirtualHeaderHolder? = null

    // Title row shown above the recommended products (item type 2)
    private object RecommendTitleItem : MultiItemEntity {
        override fun getItemType(): Int {
            return 2
        }
    }

    // Reads the product info from the host at click time rather than capturing it at init. The
    // shop buttons and the image need that info and show a toast when it is missing.
    private val onHeadClick = object: View.OnClickListener {
        override fun onClick(v: View) {
            val host = activity as? ProductDetailHost
            val presenter = host?.presenter
            val info = presenter?.productInfo
            when (v.id) {
                R.id.iv_logo,
                R.id.cl_shop -> {
                    if (info == null) {
                        "获取数据失败, 请重试".showToast()
                        return
                    }
                    ShopHomeAct.start(mBaseActivity, info.userId)
                }
                R.id.iv_top -> {
                    val images = info?.productImages
                    if (null == images || images.isEmpty()) {
                        "获取数据失败, 请重试".showToast()
                        return
                    }
                    // Opens the viewer at index 0 with every product image URL in their stored
                    // order.
                    LookPhotoActivity.start(
                        mBaseActivity,
                        0,
                        *images.map { it.imageUrl }.toTypedArray()
                    )
                }
                R.id.tv_address -> {
                    PDHelper.onAddressClick(mBaseActivity, v)
                }
                R.id.ll_comment -> {
                    (activity as? ProductDetailHost)?.scrollToLast()
                }
                // Passes info?.storage?.id, which is null when the product info is missing,
                // because this branch has no toast guard.
                R.id.supermarket_frag -> {
                    SupermarketInfoFragment.start(
                        mBaseActivity,
                        info?.storage?.id
                    )
                }
            }
        }
    }

    override fun initData() {
        val host = activity as? ProductDetailHost
        val presenter = host?.presenter
        val info = presenter?.productInfo
        if (null == presenter || null == info){
            "获取数据出错, 请重试".showToast()
            finishActivity()
            return
        }

        // Detail images take priority. Without them, the product images are used but index 0 is
        // skipped. For example, 4 product images and no detail images add indices 1 to 3, which
        // makes three grid items.
        val data = mutableListOf<MultiItemEntity>()
        val infoImages = info.productDetailImages
        if (!infoImages.isNullOrEmpty()) {
            data.addAll(infoImages)
        } else {
            val images = info.productImages
            if (!images.isNullOrEmpty()) {
                // The isNullOrEmpty check guarantees a size of at least 1, so subList(1, size) is
                // valid. A single image yields an empty sublist.
                data.addAll(images.subList(1, images.size))
            }
        }

        val recommendList = presenter.recommendList
        // The title row is added only when there are recommendations, so it never appears with
        // nothing under it.
        if (!recommendList.isNullOrEmpty()){
            data.add(RecommendTitleItem)
            data.addAll(recommendList)
        }

        val adapter = ProductDetailAdapter(data)
        // Without this lookup, every item would take one column of the two-span grid.
        adapter.spanSizeLookup = GridSpanLookup(adapter)
        // The holder is created against the recycler and then filled in this order before its view
        // is added as the adapter header.
        head = VirtualHeaderHolder(recycler, onHeadClick)
        head?.itemClickListener = {
            val bundle = Bundle().apply {
                putLong("infoId", it)
            }
            // Opens comment details with the clicked comment's id stored under the key infoId.
            openFragment(getString(R.string.comments_detail), CommentaryInfoFragment::class.java, bundle, ProductCommentFrag.REQ_COMMENT_DETAIL)
        }
        head?.fillData(info, presenter.userInfo, presenter.shopInfo)
        head?.initComment(presenter.commentScore)
        head?.fillShopInfo(presenter.shopInfo, presenter.shopScore, presenter.userInfo)
        head?.fillComment(presenter.comments)
        head?.fillSupermarket(info)
        adapter.addHeaderView(head?.contentView)

        val footer = TextView(mBaseActivity)
        footer.text = "已经到底了"
        footer.gravity = Gravity.CENTER
        footer.textSize = 14f
        footer.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.login_gray))
        val h = 40.getDp()
        // A width of -1 means MATCH_PARENT, so the footer spans the full row at 40dp high.
        footer.layoutParams = GridLayoutManager.LayoutParams(-1, h)
        adapter.addFooterView(footer)

        // Item types: 1 = recommended product, 3 = detail image
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            val action = (quickAdapter as? ProductDetailAdapter)?.getItem(position) ?: return@setOnItemClickListener
            if (action.itemType == 1) {
                val info = action as? ProductInfoResponse
                ProductDetailAct.start(mBaseActivity, info?.id ?: -1)
            } else if (action.itemType == 3) {
                val data = action as? ProductImagesBean
                if (data == null) {
                    "获取数据出错, 请重试".showToast()
                    return@setOnItemClickListener
                }
                // Rebuilds the image list with the same rule as the grid data. Because images come
                // first in the data, a clicked image's position equals its index in this list, and
                // the viewer opens on that index.
                val images = let {
                    val infoImages = info.productDetailImages
                    if (!infoImages.isNullOrEmpty()){
                        infoImages
                    } else {
                        val images = info.productImages
                        images?.subList(1, images.size)
                    }
                }
                // With no list available, falls back to showing only the clicked image.
                if (images.isNullOrEmpty()) {
                    LookPhotoActivity.start(mBaseActivity, position, data.imageUrl)
                } else {
                    LookPhotoActivity.start(
                        mBaseActivity, position,
                        *images.map { it.imageUrl }.toTypedArray()
                    )
                }
            }
        }

        // Returning false from requestChildRectangleOnScreen stops the grid from scrolling by
        // itself when a child asks to be brought on screen, such as when it takes focus.
        recycler.layoutManager = object : GridLayoutManager(context, 2) {
            override fun requestChildRectangleOnScreen(
                parent: RecyclerView,
                child: View,
                rect: Rect,
                immediate: Boolean,
                focusedChildVisible: Boolean
            ): Boolean {
                return false
            }
        }
        recycler.addItemDecoration(ItemSpacingDecoration(5.getDp(), 3.getDp()))
        recycler.adapter = adapter
    }

    // Works like the adapter's click listener but reads only productDetailImages. When those are
    // empty, it shows just the clicked image and does not fall back to the product images.
    private fun onItemClick2(position: Int, action: MultiItemEntity) {
        if (action.itemType == 1) {
            val info = action as? ProductInfoResponse
            ProductDetailAct.start(mBaseActivity, info?.id ?: -1)
        } else if (action.itemType == 3) {
            val data = action as? ProductImagesBean
            if (data == null) {
                "获取数据出错, 请重试".showToast()
                return
            }

            val host = activity as? ProductDetailHost
            val presenter = host?.presenter
            val info = presenter?.productInfo
            val images = info?.productDetailImages
            if (images.isNullOrEmpty()) {
                LookPhotoActivity.start(mBaseActivity, position, data.imageUrl)
            } else {
                LookPhotoActivity.start(
                    mBaseActivity, position,
                    *images.map { it.imageUrl }.toTypedArray()
                )
            }
        }
    }

    // Gives the header's first bitmap to BitmapProvider callers.
    override fun getBitmap(): Bitmap? {
        return head?.getFirstBitmap()
    }

    // Lets a later score result replace the one set during initData.
    override fun onGetCommentScore(commentsScore: CommentsScoreResult.CommentsScore?) {
        head?.initComment(commentsScore)
    }

    override fun onGetGradeInfo(resp: GradeInfoResp?) {
        head?.fillGradeInfo(resp)
    }

    // Recommended products (type 1) take one column, everything else spans both
    class GridSpanLookup(private val adapter: ProductDetailAdapter) : BaseQuickAdapter.SpanSizeLookup {
        /**
         * Delegates to computeSpanSize, which is public so the rule can be called directly.
         */
        override fun getSpanSize(gridLayoutManager: GridLayoutManager?, position: Int): Int {
            return computeSpanSize(gridLayoutManager, position)
        }

        /**
         * Positions outside the data range, such as the header and footer, get the full width of
         * 2. For example, with 5 data items lastIndex is 4, so position 7 returns 2 through the
         * early return inside let.
         */
        fun computeSpanSize(gridLayoutManager: GridLayoutManager?, position: Int): Int {
            val max = let {
                val max = adapter.data.lastIndex
                if (position < 0 || max < position) {
                    return 2
                }
                max
            }
            val action = adapter.data[position]
            // Only recommended products (type 1) take a single column, which puts two of them on
            // each row.
            return if (action.itemType != 1) {
                2
            } else {
                1
            }
        }
    }

    // Sku selection does not change this page.
    override fun onSkuSelected(skuId: String?) {}

    override fun initEvents() {}

    // This layout supplies the recycler view used through the synthetic import.
    override fun getLayoutId(): Int {
        return R.layout.frag_recycler
    }
}
