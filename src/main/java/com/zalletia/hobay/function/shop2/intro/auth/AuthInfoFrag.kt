/*
 * Shows a company's certification details. Its presenter is built from the company id in the
 * arguments, and data is requested only while nothing has been loaded yet. On success, each field
 * is copied into its text view and the licence image is loaded and made clickable.
 */
package com.zalletia.hobay.function.shop2.intro.auth

import android.text.TextUtils
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.shop.RspShopIntroAuthInfo
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import kotlinx.android.synthetic.main.frag_shop_intro_auth_info.*

class AuthInfoFrag : BaseLazyFragment(), IAuthInfo.View {

    // Falls back to -1 when there are no arguments or the key is absent, and -1 marks an unusable
    // id.
    private val companyId: Long get() = arguments?.getLong("args_company_id", -1L) ?: -1L

    private lateinit var presenter: AuthInfoPresenter

    override fun getLayoutResId(): Int = R.layout.frag_shop_intro_auth_info

    override fun bindRxPresenter(): RxPresenter<*> {
        // With no usable id, a toast is shown, the host activity is finished and the base
        // presenter is returned, so presenter is not assigned on this path.
        if (companyId == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            super.finishActivity()
            return super.bindRxPresenter()
        }
        return AuthInfoPresenter(companyId).also {
            it.attachView(this)
            presenter = it
        }
    }

    override fun configViews() {
    }

    override fun onGetData() {
        // Once the presenter holds loaded info, later calls skip the request.
        if (presenter.shouldGetDate()) {
            presenter.getInfo()
        }
    }

    override fun onInVisible() {
    }

    override fun getInfoScs(info: RspShopIntroAuthInfo) {
        tv_company_name.text = info.name ?: ""
        tv_address.text = info.registrationAddress ?: ""
        tv_date.text = info.establishmentTime ?: ""
        // A null or empty scope shows two spaces instead of an empty string.
        tv_scope.text = if (info.bussinessScope.isNullOrEmpty()) {
            "  "
        } else {
            info.bussinessScope
        }
        tv_register_num.text = info.registrationCode ?: ""
        tv_legal.text = info.legalPerson ?: ""
        tv_type.text = info.companyType ?: ""
        tv_deadline.text = info.bussinessDate ?: ""
        tv_log.text = info.registrationAuthority ?: ""
        info.businesslicenseImage.let {
            ImageLoader.loadImage(iv_business_license, it)
            iv_business_license.setOnClickListener { _ ->
                if (!TextUtils.isEmpty(it)) {
                    LookPhotoActivity.start(mActivity, it)
                }
            }
        }
    }

    override fun getInfoFail() {
    }
}
