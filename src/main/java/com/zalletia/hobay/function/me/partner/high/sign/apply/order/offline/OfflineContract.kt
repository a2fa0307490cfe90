/*
 * Contract for the offline payment screen: the view extends IUploadPicView for image upload
 * callbacks and adds submitSuccess, while the presenter submits image paths with order and invoice
 * data.
 */
package com.zalletia.hobay.function.me.partner.high.sign.apply.order.offline

import com.zalletia.hobay.base.view.IUploadPicView

interface OfflineContract {
    interface View : IUploadPicView {
        fun submitSuccess()
    }

    interface Presenter {
        /**
         * 提交
         *
         * @param type
         * @param image  图片集合
         * @param addressId 地址id
         * @param title 发票抬头
         * @param number 纳税人识别号
         */
        fun submit(type: Int, image: ArrayList<String>, addressId: Long?, title: String?, number: String?)
    }
}
