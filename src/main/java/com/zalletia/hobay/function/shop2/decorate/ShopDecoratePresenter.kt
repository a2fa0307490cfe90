/*
 * Reads and saves the shop decoration level, keeping a copy in SpHelper2 under
 * "args_shop_decorate_level". getLevel serves the cached value when present and otherwise fetches
 * it from the server and caches it; saveLevel sends the chosen level and writes the cache only
 * after the server accepts it, so the cache follows the last successful save.
 */
package com.zalletia.hobay.function.shop2.decorate

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.presenter.RxPresenter.DataListener
import com.zalletia.hobay.base.presenter.RxPresenter.ErrorListener
import com.zalletia.hobay.base.presenter.RxPresenter.OtherStateListener
import com.zalletia.hobay.utils.SpHelper2
import com.zalletia.hobay.utils.ToastUtils

class ShopDecoratePresenter : RxPresenter<IShopDecorate.View>(), IShopDecorate.Presenter {

    override fun getLevel() {
        val level = SpHelper2.getInstance().getInt("args_shop_decorate_level", -1)
        // -1 means no level cached yet, so it is loaded from the server
        if (level == -1) {
            request(secondApiService.decorateStoreInfoCount, object : DataListener<Int> {
                override fun onSuccess(integer: Int?) {
                    // A null response becomes -1, which is cached as it is; since -1 marks an
                    // empty cache, the next getLevel call asks the server again.
                    val count: Int = integer ?: -1
                    SpHelper2.getInstance().putInt("args_shop_decorate_level", count)
                    view?.setLevel(count)
                }
            }, object : ErrorListener {
                override fun onError(error: String?) {
                    view?.showLoadError()
                }
            }, "正在加载...")
        } else {
            view?.setLevel(level)
        }
    }

    override fun saveLevel(level: Int) {
        val config = RequestConfig<Any?>()
        // Save failures are reported through the view's showSaveError instead of a toast.
        config.showErrorToast = false
        config.showLoading = true
        config.errorListener = object : ErrorListener {
            override fun onError(error: String?) {
                view?.showSaveError()
            }
        }
        config.dataListener = object : DataListener<Any?> {
            override fun onSuccess(`object`: Any?) {
                SpHelper2.getInstance().putInt("args_shop_decorate_level", level)
                view?.onSaveSuccess(level)
            }
        }
        config.otherStateListener = object : OtherStateListener {
            override fun onOtherState(state: String?, message: String?) {
                // Status ST_000001 shows its message through the view; any other state only toasts
                // it.
                if (TextUtils.equals("ST_000001", state)) {
                    view?.showStatusMessage(message)
                } else {
                    ToastUtils.showToast(message)
                }
            }
        }
        request(secondApiService.setDecorateStoreInfo(level), config)
    }
}
