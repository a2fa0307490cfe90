/*
 * Contract between the red-packet detail screen and its presenter: the presenter loads and exposes
 * data, and the view receives success or failure.
 */
package com.zalletia.hobay.function.chat2.hongbao.detail

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.chat2.RspHongBaoDetailInfo

interface IHongBaoDetail {
    interface Presenter {


        fun getHongBaoDetail()


        var data: RspHongBaoDetailInfo?
    }

    interface View : IBaseView {
        fun getDetailFail()
        fun getDetailScs(it: RspHongBaoDetailInfo)
    }
}
