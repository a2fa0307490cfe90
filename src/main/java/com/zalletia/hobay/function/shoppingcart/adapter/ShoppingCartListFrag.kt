/*
 * One page of the shopping cart: the cart lines of one type (setType: 1 barter goods, 2 cloud
 * market, 3 cash goods) in a CartAdapter, with select-all, the total of the checked lines, delete
 * and settle. Check boxes change the rows in place; every change recomputes the product and
 * company check marks, the seller totals and the page total. Count changes go to the server
 * first and are applied when it accepts them. Settling opens ConfirmOrderFragment with the cart id
 * to count map of the checked lines. The cart is loaded again whenever the page comes back.
 */
package com.zalletia.hobay.function.shoppingcart.adapter

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.card.CardResponse
import com.zalletia.hobay.function.me.order2.OrderUtils
import com.zalletia.hobay.function.shoppingcart.confirmorder.ConfirmOrderFragment
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.tv.PriceFormatter
import kotlinx.android.synthetic.main.commerce_frag_cart_list.*

class ShoppingCartListFrag : BaseFragment(), ShoppContract.View2, ShoppContract.AdapterCallBack {

    private val presenter = ShoppPresenter(this)
    private val adapter = CartAdapter(this)

    /** The cart type of this page, kept in the arguments so that it survives recreation. */
    fun setType(type: Int) {
        val args = arguments ?: Bundle()
        args.putInt(TYPE_KEY, type)
        arguments = args
    }

    private fun getType(): Int = arguments?.getInt(TYPE_KEY, 1) ?: 1

    override fun getLayoutId(): Int = R.layout.commerce_frag_cart_list

    override fun createPresenter(): BasePresenter<*> = presenter

    override fun initData() {
        rv_cart.layoutManager = LinearLayoutManager(context)
        rv_cart.adapter = adapter
        cb_all.setOnClickListener { selectAll(cb_all.isChecked) }
        tv_delete.setOnClickListener { deleteChecked() }
        btn_settle.setOnClickListener { settle() }
        updateTotal()
    }

    override fun onResume() {
        super.onResume()
        presenter.loadCart(getType())
    }

    override fun showCartItems(data: MutableList<ShoppBean>) {
        adapter.setData(data)
        refreshChecks()
        setGone(data.isNotEmpty() || adapter.getDownData().isNotEmpty(), tv_cart_empty)
    }

    override fun showCards(list: List<CardResponse>?) {
        adapter.setDownData(list)
        setGone(!adapter.getData().isNullOrEmpty() || adapter.getDownData().isNotEmpty(), tv_cart_empty)
    }

    override fun updateCounts(map: HashMap<Long, Int>) {
        adapter.getData()?.forEach { bean ->
            bean.skuLimits?.forEach { sku -> map[sku.skuId]?.let { sku.selectedCount = it } }
        }
        refreshChecks()
    }

    override fun setItemChecked(position: Int, id: Long, checked: Boolean) {
        skus().filter { it.skuId == id }.forEach { it.selected = checked }
        refreshChecks()
    }

    override fun onCheckChanged() {
        refreshChecks()
    }

    override fun changeCount(number: Int, skuId: Long) {
        presenter.changeCount(skuId, number)
    }

    override fun clearInvalid() {
        presenter.delete(adapter.getDownData().map { it.id }, getType())
    }

    private fun skus(): List<ShoppBean.SkuBean> =
            adapter.getData()?.flatMap { it.skuLimits ?: emptyList() } ?: emptyList()

    private fun selectAll(checked: Boolean) {
        adapter.getData()?.forEach { bean ->
            bean.skuLimits?.forEach { it.selected = checked }
        }
        refreshChecks()
    }

    /**
     * A product is checked when all its lines are, a company when all its products are; each
     * seller's total row gets the kinds, pieces and amount of its checked lines.
     */
    private fun refreshChecks() {
        val data = adapter.getData() ?: emptyList()
        var company: ShoppBean? = null
        var kinds = 0
        var pieces = 0
        var amount = 0.0
        for (bean in data) {
            if (bean.isFreeShipping) {
                bean.sortIndex = kinds
                bean.minBuyCount = pieces
                bean.rate = amount
                kinds = 0
                pieces = 0
                amount = 0.0
                continue
            }
            if (bean.isReserved) company = bean
            val lines = bean.skuLimits ?: emptyList()
            bean.isOnSale = lines.isNotEmpty() && lines.all { it.selected }
            if (bean.isReserved) bean.isVip = bean.isOnSale else if (!bean.isOnSale) company?.isVip = false
            lines.filter { it.selected }.forEach {
                kinds++
                pieces += it.selectedCount
                amount = TextFormatUtils.addPrecise(amount, TextFormatUtils.multiplyPrecise(price(it), it.selectedCount))
            }
        }
        adapter.notifyDataSetChanged()
        updateTotal()
    }

    private fun price(sku: ShoppBean.SkuBean): Double =
            OrderUtils.calcDiscountPrice(sku.rank, sku.unitPrice, sku.salePrice, sku.originalPrice) ?: sku.unitPrice

    private fun checked(): List<ShoppBean.SkuBean> = skus().filter { it.selected }

    private fun updateTotal() {
        val checked = checked()
        var total = 0.0
        checked.forEach { total = TextFormatUtils.addPrecise(total, TextFormatUtils.multiplyPrecise(price(it), it.selectedCount)) }
        val all = skus()
        cb_all.isChecked = all.isNotEmpty() && checked.size == all.size
        val productType = adapter.getData()?.firstOrNull()?.remark
        tv_total_price.text = "合计: " + PriceFormatter(total, productType).format()
        btn_settle.text = if (checked.isEmpty()) "结算" else "结算(${checked.size})"
    }

    private fun deleteChecked() {
        val ids = checked().map { it.skuId }
        if (ids.isEmpty()) {
            ToastUtils.showToast("请选择要删除的商品")
            return
        }
        presenter.delete(ids, getType())
    }

    private fun settle() {
        val checked = checked()
        if (checked.isEmpty()) {
            ToastUtils.showToast("请选择商品")
            return
        }
        val map = HashMap<Long, Int>()
        checked.forEach { map[it.skuId] = it.selectedCount }
        val bundle = Bundle()
        bundle.putSerializable(ConfirmOrderFragment.getConfirmOrderKey(), map)
        bundle.putBoolean(ConfirmOrderFragment.getIsCartKey(), true)
        openFragment(getString(R.string.confirm_order), ConfirmOrderFragment::class.java, bundle)
    }

    companion object {
        private const val TYPE_KEY = "cartType"
    }
}
