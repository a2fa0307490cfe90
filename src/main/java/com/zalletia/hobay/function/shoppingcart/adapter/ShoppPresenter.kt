/*
 * Requests of the shopping cart. loadCart fetches the lines of one cart type (1 barter goods,
 * 2 cloud market, 3 cash goods), which come grouped by seller and then by product, and turns them
 * into the rows of CartAdapter: one ShoppBean per product (the first of a seller carries the
 * company header: seller name in productId, seller company id in endTime), its lines as SkuBeans,
 * and one total row (isFreeShipping) closing each seller. Lines with an invalid reason go to
 * showCards instead. changeCount, delete and the invalid-line clearing write to the server and
 * report back what it accepted.
 */
package com.zalletia.hobay.function.shoppingcart.adapter

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.card.CardResponse

class ShoppPresenter(view: ShoppContract.View2) : BasePresenter<ShoppContract.View2>(view) {

    fun loadCart(type: Int) {
        request(accountModel.getCartDetailsList(type), DataListener<List<List<List<CardResponse>>>> { sellers ->
            val rows = ArrayList<ShoppBean>()
            val invalid = ArrayList<CardResponse>()
            sellers?.forEach { seller -> addSeller(seller, rows, invalid) }
            view?.showCartItems(rows)
            view?.showCards(invalid)
        }, true)
    }

    private fun addSeller(products: List<List<CardResponse>>?, rows: MutableList<ShoppBean>, invalid: MutableList<CardResponse>) {
        var first = true
        var productType: String? = null
        products?.forEach { lines ->
            val valid = lines?.filter { it.invalidReason <= 0 } ?: emptyList()
            lines?.filter { it.invalidReason > 0 }?.let { invalid.addAll(it) }
            if (valid.isEmpty()) return@forEach
            val line = valid[0]
            val bean = ShoppBean()
            bean.isReserved = first
            bean.productId = line.sellName
            bean.endTime = line.sellerCompanyId
            bean.startTime = line.productId
            bean.productName = line.productName
            bean.productImageUrl = if (line.mainImageUrl.isNullOrEmpty()) line.imageUrl else line.mainImageUrl
            bean.purchaseLimit = line.limitBuyQty
            bean.dailyPersonLimit = line.limitBuyPeriod
            bean.purchasedCount = line.hasBuyQty
            bean.remark = line.productType
            bean.skuLimits = valid.map { toSku(it) }
            productType = line.productType
            rows.add(bean)
            first = false
        }
        if (!first) {
            // closes the seller: its selected kinds, pieces and amount are filled in by the screen
            val total = ShoppBean()
            total.isFreeShipping = true
            total.remark = productType
            rows.add(total)
        }
    }

    private fun toSku(line: CardResponse): ShoppBean.SkuBean {
        val sku = ShoppBean.SkuBean()
        sku.skuId = line.id
        sku.skuName = line.productType
        sku.purchaseLimit = line.limitBuyQty
        sku.purchasedCount = line.hasBuyQty
        sku.stockCount = line.usableQty
        sku.unitPrice = line.price
        sku.selectedCount = line.qty
        sku.selected = line.isCheck
        sku.rank = line.discountType
        sku.salePrice = line.salePrice
        sku.originalPrice = line.discount
        sku.specificationSkus = line.specificationSkus
        return sku
    }

    fun changeCount(cartId: Long, count: Int) {
        request(accountModel.updateCartQty(count, cartId), SuccessListener {
            view?.updateCounts(hashMapOf(cartId to count))
        }, true)
    }

    /** Removes the cart lines ids, then loads the cart of type again. */
    fun delete(ids: List<Long>, type: Int) {
        if (ids.isEmpty()) return
        request(accountModel.deleteCarts(ids), SuccessListener { loadCart(type) }, true)
    }
}
