/*
 * Shows a shopping cart in a RecyclerView by flattening a list of ShoppBean into rows. Each bean
 * gives one header row (the total type if isFreeShipping, otherwise title), followed, unless
 * folded, by one sku row per entry in its skuLimits; after all of these comes one invalid row per
 * CardResponse in downData. getItemCount counts those rows and stores the bean part in dataCount,
 * which getItemViewType and bindInvalid read, so it must run before them. getItemViewType, getItem
 * and findSku walk the same running index to map a position back to a bean or sku, and the
 * checkbox and count listeners change the beans in place and report through callback.
 */
package com.zalletia.hobay.function.shoppingcart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseViewHolder2
import com.zalletia.hobay.data.response.card.CardResponse
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.me.order2.OrderUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.ShoppingCartNumberView
import com.zalletia.hobay.view.ShoppingNumberView
import com.zalletia.hobay.view.tv.PriceFormatter

class CartAdapter(val callback: ShoppContract.AdapterCallBack) : RecyclerView.Adapter<BaseViewHolder2>() {
    /**
     * When true, sku rows are left out of the count and the position walks, so only header rows
     * remain.
     */
    private var fold = false
    private var data: List<ShoppBean>? = null
    /**
     * Number of header plus sku rows, written only by getItemCount; positions at or past it are
     * invalid rows.
     */
    private var dataCount = 0
    /**
     * Owned copy of the invalid items, refilled by setDownData.
     */
    private val downData = ArrayList<CardResponse>()
    /**
     * View type ids; createItem maps any other value, including the default 0, to the sku layout.
     */
    val title = 1
    val total = 2
    val sku = 3
    val invalid = 4
    /**
     * Shared buffer for the sku spec text, cleared at the start of every bindSku.
     */
    private val mBuilder = StringBuilder()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return createItem(parent, viewType)
    }


    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        bindItem(holder, position)

    }


    private fun createItem(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return when (viewType) {
            title -> BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_shopp_cart_title, parent, false))
            total -> BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_shopp_cart_total, parent, false))
            invalid -> BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_shopp_cart_invalid, parent, false))
            else -> BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_shopp_cart_sku, parent, false))
        }
    }

    private fun bindItem(holder: BaseViewHolder2, i: Int) {
        val viewType = holder.itemViewType
        when (viewType) {
            title -> {
                bindBean(holder, i)
            }
            total -> {
                val bean = getItem(i) ?: return
                // Total rows reuse the bean's rate and remark for the price and sortIndex and
                // minBuyCount for the kind and piece counts.
                holder.setText3(R.id.tv_vip_content, PriceFormatter(bean.rate, bean.remark).append("\ue691").build())
                holder.setText3(R.id.tv_des_content, String.format("共%d种%d件", bean.sortIndex, bean.minBuyCount))
            }
            sku -> {
                bindSku(holder, i)
            }
            invalid -> {
                bindInvalid(holder, i)
            }
        }

    }

    private fun bindInvalid(holder: BaseViewHolder2, i: Int) {
        // Index into downData. With dataCount 5, position 5 is the first invalid item (0) and
        // position 7 the third (2).
        val newIndex = i - dataCount
        val invalidBean: CardResponse = downData.getOrNull(newIndex) ?: return
        // True for every invalid row but the first, so the count, clear button and divider are
        // toggled differently on that first row.
        val needShow = newIndex > 0
        setGone(needShow,
                holder.findView<View>(R.id.tv_invalid_num),
                holder.findView<View>(R.id.tv_clear),
                holder.findView<View>(R.id.line_title))
        holder.setOnClickListener2(View.OnClickListener { callback.clearInvalid() }, R.id.tv_clear)
        holder.setText3(R.id.tv_invalid_num, "失效商品" + downData.size + "件")
                .setText3(R.id.tx_product_name, invalidBean.productName)
                .setText3(R.id.tv_invalid_reason, invalidBean.downReason)
        ImageLoader.loadImage(holder.findView(R.id.iv_product_bg), invalidBean.mainImageUrl)
        val buy: View = holder.findView(R.id.btn_buy)
        // invalidReason 1 drives both the buy button's visibility and the colour branch below.
        val isVisible = invalidBean.invalidReason == 1
        setGone(isVisible, buy)
        holder.findView<View>(R.id.ll_product).setOnClickListener {
            ProductDetailAct.start(buy.context, invalidBean.productId)
        }

        val reason: TextView = holder.findView(R.id.tv_invalid_reason)
        val content: TextView = holder.findView(R.id.tx_product_name)
        if (invalidBean.invalidReason == 1) {
            reason.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_111111))
            content.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.bbbbbb))
        } else {
            reason.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
            content.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_111111))
        }
    }


    private fun bindBean(holder: BaseViewHolder2, i: Int) {
        val bean = getItem(i) ?: return
        val tvLimit = holder.findView<TextView>(R.id.tv_limit)
        // The limit label's visibility follows whether purchaseLimit is zero or less.
        setGone(bean.purchaseLimit <= 0, tvLimit)
        tvLimit.text = bean.limitDescription

        holder.setText3(R.id.tx_product_name, bean.productName?.trim())
        val tvCode = holder.findView<TextView>(R.id.tv_product_code)

        tvCode.text = bean.productId?.trim()
        val context = tvCode.context
        tvCode.setOnClickListener {
            // endTime is passed as it stands to the shop screen, and startTime likewise to the
            // detail screen below.
            ShopHomeAct.start(context, bean.endTime)
        }
        ImageLoader.loadImage(holder.findView(R.id.iv_product_bg), bean.productImageUrl)
        val cbProduct = holder.findView<CheckBox>(R.id.cb_product)
        // The old listener is removed before isChecked is set, so a recycled holder does not fire
        // it and change some other bean.
        cbProduct.setOnCheckedChangeListener(null)
        cbProduct.isChecked = bean.isOnSale
        // Checking the product marks it isOnSale and selects or clears all its skus in one step.
        cbProduct.setOnCheckedChangeListener { buttonView, isChecked ->
            bean.isOnSale = isChecked
            bean.skuLimits?.forEach {
                it.selected = isChecked
            }
            callback.onCheckChanged()
        }

        holder.findView<View>(R.id.ll_product).setOnClickListener {
            ProductDetailAct.start(context, bean.startTime)
        }

        val reserved = bean.isReserved
        val cbCompany = holder.findView<CheckBox>(R.id.cb_company)
        // Only isReserved beans show the company checkbox; it also carries its choice to the skus
        // of the beans after it.
        if (reserved) {
            cbCompany.setOnCheckedChangeListener(null)
            cbCompany.isChecked = bean.isVip
            cbCompany.setOnCheckedChangeListener { buttonView, isChecked ->
                bean.isOnSale = isChecked
                bean.isVip = isChecked
                bean.skuLimits?.forEach {
                    it.selected = isChecked
                }
                // following beans up to the next company header
                ((data?.indexOf(bean) ?: 0) + 1 until (data?.size ?: 0))
                        .map { data!![it] }
                        .takeWhile { !it.isReserved }
                        .forEach {
                            it.skuLimits
                                    ?.forEach {
                                        it.selected = isChecked
                                    }
                        }

                callback.onCheckChanged()
            }
        }
        cbCompany.visibility = if (reserved) View.VISIBLE else View.GONE
        tvCode.visibility = if (reserved) View.VISIBLE else View.GONE
        val line: View = holder.findView(R.id.line_title)
        line.visibility = if (reserved) View.VISIBLE else View.GONE


    }

    private fun bindSku(holder: BaseViewHolder2, i: Int) {
        val sku = findSku(i) ?: return
        // Clearing keeps the previous row's spec text out of this row.
        mBuilder.delete(0, mBuilder.length)
        val cbSku = holder.findView<CheckBox>(R.id.cb_sku)
        val tvSkuTitle = holder.findView<TextView>(R.id.tv_sku_title)
        val tvSkuPrice = holder.findView<TextView>(R.id.tv_sku_price)
        val cvCountAdd = holder.findView<ShoppingCartNumberView>(R.id.cv_count_add)
        val stockCount = holder.findView<TextView>(R.id.tv_stock_count)

        cbSku.setOnCheckedChangeListener(null)
        sku.specificationSkus?.forEach {
            // Each spec adds "name : value" and three spaces, in list order.
            mBuilder.append(it.name).append(" : ").append(it.value).append("   ")
        }
        tvSkuTitle.text = mBuilder.toString()
        tvSkuPrice.text = PriceFormatter(OrderUtils.calcDiscountPrice(sku.rank, sku.unitPrice, sku.salePrice, sku.originalPrice), sku.skuName).format()

        // The stock label's visibility first follows whether stock is above 10; with 15 in stock
        // but 20 selected, the next check calls setGone with false. At 0 or less the text turns to
        // the out-of-stock message.
        setGone(sku.stockCount > 10, stockCount)
        stockCount.text = "仅剩${sku.stockCount}件"
        if (sku.selectedCount > sku.stockCount) {
            setGone(false, stockCount)
        }
        if (sku.stockCount <= 0) {
            stockCount.text = "库存不足"
        }



        // Detaching first keeps setNumber from sending the bound value back through changeCount.
        cvCountAdd.setNumberChangeListener(null)
        cvCountAdd.setNumber(sku.availableCount, sku.selectedCount)
        cvCountAdd.setNumberChangeListener(object : ShoppingNumberView.NumberChangeListener {
            override fun onNumberChanged(number: Int) {
                callback.changeCount(number, sku.skuId)
            }

            override fun shouldNotify(): Boolean {
                return false
            }

        })

        cbSku.isChecked = sku.selected
        cbSku.setOnCheckedChangeListener { buttonView, isChecked ->
            sku.selected = isChecked
            callback.onCheckChanged()
        }
    }

    override fun getItemCount(): Int {
        // Example: beans A with 2 skus and B with 1, plus 3 invalid items, give 2 + 3 = 5 for
        // dataCount and 8 in all; folded, dataCount is 2 and the total 5.
        var count = data?.size ?: 0
        if (!fold) {
            data?.forEach {
                count += it.skuLimits?.size ?: 0
            }
        }
        dataCount = count

        return count + downData.size

    }

    override fun getItemViewType(position: Int): Int {
        if (position >= dataCount) return invalid
        // Starts at -1 so the first bean's header is position 0. With A holding 2 skus, A is 0,
        // its skus 1 and 2, and B's header 3.
        var sumSize = -1
        data?.forEach {
            sumSize++
            if (it.isFreeShipping && sumSize == position) return total
            if (sumSize == position) return title
            if (!fold && it.skuLimits != null && it.skuLimits?.size!! > 0) {
                sumSize += it.skuLimits?.size ?: 0
                // The sku block just added runs up to sumSize, so any position not yet matched and
                // at or below it is one of this bean's skus.
                if (sumSize >= position) {
                    return sku
                }
            }

        }
        return super.getItemViewType(position)
    }

    fun getData(): List<ShoppBean>? {
        return data
    }

    fun setData(data: List<ShoppBean>?) {
        this.data = data
        // The row count and every position change with the data, so the whole list is refreshed.
        super.notifyDataSetChanged()
    }

    fun setDownData(downData: List<CardResponse>?) {
        // The entries are copied into the owned list, so the caller's list is not kept.
        this.downData.clear()
        if (downData != null) {
            this.downData.addAll(downData)
        }
        super.notifyDataSetChanged()
    }

    fun getDownData(): ArrayList<CardResponse> {
        // Returns the live list; changing it does not refresh the rows.
        return downData
    }

    fun setFold(fold: Boolean) {
        this.fold = fold
        super.notifyDataSetChanged()
    }

    /**
     * Returns a bean only for header rows; sku and invalid positions end in null.
     */
    fun getItem(i: Int): ShoppBean? {
        var sumSize = -1
        data?.forEach {
            sumSize++
            if (it.isFreeShipping && sumSize == i) return it
            if (sumSize == i) return it
            if (!fold && it.skuLimits != null && it.skuLimits?.size!! > 0) {
                sumSize += it.skuLimits?.size ?: 0
                if (sumSize >= i) {
                    // a sku row holds no bean, the lookup goes on with the next one
                    it.skuLimits?.get((it.skuLimits?.size ?: 0) - 1 - sumSize + i)
                }
            }

        }
        return null
    }


    /**
     * Only called for positions getItemViewType reports as sku, since it never checks for header
     * positions.
     */
    private fun findSku(i: Int): ShoppBean.SkuBean? {
        var sumSize = -1
        data?.forEach {
            sumSize++
            if (!fold && it.skuLimits != null && it.skuLimits?.size!! > 0) {
                sumSize += it.skuLimits?.size ?: 0
                if (sumSize >= i) {
                    // Maps the position into the block: with 2 skus ending at sumSize 2, position
                    // 2 gives index 2 - 1 - 2 + 2 = 1, and position 1 gives 0.
                    return it.skuLimits?.get((it.skuLimits?.size ?: 0) - 1 - sumSize + i)
                }
            }
        }
        return null
    }

}
