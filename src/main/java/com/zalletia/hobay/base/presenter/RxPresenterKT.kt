/*
 * Base presenter with a generic request helper that can show a progress prompt first, then hands
 * results to the optional listeners held in a PresenterBean. On a 510 failure it parses the error
 * body with the shared Gson and may show its message as a toast. It also fetches the user profile
 * again when the user is logged in but the saved profile is flagged as cleared. It asks for the
 * phone setting through a GraphQL query string and passes the value to the view's dialPhone.
 */
package com.zalletia.hobay.base.presenter

import android.text.TextUtils
import com.orhanobut.logger.Logger
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.ErrorNetBean
import com.zalletia.hobay.data.response.graphql.SystemGraphQL
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.google.gson.Gson
import retrofit2.HttpException
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

open class RxPresenterKT<T : BaseActions> : RxPresenter<T> {

    constructor() : super()

    constructor(t: T) : super(t)

    /**
     * On success, dataListener gets the item before successListener runs. On failure,
     * errorListener is called before the error is examined. Both paths then pass the bean to
     * addDisposable.
     */
    fun <D> newNetDeal(observable: Flowable<D>, bean: RequestConfig<D>) {
        if (bean.showLoading) view.showProgress(App.getInstance().getString(R.string.please_wait))
        subscribe(observable,
                Consumer {
                    bean.dataListener?.onSuccess(it)
                    bean.successListener?.onSuccess()
                    super.finishRequest(bean)
                },
                Consumer {
                    bean.errorListener?.onError("")
                    if (it is HttpException) {
                        // A 510 response carries an ErrorNetBean in its error body
                        if (it.code() == 510) {
                            // Any link in the chain may be null; isEmpty treats null as empty, so
                            // parsing is skipped.
                            val string = it.response()?.errorBody()?.string()
                            if (!TextUtils.isEmpty(string)) {
                                val errorBean = gson.fromJson(string, ErrorNetBean::class.java)
                                // The server can set hideMsg to suppress the toast.
                                if (errorBean != null && !errorBean.hideMsg) {
                                    ToastUtils.showToast(errorBean.message)
                                }
                            }
                        }
                    }
                    super.finishRequest(bean)
                })
    }

    open fun getUserInfo() {
        // Both checks must hold. The error listener clears the flag and the success listener saves
        // the profile.
        if (UserInfoUtils.getInstance().isLoggedIn && UserInfoUtils.getInstance().isSaveUserInfoCleared) {
            Logger.d("登录成功后,获取用户数据失败,重新 获取 用户数据")
            val api = super.getApiService()
            super.request(api.getUser(),
                    RxPresenter.DataListener<RspLoginResponse> { UserInfoUtils.getInstance().saveLoginInfo(it) },
                    RxPresenter.ErrorListener { UserInfoUtils.getInstance().clearSaveUserInfoFlag() },
                    false)
        }
    }

    @JvmOverloads
    fun queryPhone(key: String = "Setting_System_Phone") {
        // The key is inserted without escaping; the default gives sysKey:Setting_System_Phone.
        val string = "query{ phone:querySysSettingByTypeAndKey(sysType:system, sysKey:$key){value}}"
        val api = super.getGoodsModel()
        val subscribe = api.querySystem(mapOf("query" to string))
        newNetDeal(subscribe, RequestConfig<SystemGraphQL>(RxPresenter.DataListener { view.dialPhone(it?.phone_value) }, true))
    }

    /**
     * The customer-service action of the screens: fetches the service phone number for the view's
     * dialPhone.
     */
    open fun notifySuperSuccess() {
        queryPhone()
    }

    fun getQueryMap(query: String): Map<String, String> {
        return mapOf("query" to query)
    }

    companion object {
        @JvmStatic
        val gson: Gson = Gson()
    }
}
