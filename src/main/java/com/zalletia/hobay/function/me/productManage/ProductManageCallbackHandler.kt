/*
 * The row actions of one tab of ProductManageFragKT. Actions that end the quotes of a swap product
 * (taking it off the shelf, deleting it) ask first through the screen's warning dialog; once
 * confirmed the swap flag is cleared and the action runs. Each action goes to the screen's
 * presenter with the row position, so its success reloads the page of that row; a delete first
 * records which tab it came from.
 */
package com.zalletia.hobay.function.me.productManage

import com.zalletia.hobay.data.request.publishproduct.ProductManageDetailReq

class ProductManageCallbackHandler(private val fragment: ProductManageFragKT,
                                   private val tab: Int) : ProductManageCallback {

    override fun putOnShelf(req: ProductManageDetailReq, position: Int) {
        fragment.presenter.putOnShelf(req, position)
    }

    override fun takeOffShelf(req: ProductManageDetailReq, position: Int) {
        updateStatusWithFlag(req, position, false)
    }

    /** Takes the product off the shelf, after the warning when it is a swap product. */
    override fun updateStatusWithFlag(req: ProductManageDetailReq, position: Int, flag: Boolean) {
        if (req.swap) {
            fragment.showWarningDialog({
                req.swap = false
                updateStatusWithFlag(req, position, flag)
            }, flag)
        } else {
            fragment.presenter.takeOffShelf(req, position)
        }
    }

    override fun freeze(req: ProductManageDetailReq, position: Int) {
        fragment.presenter.freeze(req, position)
    }

    override fun deleteProduct(req: ProductManageDetailReq, position: Int) {
        fragment.deleteType = tab
        if (req.swap) {
            fragment.showWarningDialog({ fragment.presenter.deleteProduct(req, position) }, true)
        } else {
            fragment.presenter.deleteProduct(req, position)
        }
    }
}
