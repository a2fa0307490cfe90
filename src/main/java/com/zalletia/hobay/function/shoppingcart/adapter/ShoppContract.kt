/*
 * Contract of the shopping cart. View2 is the cart screen: the presenter hands it the cart lines
 * grouped into ShoppBean rows, the invalid lines, and the counts the server accepted; the pager
 * host only uses setupTabs. Most callbacks have empty defaults, so a screen overrides only what it
 * shows. AdapterCallBack is how CartAdapter reports check, count and clear actions of its rows.
 */
package com.zalletia.hobay.function.shoppingcart.adapter

import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.card.CardResponse

interface ShoppContract {

    interface View2 : BaseActions {
        /** Checks or clears the cart line id shown at position. */
        fun setItemChecked(position: Int, id: Long, checked: Boolean) {}

        /** Cart line id to the count the server now holds. */
        fun updateCounts(map: HashMap<Long, Int>) {}

        /** The lines that can no longer be bought. */
        fun showCards(list: List<CardResponse>?) {}

        fun showCartItems(data: MutableList<ShoppBean>) {}

        fun hideLoading() {
            hideProgress()
        }

        fun showLoading() {
            showProgress(App.getInstance().getString(R.string.please_wait))
        }

        /** Builds the category tabs; withCloud adds the cloud-market tab. */
        fun setupTabs(withCloud: Boolean) {}
    }

    interface AdapterCallBack {
        /** A product, company or line check box changed. */
        fun onCheckChanged()

        /** The count of the cart line skuId was changed to number. */
        fun changeCount(number: Int, skuId: Long)

        /** Remove all invalid lines. */
        fun clearInvalid()
    }
}
