/*
 * Fetches image records by type, keeps their URLs for later reads through getImgInfo, and tells
 * the view whether the fetch worked.
 */
package com.zalletia.hobay.function.credit2.auth.person.personal.presenter

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.auction.AuctionListBannerResp

// 获取图片地址
class AuthPersonalOtherStatus : RxPresenter<IAuthPersonalStatus.View>(), IAuthPersonalStatus.Presenter {

    /**
     * Null until a fetch returns a non-null list; each success replaces it.
     */
    private var imgInfo: MutableList<String>? = null

    override fun getImgInfo(): MutableList<String>? = imgInfo

    override fun getImg(type: Int) {
        request(getOrderModel().getImgList(type), object : DataListener<List<AuctionListBannerResp.AuctionOlBannerBean>> {

            override fun onSuccess(t: List<AuctionListBannerResp.AuctionOlBannerBean>?) {

                // A null result skips to getImgFail.
                val result = t as List<AuctionListBannerResp.AuctionOlBannerBean>?

                if (result != null) {
                    val list = result.mapTo(mutableListOf<String>()) {
                        it.imageUrl
                    }
                    imgInfo = list
                    // The return stops a success from also calling getImgFail. With no view
                    // attached, the URLs are still stored and the later fail call does nothing.
                    if (view != null) {
                        view?.getImgScs(list)
                        return
                    }
                }
                view?.getImgFail()
            }

        }, object : ErrorListener {
            override fun onError(msg: String) {
                view?.getImgFail()
            }
        }, false)
    }
}
