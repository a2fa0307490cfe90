/*
 * Requests pages of haggle products, 10 at a time, and sends the receive action through
 * orderModel. Results go to the attached view, which may be null, so callbacks use a safe call. A
 * successful receive also stores the secretId on the list item the fragment passed in.
 */
package com.zalletia.hobay.function.application.zero.haggle.productlist

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct
import com.zalletia.hobay.utils.ToastUtils

class HaggleProductListPresenter : RxPresenter<IHaggleProductList.View>() ,IHaggleProductList.Presenter {

    override fun getData(page : Int,refresh: Boolean) {
        // The final request flag is true only for a first page that is not a pull-to-refresh.
        request(orderModel.getHaggleProductList(page, 10), object : DataListener<RspSearchInfo<RspHanggleListProduct>> {
            override fun onSuccess(o: RspSearchInfo<RspHanggleListProduct>?) {
                // A null response or result still reaches the view as null data, which the view
                // treats as empty.
                view?.getDataScs(page,o?.result)
            }
        }, object : ErrorListener {
            override fun onError(msg: String?) {
                // The error message is dropped. Only the page is passed on, so the view can tell a
                // failed load-more from a failed first page.
                view?.getDataFail(page)
            }
        }, !refresh && page == 1)
    }

    override fun receive(product: RspHanggleListProduct) {
        request(orderModel.receiveHaggleProduct(product.id), object : DataListener<RspHaggleReceiveProduct> {
            override fun onSuccess(o: RspHaggleReceiveProduct) {
                // An empty secretId shows an error toast and neither notifies the view nor updates
                // the product.
                if(TextUtils.isEmpty(o.secretId)){
                    ToastUtils.showToast("获取数据出错， 请重试")
                    return
                }
                view?.receiveScs(o)
                // Writing secretId onto the shared list item sends the fragment's next receive tap
                // straight to the detail screen.
                product.secretId = o.secretId
            }
        }, NoopErrorListener, true)
    }

    /**
     * Receive errors are swallowed by this listener, so the view gets no failure callback for
     * them.
     */
    private object NoopErrorListener : ErrorListener {
        override fun onError(msg: String?) {}
    }
}
