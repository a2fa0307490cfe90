/*
 * Presenter of the personal info screen. loadPersonalInfo asks for the personal info (statuses,
 * position, member type, region) and for the current user (avatar, name, sex) and hands each to
 * the view. updateInfo sends one edit: an edit with an image path first uploads the image and then
 * stores its address as the new avatar; any other edit is posted as it is. A typed edit reports
 * back through updateSuccess with its type so the view redraws that one label; an untyped edit
 * reloads the whole profile after it is stored.
 */
package com.zalletia.hobay.function.me.accountsetting.personalinfo

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.presenter.UploadPicPresenter
import com.zalletia.hobay.data.request.selfinfo.UpdatePersonalReq
import com.zalletia.hobay.data.response.credit.RspFilePathList
import com.zalletia.hobay.data.response.me.account.PersonalInfoBean
import com.zalletia.hobay.data.response.me.account.UserVersion
import com.zalletia.hobay.utils.FileUploader
import com.zalletia.hobay.utils.ToastUtils
import io.reactivex.functions.Consumer

class PersonalInfoPresenter(v: PersonalInfoContract.View) :
    UploadPicPresenter<PersonalInfoContract.View>(v), PersonalInfoContract.Presenter {

    private val uploader = FileUploader()

    fun headPortraitType(): Int = TYPE_HEAD_PORTRAIT

    fun sexType(): Int = TYPE_SEX

    fun positionType(): Int = TYPE_POSITION

    fun nameType(): Int = TYPE_NAME

    fun loadPersonalInfo() {
        getData()
        loadUser()
    }

    override fun getData() {
        request(secondApiService.getPersonalInformation(),
                RxPresenter.DataListener<PersonalInfoBean> { info -> info?.let { view?.getDataSuccess(it) } },
                false)
    }

    /** The avatar, name and sex of the current user, by the GraphQL query of the user. */
    private fun loadUser() {
        val query = "query{ data: currentUser{ version headerUrl name sex } }"
        subscribe(thirdNetApiService.query(mapOf("query" to query)),
                Consumer<UserVersion> { view?.infoSuccess(it?.data) },
                Consumer<Throwable> { it.printStackTrace() })
    }

    /** An edit without a type: the profile is reloaded once it is stored. */
    fun updateInfo(req: UpdatePersonalReq) {
        updateInfo(TYPE_NONE, req)
    }

    override fun updateInfo(type: Int, req: UpdatePersonalReq) {
        if (!TextUtils.isEmpty(req.imgPath) && TextUtils.isEmpty(req.headPortrait)) {
            uploadHeadPortrait(req.imgPath)
            return
        }
        val config = RequestConfig<Any>(RxPresenter.SuccessListener {
            if (type == TYPE_NONE) {
                loadPersonalInfo()
            } else {
                view?.updateSuccess(type, req)
            }
        }, true)
        request(secondApiService.updateUserInfo(pathOf(req), req), config)
    }

    override fun updateUserInfo(req: UpdatePersonalReq) {
        updateInfo(req)
    }

    /** Uploads the picked image, then stores its address as the avatar. */
    private fun uploadHeadPortrait(path: String) {
        val task = uploader.uploadImage(path, FileUploader.SIZE_300_KB.toLong())
        if (task == null) {
            ToastUtils.showToast("图片上传失败")
            return
        }
        val config = RequestConfig<RspFilePathList>(RxPresenter.DataListener<RspFilePathList> { list ->
            val url = list?.path?.firstOrNull()
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showToast("图片上传失败")
            } else {
                updateInfo(TYPE_HEAD_PORTRAIT, UpdatePersonalReq().apply { headPortrait = url })
            }
        }, true, "正在上传图片")
        request(task, config)
    }

    /** The user/{path} request that stores the field the edit carries. */
    private fun pathOf(req: UpdatePersonalReq): String = when {
        req.headPortrait != null -> "updateHeadPortrait"
        req.sex != null -> "updateSex"
        req.position != null -> "updatePosition"
        else -> "updateName"
    }

    companion object {
        private const val TYPE_NONE = 0
        private const val TYPE_HEAD_PORTRAIT = 1
        private const val TYPE_SEX = 2
        private const val TYPE_POSITION = 3
        private const val TYPE_NAME = 4
    }
}
