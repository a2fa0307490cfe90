/*
 * Loads one red packet's detail by hongBaoId and caches it in data before handing it to the view's
 * getDetailScs. A null body shows a toast instead, as does a success with no attached view. A
 * request error calls getDetailFail.
 */
package com.zalletia.hobay.function.chat2.hongbao.detail

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.chat2.RspHongBaoDetailInfo
import com.zalletia.hobay.utils.ToastUtils

class HongBaoDetailPresenter(val hongBaoId: Long) : RxPresenter<IHongBaoDetail.View>(), IHongBaoDetail.Presenter {


    /**
     * Stays null until the first successful load; each later load replaces it.
     */
    override var data: RspHongBaoDetailInfo? = null

    override fun getHongBaoDetail() {
        request(orderModel.getRedWalletInfo(hongBaoId),
                object : RxPresenter.DataListener<RspHongBaoDetailInfo> {
                    override fun onSuccess(o: RspHongBaoDetailInfo?) {
                        o?.let {
                            data = it

                            view?.getDetailScs(it)
                        } ?: ToastUtils.showToast("获取数据失败, 请重试")
                    }
                },
                object : RxPresenter.ErrorListener {
                    override fun onError(s: String) {
                        view?.getDetailFail()
                    }
                },
                false)
    }

}
