/*
 * Drives the company certification form. submit sends the form through secondApiService and turns
 * the result into view callbacks, including the two known review states. getAuthPersonalInfo
 * fetches the personal ID-image record and caches it, and getAuthPersonalInfoLocal returns that
 * cache without a request. The view is attached in init, so every callback goes through the
 * nullable mView.
 */
package com.zalletia.hobay.function.credit2.auth.company.apply

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.UploadPicPresenter
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo
import com.zalletia.hobay.data.response.credit.RspAuthPersonalImgInfo
import com.zalletia.hobay.utils.ToastUtils

class AuthCompanyApplyPresenter(view: IAuthCompanyApply.View) :
    UploadPicPresenter<IAuthCompanyApply.View>(), IAuthCompanyApply.Presenter {

    /**
     * Stays null until getAuthPersonalInfo succeeds and goes back to null on the not-applied
     * state, so callers of getAuthPersonalInfoLocal must handle null.
     */
    private var personalImgInfo: RspAuthPersonalImgInfo? = null
    private val STATE_AUTH_SCS = "US_103158" //已认证
    private val STATE_REVIEW_ING = "US_103157" //正在审核

    init {
        attachView(view)
    }

    override fun submit(info: ReqAuthCompanyInfo) {
        val config = RequestConfig<Any>()
        // Error toasts are off because failures go to submitFail, and other states are handled
        // below; only a state that matches neither known code toasts the server message.
        config.showErrorToast = false
        config.successListener = object : BasePresenter.SuccessListener {
            override fun onSuccess() {
                mView?.submitScs(info)
            }
        }

        config.errorListener = object : BasePresenter.ErrorListener {
            override fun onError(errorMsg: String?) {
                mView?.submitFail()
            }
        }
        config.showLoading = false
        config.hideLoadingOnFinish = true
        config.otherStateListener = object : BasePresenter.OtherStateListener {
            override fun onOtherState(state: String?, message: String) {
                if (TextUtils.equals(state, STATE_AUTH_SCS)) {
                    mView?.onAuthScs()
                } else if (TextUtils.equals(state, STATE_REVIEW_ING)) {
                    mView?.onReviewIng()
                } else {
                    ToastUtils.showToast(message)
                }
            }
        }
        request(secondApiService.applyCompanyCertify(info), config)
    }


    override fun getAuthPersonalInfoLocal(): RspAuthPersonalImgInfo? {
        return personalImgInfo
    }

    override fun getAuthPersonalInfo() {
        val config = RequestConfig<RspAuthPersonalImgInfo>()
        config.dataListener = object : BasePresenter.DataListener<RspAuthPersonalImgInfo> {
            override fun onSuccess(data: RspAuthPersonalImgInfo?) {
                // The cast expects the payload to be RspAuthPersonalImgInfo; any other type throws
                // ClassCastException before the cache or the view is touched.
                val info = data as RspAuthPersonalImgInfo
                personalImgInfo = info
                mView?.getPersonalInfoScs(info)
            }

        }
        config.showErrorToast = false
        config.showLoading = true
        config.otherStateListener = object : BasePresenter.OtherStateListener {
            override fun onOtherState(state: String?, message: String) {
                if (TextUtils.equals(state, "US_102157")) {
                    // Clearing the cache stops getAuthPersonalInfoLocal from returning a record
                    // from an earlier successful fetch after this state arrives.
                    personalImgInfo = null
                    mView?.onNotApply()
                } else {
                    ToastUtils.showToast(message)
                }
            }
        }

        config.errorListener = object : BasePresenter.ErrorListener {
            override fun onError(errorMsg: String?) {

            }
        }
        request(secondApiService.idCardAuthImages, config)

    }

}
