/*
 * Shows a product's property tab: it reads product data from the host activity's presenter and
 * builds a header holder for the product, SKU, parameters and wanted list. It places that header
 * above a list of comments. Callbacks that come later from the host (comment score, grade info,
 * swap info) are passed on to the header. The header exists only after initData succeeds, so these
 * callbacks do nothing before then; the header reads the comment score that the presenter kept
 * when it is built. Clicks on the header go to a parameter dialog, an address helper, the comments
 * page or the host's cart action.
 */
package com.zalletia.hobay.function.home.productdetail2.entity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import com.zalletia.hobay.data.response.productdetail.SwapProduct
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.function.home.productdetail2.PDHelper
import com.zalletia.hobay.function.home.productdetail2.api.IOnGetBitmap
import com.zalletia.hobay.function.home.productdetail2.api.IProductDetailSubFrag
import com.zalletia.hobay.function.home.productdetail2.api.ProductDetailHost
import com.zalletia.hobay.function.home.productdetail2.comment.ProductCommentFrag
import com.zalletia.hobay.function.home.productdetail2.comment.ProductPropertyAdapter
import com.zalletia.hobay.function.home.productdetail2.entity.pair.ProductParameterDialog
import com.zalletia.hobay.function.home.productdetail2.entity.property.ProductHeaderHolder
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.function.me.commentary.info.CommentaryInfoFragment
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_product_detail_property.*

class ProductProperFrag2 : BaseFragment(), IProductDetailSubFrag, IOnGetBitmap {


    private lateinit var adapter: ProductPropertyAdapter
    // Null until initData has bound every part of the header, so every use goes through a safe
    // call.
    private var head: ProductHeaderHolder? = null

    // Returns null while the header is not yet built, or when the header has no first image.
    override fun getBitmap(): Bitmap? {
        return head?.getFirstBitmap()
    }

    override fun getLayoutResId(): Int = R.layout.frag_product_detail_property

    override fun configViews() {}

    override fun initData() {
        // dragging past the scroll distance switches the host to the next tab
        drag.fingerUp = {
            if (it > drag.scrollDistance) {
                (activity as? ProductDetailHost)?.setCurrentItem2(1)
            }
        }

        val p = (activity as? ProductDetailHost)?.presenter
        val info = p?.productInfo
        // When the activity is not a ProductDetailHost or its presenter has no info, a toast is
        // shown and the activity finishes. The method returns before adapter is assigned.
        if (p == null || info == null) {
            ToastUtils.showToast("获取数据出错, 请重试")
            finishActivity()
            return
        }

        // The adapter shows the presenter's comments list as its rows.
        adapter = ProductPropertyAdapter(p.comments)
        adapter.setOnItemClickListener { adapter, _, position ->
            val adapter1 = adapter as? ProductPropertyAdapter
            // A position that gives no item shows a toast instead of opening the detail page.
            val item: CommentaryListRes? = adapter1?.getItem(position)
            if (item != null) {
                val b = Bundle()
                b.putLong("infoId", item.id)
                // The comment id is passed under "infoId", and the result comes back with
                // ProductCommentFrag's request code.
                openFragment(getString(R.string.comments_detail), CommentaryInfoFragment::class.java, b, ProductCommentFrag.REQ_COMMENT_DETAIL)
            } else {
                ToastUtils.showToast("获取数据失败, 请重试")
            }
        }
        recycler.setBackgroundColor(Color.WHITE)
        recycler.layoutManager = LinearLayoutManager(mBaseActivity)
        recycler.adapter = adapter
        // The header is inflated against the recycler and wired to onHeadClick. It is stored in
        // head only after product, SKU, parameters and wanted list are all bound.
        val h = ProductHeaderHolder(recycler, onHeadClick)
        h.onImgPageClick = { pos, images -> LookPhotoActivity.start(mBaseActivity, pos, *images) }
        h.bindProduct(info, p.userInfo, p.shopInfo)
        h.bindSku(p.productStockId, info)
        h.bindParameter(p.parameterInfo)
        h.bindWant(p.wantList)
        h.bindComment(p.commentScore)
        head = h

        // Added as the adapter's header view, so it scrolls together with the comment rows.
        adapter.addHeaderView(h.contentView)
    }

    override fun onGetCommentScore(result: CommentsScoreResult.CommentsScore?) {
        head?.bindComment(result)
    }

    // SKU changes are not handled in this tab.
    override fun onSkuSelected(sku: String?) {
    }

    override fun onGetGradeInfo(result: GradeInfoResp?) {
        head?.bindGradeInfo(result)
    }

    // Dispatches by the id of the clicked view. Missing info or an empty attribute list ends the
    // click with a toast. Ids that are not listed here are ignored.
    private val onHeadClick = View.OnClickListener {
        val act = (activity as? ProductDetailHost)
        val info = act?.presenter?.productInfo

        when (it.id) {
            R.id.tv_parameter -> {
                if (info == null) {
                    ToastUtils.showToast("获取数据失败, 请重试")
                    return@OnClickListener
                }
                // The dialog opens only when the product attribute yields at least one entry.
                val list = info.productAttribute.generateList()
                if (list.isEmpty()) {
                    ToastUtils.showToast("暂无数据")
                    return@OnClickListener
                }
                parameterDialog.showParameters(list)
            }
            R.id.tv_address -> {
                PDHelper.onAddressClick(mBaseActivity, it)
            }
            R.id.ll_comment -> act?.scrollToLast()
            R.id.contact_customer_service -> {
                act?.onCartClick()
            }
        }
    }

    // Built the first time the parameters are clicked and reused on later clicks.
    private val parameterDialog: ProductParameterDialog by lazy { ProductParameterDialog(mBaseActivity) }

    override fun swapInfo(info: SwapProduct?, isSelf: Boolean) {
        // Null swap info leaves the header unchanged.
        if (info != null) {
            head?.bindSwap(info, isSelf)
        }
    }
}
