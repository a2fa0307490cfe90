/*
 * Backs the shop home screen: each method sends one request through the inherited request helper
 * and passes the result to the attached view. The view can be null by the time a callback runs.
 * Matched-tag and shop-info responses are stored in fields and read back through getTagInfo and
 * getDate. Those getters return null until the matching request has succeeded, and also after a
 * success that carried no data.
 */
package com.zalletia.hobay.function.shop2

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.shop.RspShopHomeInfo
import com.zalletia.hobay.data.response.shop.RspShopMatchedTagInfo
import com.zalletia.hobay.utils.UserInfoUtils

class ShopHomePresenter(val companyId: Long) : RxPresenter<IShopHome.View>(), IShopHome.Presenter {

    private var tagInfo: RspShopMatchedTagInfo? = null
    private var date: RspShopHomeInfo? = null

    /**
     * Joins the current user id and companyId, for example user 7 and company 42 give "7_42". It
     * is built once at construction, so it does not follow a later change of user.
     */
    var shopMatchTime = "${UserInfoUtils.getInstance().userId}_$companyId"

    override fun isFocus() {
        request(accountModel.checkFocus(companyId), object : DataListener<Any> {
            override fun onSuccess(data: Any?) {
                // The followed state is inferred only from whether the response carried a payload;
                // any non-null data counts as followed.
                view?.isFocusScs(data != null)
            }
        }, true)
    }

    override fun focus(focus: Boolean, storeId: Long) {
        // focus is the current state: true sends an unfollow and reports false, and false sends a
        // follow and reports true.
        if (focus) {
            request(accountModel.unfocusShop(storeId, companyId), object : SuccessListener {
                override fun onSuccess() {
                    view?.focusScs(false)
                }
            }, true)
        } else {
            request(accountModel.focusShop(storeId, companyId), object : SuccessListener {
                override fun onSuccess() {
                    view?.focusScs(true)
                }
            }, true)
        }
    }

    override fun getMatchedTag() {
        request(orderModel.getShopMatchTags(companyId), object : DataListener<RspShopMatchedTagInfo> {
            override fun onSuccess(data: RspShopMatchedTagInfo?) {
                val matchedTagInfo = data
                if (matchedTagInfo != null) {
                    view?.getMatchTagScs(matchedTagInfo.num)
                }
                tagInfo = matchedTagInfo
            }
        }, object : ErrorListener{
            override fun onError(errMessage: String?) {
                view?.getMatchTagFail()
            }
        }, false, false, "")
    }


    override fun getShopInfo() {
        request(orderModel.getShopHomeInfo(companyId), object : DataListener<RspShopHomeInfo> {
            override fun onSuccess(data: RspShopHomeInfo?) {
                val date = data
                view?.getShopInfoScs(date)
                this@ShopHomePresenter.date = date
            }
        }, object : ErrorListener {
            override fun onError(errMessage: String?) {
                view?.getShopInfoFail()
            }
        }, true)
    }

    override fun getTagInfo() = tagInfo

    override fun getDate() = date

    /**
     * True only when companyId equals the logged-in user's id.
     */
    override fun self() = companyId == UserInfoUtils.getInstance().userId
}
