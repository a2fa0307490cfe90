/*
 * Shows search-result products in a list with a footer row that drives paging, then appends
 * recommended items once paging ends. Rows are told apart by itemType: 1 is a product, 2 the
 * load-more footer, 3 a tips divider and 4 the empty placeholder. setListDate and addListDate
 * insert pages and set currentLoadStatus by comparing the page size with maxSize. Attaching or
 * tapping the footer moves the state to loading and calls onLoadMore, and the caller reports back
 * through loadScs, loadFail or loadEnd. Whenever the state is LOAD_END, addRecommend appends
 * recommendList, which setRecommend fills and frames with a header tip and a bottom tip.
 */
package com.zalletia.hobay.function.home.search.result.product

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVMultiItemAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.search.RspSearchedProduct
import com.zalletia.hobay.data.response.search.RspSearchedTipsInfo
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.setInVisible
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.ListProductImgView
import com.zalletia.hobay.view.tv.PriceFormatter

/**
 * maxSize is the page size: a page with fewer items than maxSize is treated as the last page, and
 * no footer is kept after it.
 */
class ProductResultAdapter(date: MutableList<MultiItemEntity>?, private val maxSize: Int = 10)
    : RVMultiItemAdapter<MultiItemEntity, VH>(date) {
    companion object {
        @JvmStatic
        val LOAD_SCS = 0//加载状态，可以加载
        @JvmStatic
        val LOAD_ING = 1//加载状态，加载中...
        @JvmStatic
        val LOAD_FAIL = 2//加载状态，加载失败
        @JvmStatic
        val LOAD_END = 3//加载状态，没有更多
    }

    /**
     * This state is shared by the footer binding, the attach hook and the public load methods. It
     * decides what the footer shows and whether another load may start.
     */
    private var currentLoadStatus = LOAD_SCS//item加载状态
    var onLoadMore: (() -> Unit)? = null//加载更多
    /**
     * The list is kept so that a later setRecommend can find and remove the rows it added before,
     * including the header and bottom tips.
     */
    private var recommendList: MutableList<MultiItemEntity> = ArrayList()

    /**
     * These ids must match the itemType values in convert and in the inline entities that
     * setListDate builds. Type 4 has no branch in convert, so its layout is shown as it is.
     */
    init {
        addItemType(1, R.layout.item_together_product_single)
        addItemType(2, R.layout.item_product_result_more)
        addItemType(3, R.layout.item_recommend_for_show)
        addItemType(4, R.layout.search_result_empty)
    }

    override fun convert(holder: VH?, entity: MultiItemEntity?) {
        if (holder == null || entity == null) return
        when (entity.itemType) {
            1 -> convertProduct(holder, entity)
            2 -> convertLoad(holder, entity)
            3 -> convertTips(holder, entity)
        }
    }

    /**
     * 处理推荐、到底提示的Tips
     */
    private fun convertTips(holder: VH, entity: MultiItemEntity) {
        if (entity !is RspSearchedTipsInfo) return
        holder.setText(R.id.tv_recommend, entity.tips)
        val lineLeft = holder.getView<View>(R.id.v_left_line)
        val lineRight = holder.getView<View>(R.id.v_right_line)
        // Type 0 is the header tip and shows the side lines; any other type, such as the bottom
        // tip, shows the text alone.
        if (entity.type == 0) {
            if (lineLeft.visibility != View.VISIBLE) lineLeft.visibility = View.VISIBLE
            if (lineRight.visibility != View.VISIBLE) lineRight.visibility = View.VISIBLE
        } else {
            if (lineLeft.visibility != View.GONE) lineLeft.visibility = View.GONE
            if (lineRight.visibility != View.GONE) lineRight.visibility = View.GONE
        }
    }

    /**
     * 处理普通商品数据，兼容几种类型
     */
    private fun convertProduct(holder: VH, entity: MultiItemEntity) {
        if (entity !is RspSearchedProduct) return
        ProductTitleFormatter.setProductTitle(holder.getView(R.id.tv_product_title), entity.title, entity.mainStorageId, entity.productType)
        holder.setTypeface(R.id.tv_product_price, TextFormatUtils.getIconTypeface())
        holder.setText(R.id.tv_product_price, PriceFormatter(entity.price, entity.getDiscount(), entity.productType).format())
        val imageView = holder.getView<ListProductImgView>(R.id.iv_product)
        imageView.setDiscount(entity.discountType, entity.discount)
        ImageLoader.loadImage(imageView.getProductView(), entity.imageUrl)
        imageView.setJoinCircle(entity.isJoinCircle)
        //type==1 时显示地址，否则显示商圈和距离
        if (entity.type == 1L) {
            if (TextUtils.isEmpty(entity.province)) {
                setInVisible(true, holder.getView<View>(R.id.tv_address))
            } else {
                setInVisible(false, holder.getView<View>(R.id.tv_address))
                holder.setText(R.id.tv_address, entity.getFixedAddress())
            }
        } else {
            setInVisible(false, holder.getView<View>(R.id.tv_address))
            val distance = entity.distance
            // With a business area A and a distance d, the text is A, then two spaces, then the
            // formatted d; with a null distance it is A alone.
            holder.setText(R.id.tv_address, "${entity.getBusinessArea()}${if (distance == null) "" else "  ${TextFormatUtils.formatDistance(distance)}"}")
        }

        setGone(!entity.recommend(), holder.getView<View>(R.id.tv_recommend))
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)

        // Paging starts on its own when the footer scrolls into view. The LOAD_SCS check blocks a
        // second request while one is running or after a failure or the end, so a failed load
        // needs a tap to retry.
        if (holder.itemViewType == 2) {
            Logger.d("ProductResultAdapter:onViewAttachedToWindow")
            if (currentLoadStatus == LOAD_SCS) {//没有加载 并且 没有达到底部
                currentLoadStatus = LOAD_ING
                onLoadMore?.invoke()
            }
        }
    }

    private fun convertLoad(holder: VH, entity: MultiItemEntity) {
        Logger.d("ProductResultAdapter:convertLoad")
        val llLoad = holder.getView<View>(R.id.ll_loading)
        val tvLoad = holder.getView<TextView>(R.id.tv_load_hint)
        // A tap from either LOAD_SCS or LOAD_FAIL moves the state to LOAD_ING and rebinds the
        // footer to show the spinner before the request is sent.
        holder.itemView.setOnClickListener {
            if (currentLoadStatus == LOAD_SCS) {
                Logger.d("ProductResultAdapter:setOnClickListener")
                currentLoadStatus = LOAD_ING
                notifyItemChanged(holder.layoutPosition)
                onLoadMore?.invoke()
            } else if (currentLoadStatus == LOAD_FAIL) {
                currentLoadStatus = LOAD_ING
                notifyItemChanged(holder.layoutPosition)
                onLoadMore?.invoke()
            }
        }

        // The 40dp height is restored on every bind because the LOAD_END branch shrinks this row
        // to 0, and the holder may be reused later.
        if ((holder.itemView.layoutParams?.height ?: 0) != 40.getDp()) {
            holder.itemView.layoutParams = holder.itemView.layoutParams?.apply {
                height = 40.getDp()
            } ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40.getDp())
        }
        when (currentLoadStatus) {
            LOAD_SCS, LOAD_ING -> {
                if (tvLoad.visibility != View.GONE) tvLoad.visibility = View.GONE
                if (llLoad.visibility != View.VISIBLE) llLoad.visibility = View.VISIBLE
            }
            LOAD_FAIL -> {
                if (tvLoad.visibility != View.VISIBLE) tvLoad.visibility = View.VISIBLE
                tvLoad.text = "加载失败，请点我重试"
                if (llLoad.visibility != View.GONE) llLoad.visibility = View.GONE
            }
            // The footer collapses to zero height instead of being removed, so a bound footer
            // disappears without shifting any positions.
            LOAD_END -> {
                holder.itemView.layoutParams = holder.itemView.layoutParams?.apply {
                    height = 0
                } ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            }
            else -> {
                if (tvLoad.visibility != View.VISIBLE) tvLoad.visibility = View.VISIBLE
                tvLoad.text = "查看更多"
                if (llLoad.visibility != View.GONE) llLoad.visibility = View.GONE
            }
        }
    }

    fun setListDate(list: MutableList<MultiItemEntity>?) {
        // For null or empty input, paging ends and the list is replaced by a single type-4
        // placeholder. addRecommend then appends any recommendations after it.
        if (list.isNullOrEmpty()) {
            currentLoadStatus = LOAD_END
            val arrayList = ArrayList<MultiItemEntity>()
            arrayList.add(MultiItemEntity { 4 })//空布局
            super.setNewData(arrayList)
        } else {
            // With maxSize 10, a page of 7 items is the last page and gets no footer. A page of 10
            // items gets a footer appended to the caller's own list before the list is copied.
            if (list.size < maxSize) {
                currentLoadStatus = LOAD_END
            } else {
                currentLoadStatus = LOAD_SCS
                list.add(MultiItemEntity { 2 })//底部item，用于加载更多
            }
            val arrayList = ArrayList<MultiItemEntity>()
            arrayList.addAll(list)
            super.setNewData(arrayList)
        }
        addRecommend()
    }

    fun addListDate(list: List<MultiItemEntity>?) {
        if (list.isNullOrEmpty()) {
            loadEnd()
        } else {
            // The new page goes in before the footer so the footer stays below the products; when
            // there is no footer, the page is added at the end.
            var loadIndex = getLoadPos()
            if (loadIndex == -1) {
                loadIndex = super.getData().size
            }
            if(loadIndex<0){
                loadIndex =0
            }
            super.addData(loadIndex, list)
            // The same page-size rule as in setListDate applies: loadEnd removes the footer, and
            // loadScs rebinds it.
            if (list.size < maxSize) {
                loadEnd()
            } else {
                loadScs()
            }
        }
        addRecommend()
    }


    fun setRecommend(recommends: MutableList<MultiItemEntity>?) {
        if (recommends.isNullOrEmpty()) return

        Logger.d("Recommend#Adapter -> getRecommendScs")
        val oldDatas = super.getData()
        // Old recommendations are removed only when all of them are still present, so a partial
        // removal cannot happen.
        if (recommendList.isNotEmpty()) {
            if (oldDatas.containsAll(recommendList)) {
                oldDatas.removeAll(recommendList)
                super.notifyDataSetChanged()
                Logger.d("Recommend#Adapter -> getRecommendScs - remove old")
            }
        }

        Logger.d("Recommend#Adapter -> getRecommendScs - add new")
        val recommendFlag = RspSearchedTipsInfo.recommend("推荐商品")
        // The caller's list is changed in place: a header tip goes at the front and a bottom tip
        // at the end.
        recommends.add(0, recommendFlag)
        val endFlag = RspSearchedTipsInfo.bottom("已经到底啦")
        recommends.add(endFlag)

        recommendList = recommends
        // If paging has already ended, the rows appear now; otherwise they wait for a later
        // setListDate or addListDate that ends paging.
        addRecommend()
    }

    /**
     * 已经加载完所有的数据 之后
     * 刷新添加推荐的商品
     */
    private fun addRecommend() {
        if (currentLoadStatus == LOAD_END) {
            Logger.d("ProductResultAdapter:addRecommend")
            super.addData(recommendList)
        }
    }

    fun loadScs() {
        currentLoadStatus = LOAD_SCS
        val index = getLoadPos()
        // getLoadPos returns -1 when there is no footer, so the range check skips the notify.
        if (index in 0 until itemCount) {
            notifyItemChanged(index)
        }
    }

    fun loadFail() {
        currentLoadStatus = LOAD_FAIL
        val index = getLoadPos()
        if (index in 0 until itemCount) {
            notifyItemChanged(index)
        }
    }

    fun loadEnd() {
        currentLoadStatus = LOAD_END
        val index = getLoadPos()
        val datas = super.getData()
        val lastIndex = datas.lastIndex
        // The state is set to LOAD_END in every case, but a row is removed only when the row found
        // is really a footer.
        if (index in 0..lastIndex && datas[index].itemType == 2) {
            super.remove(index)
        }
    }

    /**
     * The footer is either the last row or sits just before the recommendation rows. For example,
     * with 12 rows and 4 recommendation entries, index 11 − 4 = 7 is checked. If neither position
     * holds a footer, the result is -1.
     */
    private fun getLoadPos(): Int {
        val datas = super.getData()
        val last = datas.lastOrNull()
        return if (last != null && last.itemType == 2) {
            datas.lastIndex
        } else {
            val searchIndex = datas.lastIndex - recommendList.size
            val searchItem = datas.getOrNull(searchIndex)
            if (searchItem != null && searchItem.itemType == 2) searchIndex else -1
        }
    }

    /**
     * This is true only while a request is running, so callers can avoid starting a duplicate
     * load.
     */
    fun isLoad(): Boolean {
        return currentLoadStatus == LOAD_ING
    }
}
