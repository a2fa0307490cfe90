/*
 * The container of the login route (FlutterConstant.ROUTE_LOGIN), which FlutterBoostActKT.start
 * picks for it. The Flutter login page is not in this repository, so the container shows a plain
 * phone and password form in its place. Login checks both fields, sends the password login
 * request (service ApiService.login) with the push id, phone model, channel and last location,
 * and hands the reply to the same handling the Flutter page's reply gets
 * (FlutterMethodCallHandler.saveLogin -> LoginResponseHandler); failures go to LoginErrorHandler.
 * After a login the route listener of FlutterConstant hears "login" and the page closes with the
 * result {login: true}, so the screen that asked (the login gate) finds a logged-in user.
 */
package com.zalletia.hobay.flutter

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.request.login.ReqLoginInfo
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.dialog.progress.ProgressDialog
import com.zalletia.hobay.function.login2.LoginConstants
import com.zalletia.hobay.module.api.service.ApiService
import com.zalletia.hobay.module.http.HttpClientProvider
import com.zalletia.hobay.receiver.MiPushReceiver
import com.zalletia.hobay.utils.SpHelper2
import com.zalletia.hobay.utils.UserPrefs
import io.reactivex.BackpressureStrategy
import kotlinx.android.synthetic.main.gate_act_flutter_login.*

class FlutterLoginActKT : FlutterBoostActKT(), BaseActions {

    /** What the route listener hears after a login here (a Flutter registration says "register"). */
    private val routeResultLogin = "login"

    private val presenter = BasePresenter<BaseActions>(this)

    private var progressDialog: ProgressDialog? = null

    override fun createContentView(): View {
        return LayoutInflater.from(this).inflate(R.layout.gate_act_flutter_login, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iv_back.setOnClickListener { finish() }
        btn_login.setOnClickListener { login() }
    }

    private fun login() {
        val phone = et_phone.text.toString().trim()
        val password = et_password.text.toString()
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号")
            return
        }
        if (TextUtils.isEmpty(password)) {
            toast("请输入密码")
            return
        }
        val location = FlutterConstant.mapLocation
        val req = ReqLoginInfo()
        req.initData(phone, password, SpHelper2.getInstance().getString(MiPushReceiver.MI_REG_ID, ""),
                Build.MODEL, location?.longitude ?: 0.0, location?.latitude ?: 0.0)
        req.clientType = LoginConstants.TYPE_FIRST
        req.channel = UserPrefs.getInstance().channelName
        val api = HttpClientProvider.getInstance().retrofit.create(ApiService::class.java)
        presenter.request(api.login(req).toFlowable(BackpressureStrategy.BUFFER),
                BasePresenter.DataListener<RspLoginResponse> { onLoginResponse(it) },
                BasePresenter.ErrorListener { LoginErrorHandler.onError(it) },
                true, true, "正在登录...")
    }

    private fun onLoginResponse(response: RspLoginResponse?) {
        if (!FlutterMethodCallHandler.saveLogin(response)) {
            toast("登录失败，请重试")
            return
        }
        FlutterConstant.flutterCall(routeResultLogin)
        finishContainer(hashMapOf<String, Any>(routeResultLogin to true))
    }

    override fun onDestroy() {
        presenter.detachView()
        hideProgress()
        super.onDestroy()
    }

    override fun onRetry() {
        login()
    }

    override fun showProgress(message: String?) {
        if (isFinishing) return
        val dialog = progressDialog ?: ProgressDialog(this, false).also { progressDialog = it }
        if (!dialog.isShowing) dialog.showWithTitle(message)
    }

    override fun hideProgress() {
        progressDialog?.let { if (it.isShowing) it.hideDialog() }
    }

    override fun logout2() {
        UserPrefs.getInstance().logout()
    }

    /** Not a BaseActivity: screens reached through getActivity2 are not hosted here. */
    override fun getActivity2(): BaseActivity? {
        return null
    }
}
