/*
 * Runs an action only if the user has a shop, and otherwise asks them to fill in shop details. The
 * answer is cached under "haveShop": 1 means yes, 0 means no, and -1 means not yet known. When it
 * is not known, the server is asked, the answer is saved, and the check runs again with the same
 * callback. Subclasses get this check through inheritance.
 */
package com.zalletia.hobay.function.home.shopcheck

import android.os.Bundle
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.me.accountsetting.selfinfo.ShopInfoFragment
import com.zalletia.hobay.utils.UserPrefs

open class ShopCheckPresenter<T : BaseActions> : BasePresenter<T>() {
    private fun fetchShopInfo(baseActivity: BaseActivity,scs: (() -> Unit)? = null) {
        request(accountModel.getStoreInformation(), object : DataListener<Any>{
            override fun onSuccess(o: Any?) {
                onStoreInfo(o as RspLoginResponse)
            }

            private fun onStoreInfo(response: RspLoginResponse) {
                //保存是否具有商铺信息 storeInformationType :0 无 1 有
                UserPrefs.getInstance().saveInt("haveShop",response.storeInformationType)
                checkIsHaveShop(baseActivity,scs)
            }
        },true)
    }

    fun checkIsHaveShop(baseActivity: BaseActivity, scs: (() -> Unit)? = null) {
        var haveShop = UserPrefs.getInstance().getInt("haveShop",-1)
        // Any stored value other than 1, 0 or -1 matches no branch, so nothing runs.
        when(haveShop){
            1->{
                // The callback is optional; when it is null, a user who has a shop gets no visible
                // response.
                scs?.invoke()
            }
            0->{
                showShopDialog(baseActivity)
            }
            -1->{
                fetchShopInfo(baseActivity,scs)
            }
        }
    }

    /**
     * 店铺资料填写弹窗
     */
    private fun showShopDialog(activity: BaseActivity,touchOutSide:Boolean = false) {
        // No listener is set on the left cancel button here.
        val dialog = SelectDialog(activity)
            .setTitleText("请先完善店铺资料")
            .setRightTextRes(R.string.perfect)
            .setLeftTextRes(R.string.cancel)
            .setRightListener(View.OnClickListener {
                // An empty Bundle is passed, so the shop info screen opens with no arguments.
                activity.openFragment(activity.getString(R.string.shop_info),ShopInfoFragment::class.java, Bundle())
            })
        dialog.show()
    }
}
