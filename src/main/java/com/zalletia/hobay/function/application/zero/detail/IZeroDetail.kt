/*
 * The bargain progress page (ZeroDetailAct) and its presenter for one bargain (secret id): the
 * bargain's detail, the user's own first cut, the delivery address, the friends' share offer, the
 * note used when forwarding, and the extra cut the platform gives for a share. Each result goes
 * to the view, or to a caller's callback where one is taken.
 */
package com.zalletia.hobay.function.application.zero.detail

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse
import com.zalletia.hobay.data.response.zero.RspBargainUserProductDetail
import com.zalletia.hobay.data.response.zero.RspForwardNote
import com.zalletia.hobay.data.response.zero.RspHobayShare

interface IZeroDetail {

    interface View : IBaseView {
        fun no_getBargainUserProductDetailBySecretIdSuccess(data: RspBargainUserProductDetail)

        /** data is the amount the user's own cut took off. */
        fun cutByMyselfSuccess(data: Double)

        fun updateBarginUserProductAddressIdSuccess()

        fun hobayShareBySecretIdSuccess(data: RspHobayShare)
    }

    interface Presenter {
        fun no_getBargainUserProductDetailBySecretId(isDialog: Boolean = true)

        fun cutByMyself(secretId: String, isDialog: Boolean = true)

        fun updateBarginUserProductAddressId(addressId: Long, isDialog: Boolean = true)

        /** Without a callBack the view gets the share offer. */
        fun hobayShareBySecretId(secretId: String, isDialog: Boolean = true, callBack: ((hobayShare: RspHobayShare) -> Unit)? = null)

        fun getAddressById(addressId: Long, isDialog: Boolean = true, callBack: (DefaultAddressResponse) -> Unit)

        fun getForwardNote(title: String, isDialog: Boolean = true, callBack: (RspForwardNote) -> Unit)

        fun hobayCut(secretId: String, amount: Double, isDialog: Boolean = true, callBack: (amount: Double) -> Unit)
    }
}
