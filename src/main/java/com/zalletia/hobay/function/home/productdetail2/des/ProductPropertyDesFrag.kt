/*
 * Builds the product description page as a two-column list: the description text as a header, then
 * the detail images, then a title row and the recommended products, with a footer when any images
 * or products exist. All data is read once in initData from the host activity's presenter. Tapping
 * a recommendation opens its product page, and tapping an image opens a photo viewer. Dragging the
 * drag view past its threshold switches the host back to item 0.
 */
package com.zalletia.hobay.function.home.productdetail2.des

import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.ProductImagesBean
import com.zalletia.hobay.data.response.ProductInfoResponse
import com.zalletia.hobay.function.application.hobayTogether.listing.ItemSpacingDecoration
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.productdetail2.adapter.ProductDetailAdapter
import com.zalletia.hobay.function.home.productdetail2.api.ProductDetailHost
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import kotlinx.android.synthetic.main.frag_entity_product_des.*

class ProductPropertyDesFrag : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.frag_entity_product_des
    }

    override fun configViews() {
    }

    override fun initData() {
        // When the finger lifts, the offset is checked against scrollDistance: with scrollDistance
        // 100, an offset of -150 switches the host to item 0, while -80 does nothing.
        drag.fingerUp = {
            if (it < -drag.scrollDistance) {
                (activity as? ProductDetailHost)?.setCurrentItem2(0)
            }
        }

        // If the activity is not a ProductDetailHost, everything below is null, the list stays
        // empty and only the empty view shows.
        val host = activity as? ProductDetailHost
        val presenter = host?.presenter

        // Detail images go in first, so an image's adapter position equals its index in
        // productDetailImages, which onItemClick relies on.
        val list = ArrayList<MultiItemEntity>()

        var productDetailImages: List<ProductImagesBean>? = presenter?.productInfo?.productDetailImages
        if (!productDetailImages.isNullOrEmpty()) {
            list.addAll(productDetailImages)
        }

        val recommendList = presenter?.recommendList
        if (recommendList != null && recommendList.isNotEmpty()) {
            // Title entry (item type 2) shown above the recommended products
            list.add(object : MultiItemEntity {
                override fun getItemType(): Int {
                    return 2
                }
            })
            list.addAll(recommendList)
        }

        val adapter = ProductDetailAdapter(list)
        // Keeps the description header visible next to the empty view, but hides the footer in
        // that state.
        adapter.setHeaderFooterEmpty(true, false)

        // Products (item type 1) take one column, everything else the full width
        adapter.setSpanSizeLookup { gridLayoutManager, index ->
            val item1 = adapter.data[index] as MultiItemEntity
            if (item1.itemType != 1)
                2
            else
                1
        }

        // Only items that cast to MultiItemEntity are passed on, with their adapter position
        // unchanged.
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val item = (baseQuickAdapter as? ProductDetailAdapter)?.getItem(position) as? MultiItemEntity
            item?.also {
                onItemClick(position, it)
            }
        }

        presenter?.productInfo?.description?.also {
            if (!TextUtils.isEmpty(it)) {
                adapter.addHeaderView(getHeaderView(it))
            }
        }

        // The footer appears only when there are images or recommendations, not for a description
        // alone.
        if ((!productDetailImages.isNullOrEmpty()) || (!recommendList.isNullOrEmpty())) {
            adapter.addFooterView(getFootView())
        }

        recycler.layoutManager = GridLayoutManager(mBaseActivity, 2)
        recycler.addItemDecoration(
            ItemSpacingDecoration(
                getDp(5),
                getDp(3)
            )
        )
        // The adapter is bound first, and then the empty layout is inflated with recycler as its
        // parent.
        adapter.bindToRecyclerView(recycler)
        adapter.setEmptyView(R.layout.empty, recycler)

        // Hides the picture and the error text so an empty page stays blank.
        adapter.emptyView?.apply {
            findViewById<View>(R.id.iv_empty_pic)?.visibility = View.GONE
            findViewById<View>(R.id.tv_error)?.visibility = View.GONE
        }
    }

    private fun getFootView(): View {
        val textView = TextView(mBaseActivity)
        textView.text = "已经到底了"
        textView.gravity = Gravity.CENTER
        textView.textSize = 14f
        textView.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.login_gray))
        // Grid layout params give the footer the full width and a fixed height of 40dp.
        textView.layoutParams = (GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(40)))
        return textView
    }

    private fun getHeaderView(description: String): View {
        val textView = TextView(context)
        val space = resources.getDimensionPixelSize(R.dimen.margin_30px)
        textView.setPadding(space, space, space, space)
        textView.text = description
        // context!! throws if the fragment is detached when this runs.
        textView.setTextColor(ContextCompat.getColor(context!!, R.color.register_et_textcolror))
        textView.textSize = 14f
        // letterSpacing exists only from Lollipop, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.letterSpacing = 0.1f
        }
        textView.setLineSpacing(0f, 1.4f)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.layoutParams = ViewGroup.MarginLayoutParams(params)
        return textView
    }

    private fun onItemClick(position: Int, multiItem: MultiItemEntity) {
        // Item type 1: recommended product, item type 3: detail image
        if (multiItem.itemType == 1) {
            val i = multiItem as? ProductInfoResponse
            // If the cast fails, the product page is started with id -1.
            ProductDetailAct.start(mBaseActivity, i?.id ?: -1L)
        } else if (multiItem.itemType == 3) {
            val image = multiItem as? ProductImagesBean
            // A type 3 item that is not a ProductImagesBean shows an error toast and stops.
            if (image == null) {
                ToastUtils.showToast("获取数据出错, 请重试")
                return
            }

            val presenter = (activity as? ProductDetailHost)?.presenter
            val images = presenter?.productInfo?.productDetailImages

            // When the presenter has images, the viewer gets every URL and opens at position, so a
            // tap on the third image (position 2) opens index 2 of the full set. Otherwise the
            // viewer gets only the tapped image.
            if (!images.isNullOrEmpty()) {
                val strings = ArrayList<String>()
                images.forEach {
                    strings.add(it.imageUrl)
                }
                LookPhotoActivity.start(mBaseActivity, position, *strings.toTypedArray())
            } else {
                LookPhotoActivity.start(mBaseActivity, position, image.imageUrl)
            }
        }
    }
}
