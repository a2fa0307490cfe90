/*
 * Loads the user's bargain products for a given state one page at a time, deletes a product, and
 * fetches store information, passing each result back to the view. Every call goes through the
 * inherited request helper with a success listener, and only the query also registers an error
 * listener. Each query result or error carries the state and a flag for whether it was a later
 * page, so the view can tell which list and which load it belongs to.
 */
package com.zalletia.hobay.function.application.zero.meZero

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.request.zero.PublishZeroBean
import com.zalletia.hobay.data.response.PageResponse
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.utils.UserPrefs

class MeZeroBuyPresenter(view: MeZeroBuyContract.IView) : RxPresenter<MeZeroBuyContract.IView>(view), MeZeroBuyContract.Presenter {

    /**
     * The flag currentPage > 1 is false only for page 1. For example, page 3 reports true on both
     * success and error.
     */
    override fun query(state: Int, currentPage: Int) {
        request(getOrderModel().getMyBargainProducts(currentPage, 10, state), object : DataListener<Any?> {
            override fun onSuccess(o: Any?) {
                showPage(o as PageResponse<*>?)
            }

            private fun showPage(response: PageResponse<*>?) {
                // A null response reaches the view as a null page instead of failing here.
                view.querySuccess(state, response?.page as RspSearchInfo<PublishZeroBean>?, currentPage > 1)
            }
        }, object : ErrorListener {
            override fun onError(s: String) {
                view.queryError(state, currentPage > 1)
            }
        }, true)
    }

    override fun delete(item: PublishZeroBean) {
        request(getOrderModel().deleteBargainProduct(item.id), object : DataListener<Any?> {
            override fun onSuccess(o: Any?) {
                // The view is told only on success, and the same item instance passed in is handed
                // back.
                view.deleteSuccess(item)
            }
        }, true)
    }

    override fun getShopInfo() {
        request(getApiService().storeInformation, object : DataListener<Any?> {
            override fun onSuccess(o: Any?) {
                saveShopInfo(o as RspLoginResponse)
            }

            private fun saveShopInfo(response: RspLoginResponse) {
                // The store type is saved under "haveShop" before the view is notified, so the
                // view can already read the stored value.
                UserPrefs.getInstance().saveInt("haveShop", response.storeInformationType)
                view.getShopInfoSuccess(response)
            }
        }, true)
    }
}
