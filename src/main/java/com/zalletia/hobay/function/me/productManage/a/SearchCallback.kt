/*
 * The row actions of the product search screen. The screen and its presenter are reached through
 * `fragment`. Putting a swap product on the shelf, taking one off or deleting one asks first
 * through the screen's warning dialog (SellAction, SwapAction and StopSellAction run the confirmed
 * action); other actions go straight to the presenter with the row position.
 */
package com.zalletia.hobay.function.me.productManage.a

import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq
import com.zalletia.hobay.function.me.productManage.ProductManageCallback

class SearchCallback(val fragment: ProductManageSearchFragment) : ProductManageCallback {

    override fun putOnShelf(req: ProductManageDetailReq, position: Int) {
        if (req.swap) {
            fragment.showWarningDialog(SellAction(this, req, position), true)
        } else {
            fragment.presenter.putOnShelf(req, position)
        }
    }

    override fun takeOffShelf(req: ProductManageDetailReq, position: Int) {
        updateStatusWithFlag(req, position, false)
    }

    /** Takes the product off the shelf; a swap product first clears its flag after the warning. */
    override fun updateStatusWithFlag(req: ProductManageDetailReq, position: Int, flag: Boolean) {
        if (req.swap) {
            fragment.showWarningDialog(SwapAction(this, req, position, flag), flag)
        } else {
            fragment.presenter.takeOffShelf(req, position)
        }
    }

    override fun freeze(req: ProductManageDetailReq, position: Int) {
        fragment.presenter.freeze(req, position)
    }

    override fun deleteProduct(req: ProductManageDetailReq, position: Int) {
        if (req.swap) {
            fragment.showWarningDialog(StopSellAction(this, req, position), true)
        } else {
            fragment.presenter.deleteProduct(req, position)
        }
    }
}
