/*
 * Runs the company certification form: a company name, a switch that adds business license and ID
 * card pictures, and a protocol box that enables submit. Each picture the user picks is shown at
 * once and handed to the presenter for upload. On submit the input is checked, and the request is
 * either sent at once or deferred through onAllScs until uploadOncePicSuccess sees the needed
 * uploadedUrl values. The presenter's results are passed on to the host activity when it implements
 * IAuthCompany.View. getPersonalInfoScs fills and locks the ID slots from personal certification
 * data.
 */
package com.zalletia.hobay.function.credit2.auth.company.status.apply

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.credit.RspAuthPersonalImgInfo
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.credit2.auth.company.IAuthCompany
import com.zalletia.hobay.function.credit2.auth.company.apply.AuthCompanyApplyPresenter
import com.zalletia.hobay.function.credit2.auth.company.apply.IAuthCompanyApply
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.ImagePickerUtils
import com.zalletia.hobay.utils.RapidClickGuard
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.StatusBarUtils
import com.lzy.imagepicker.bean.ImageItem
import kotlinx.android.synthetic.main.frag_auth_company_apply.*
import java.io.File

/**
 *公司认证申请
 */
class AuthCompanyApplyFrag : BaseFragment(), IAuthCompanyApply.View {
    /**
     * Request codes given to the image picker; onActivityResult matches them to pick the slot that
     * a result fills, and REQ_OTHER_PIC has no handling there.
     */
    companion object {
        @JvmStatic
        val REQ_COMPANY_PIC: Int = 101
        @JvmStatic
        val REQ_ID_HAND: Int = 102
        @JvmStatic
        val REQ_ID_ZHENG_MIAN: Int = 103
        @JvmStatic
        val REQ_ID_FAN_MIAN: Int = 104
        @JvmStatic
        val REQ_OTHER_PIC: Int = 105
    }

    /**
     * Lazy, so the presenter is built on first use; bindRxPresenter hands this same instance to
     * the base class.
     */
    private val presenter by lazy { AuthCompanyApplyPresenter(this) }


    override fun bindRxPresenter(): AuthCompanyApplyPresenter = presenter

    override fun getLayoutResId(): Int {
        return R.layout.frag_auth_company_apply
    }

    override fun configViews() {
        // On KITKAT and later the root gets extra top padding equal to the status bar height, so
        // content sits below the status bar, and the bar icons are set to light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            fl_root.setPadding(fl_root.paddingLeft, fl_root.paddingTop + ChatInputUtils.StatusBarHeight.getStatusBarHeight(), fl_root.paddingRight, fl_root.paddingBottom)
        }
        StatusBarUtils.StatusBarHelper.setLightIcons(mBaseActivity)

        tv_center.text = getString(R.string.company_certification)

        // When the switch is off, cl_pic is hidden, and checkInput, createSubmitInfo and
        // isAllPicUrlEmpty all treat the form as company name only.
        btn_switch.setOnToggleChanged { on: Boolean ->
            setGone(!on, cl_pic)
        }

        // This button keeps its state in isSelected, flipped by hand here rather than by a checked
        // flag; every other method reads isSelected, and group_card is hidden while it is
        // selected.
        rb_register_as_lawyer.setOnClickListener { v ->
            if (RapidClickGuard.getInstance().isRapidClick) return@setOnClickListener
            v.isSelected = !v.isSelected
            setGone(v.isSelected, group_card)
        }
        // Submit stays disabled until the protocol box is checked.
        rb_protocol.setOnCheckedChangeListener { buttonView, isChecked -> btn_submit.isEnabled = isChecked }

        // One shared listener serves all of these views and routes by view id.
        val argViews = arrayOf(iv_company_card, iv_hand_card, iv_card_zheng_mian, iv_card_fan_mian, tv_protocol, iv_back, btn_submit)
        argViews.forEach { it.setOnClickListener(clickListener) }

        initRecycler()
    }

    private fun initRecycler() {
    }

    private fun isEmptyOther(): Boolean {
        return false
    }

    override fun initData() {}

    /**
     * Picked image for each slot, null until the user picks one; uploadError matches items against
     * these, and uploadOncePicSuccess reads their uploadedUrl values.
     */
    private var imgItemCom: ImageItem? = null
    private var imgItemHand: ImageItem? = null
    private var imgItemZheng: ImageItem? = null
    private var imgItemFan: ImageItem? = null
    /**
     * Pending submit action, set only by the submit click when needed uploadedUrl values are still
     * empty, and cleared whenever a new picture is picked, a needed upload fails or the action runs.
     */
    private var onAllScs: ((String?, String?, String?, String?) -> Unit)? = null

    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // Rapid repeat taps are dropped, and the name field loses focus before any picker
            // opens or any submit starts.
            if (RapidClickGuard.getInstance().isRapidClick) return
            et_company_name.clearFocus()
            when (v.id) {
                R.id.iv_company_card -> {
                    // Every picture slot opens the picker for a single image (count 1) with that
                    // slot's request code.
                    ImagePickerUtils.pickImageFromHostForResult(this@AuthCompanyApplyFrag, 1, true, REQ_COMPANY_PIC)
                }
                R.id.iv_hand_card -> {
                    ImagePickerUtils.pickImageFromHostForResult(this@AuthCompanyApplyFrag, 1, true, REQ_ID_HAND)
                }
                R.id.iv_card_zheng_mian -> {
                    ImagePickerUtils.pickImageFromHostForResult(this@AuthCompanyApplyFrag, 1, true, REQ_ID_ZHENG_MIAN)
                }
                R.id.iv_card_fan_mian -> {
                    ImagePickerUtils.pickImageFromHostForResult(this@AuthCompanyApplyFrag, 1, true, REQ_ID_FAN_MIAN)
                }

                R.id.btn_submit -> {
                    if (checkInput()) {
                        val companyCard = imgItemCom?.uploadedUrl
                        val zhengMuaCard = imgItemZheng?.uploadedUrl
                        val fanMianCard = imgItemFan?.uploadedUrl
                        // Example: switch on, legal person not selected, license uploadedUrl set
                        // but the back side's uploadedUrl empty, so empty is true and the submit is
                        // deferred.
                        val empty = isAllPicUrlEmpty(companyCard, zhengMuaCard, fanMianCard)
                        // Progress shows before either branch; in the deferred branch nothing here
                        // hides it.
                        showProgress("正在加载...")
                        if (empty) {
                            // The second argument, the hand-held picture, is ignored; only the
                            // license and the ID front and back reach createSubmitInfo.
                            onAllScs = { cUrl, _, zheng, fan ->
                                presenter.submit(createSubmitInfo(cUrl, zheng, fan))
                            }
                            // Only items whose uploadFailed flag is set are uploaded again, and the
                            // ID front and back only while rb_register_as_lawyer is not selected.
                            if (imgItemCom != null && imgItemCom!!.uploadFailed) {
                                presenter.uploadImage(imgItemCom!!, 1024 * 1024)
                            }
                            if (!rb_register_as_lawyer.isSelected) {
                                if (imgItemZheng != null && imgItemZheng!!.uploadFailed) {
                                    presenter.uploadImage(imgItemZheng!!, 1024 * 1024)
                                }
                            }
                            if (!rb_register_as_lawyer.isSelected) {
                                if (imgItemFan != null && imgItemFan!!.uploadFailed) {
                                    presenter.uploadImage(imgItemFan!!, 1024 * 1024)
                                }
                            }
                            // Returning skips the direct submit below; the request is sent later,
                            // when uploadOncePicSuccess invokes onAllScs.
                            return
                        }
                        presenter.submit(createSubmitInfo(companyCard, zhengMuaCard, fanMianCard))
                    }
                }

                R.id.iv_back -> {
                    activity?.onBackPressed()
                }
                R.id.tv_protocol -> {
                    // Opens the agreement page in a web view; its address is the base URL plus a
                    // fixed path.
                    WebViewActKT.start(mBaseActivity, AppConstants.VUESPA_BASE_URL + "enterpriseCertificationCredit", "晨舟企业认证协议")
                }
            }
        }

    }

    /**
     * With the switch off only companyName is set; otherwise isCheckDetail becomes 1, and type
     * becomes 1 when rb_register_as_lawyer is selected, else 2.
     */
    private fun createSubmitInfo(cUrl: String?, zheng: String?, fan: String?): ReqAuthCompanyInfo {
        val authImgInfo = ReqAuthCompanyInfo()
        authImgInfo.companyName = et_company_name.text?.toString()?.trim()
        if (!btn_switch.isChecked) {
            //只填写公司名称
            return authImgInfo
        }
        authImgInfo.isCheckDetail = 1
        authImgInfo.businessLicenseImage = cUrl
        if (rb_register_as_lawyer.isSelected) {
            authImgInfo.type = 1
            // localInfo may be null; TextUtils.isEmpty counts null as empty, so the passed zheng
            // or fan is used then.
            val localInfo = presenter.getAuthPersonalInfoLocal()
            //有个人认证的身份证照片时优先使用
            authImgInfo.legalPersonIdcardImageFont = if (!TextUtils.isEmpty(localInfo?.identificationCardImage)) localInfo?.identificationCardImage else zheng
            authImgInfo.legalPersonIdcardImageBack = if (!TextUtils.isEmpty(localInfo?.identificationCardImage2)) localInfo?.identificationCardImage2 else fan
        } else {
            authImgInfo.type = 2
            authImgInfo.legalPersonIdcardImageFont = zheng
            authImgInfo.legalPersonIdcardImageBack = fan
        }
        return authImgInfo
    }

    /**
     * Checks in this order: a non-empty trimmed company name, with focus moved to the field on
     * failure; then, only in detail mode, a picked license; then both ID pictures, which are
     * required only when rb_register_as_lawyer is not selected. The first missing item shows a
     * toast and returns false.
     */
    private fun checkInput(): Boolean {
        val companyName: String? = et_company_name.text?.toString()?.trim()
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showToast("请输入公司名称")
            et_company_name.requestFocus()
            return false
        }
        if (!btn_switch.isChecked) {
            //只填写公司名称
            return true
        }

        if (imgItemCom == null) {
            ToastUtils.showToast("请选择企业营业执照")
            return false
        }
        if (!rb_register_as_lawyer.isSelected) {
            val localInfo = presenter.getAuthPersonalInfoLocal()
            if (rb_register_as_lawyer.isSelected) {
                //选中了法人代表,看是否有用个人认证的图
                if (TextUtils.isEmpty(localInfo?.identificationCardImage) && imgItemZheng == null) {
                    ToastUtils.showToast("请选择身份证正面照片")
                    return false
                }
            } else {
                if (imgItemZheng == null) {
                    ToastUtils.showToast("请选择身份证正面照片")
                    return false
                }
            }

            if (rb_register_as_lawyer.isSelected) {
                //选中了法人代表
                if (TextUtils.isEmpty(localInfo?.identificationCardImage2) && imgItemFan == null) {
                    ToastUtils.showToast("请选择身份证反面图片")
                    return false
                }
            } else {
                if (imgItemFan == null) {
                    ToastUtils.showToast("请选择身份证反面图片")
                    return false
                }
            }
            return true
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1004 is handled; any other result leaves every slot unchanged.
        if (resultCode == 1004) {
            val imgs = data?.getSerializableExtra("extra_result_items")
            // Uses only the first item of the returned list; a missing or empty list, or an item
            // whose path is empty, shows a retry toast and changes nothing.
            if (imgs is ArrayList<*> && imgs.isNotEmpty()) {
                val img = imgs[0] as ImageItem
                if (TextUtils.isEmpty(img.path)) {
                    ToastUtils.showToast("选择图片出错, 请重试")
                    return
                }
                // Clearing the pending action stops an upload that finishes later from sending a
                // submit that was deferred before this pick.
                onAllScs = null
                when (requestCode) {
                    REQ_COMPANY_PIC -> {
                        imgItemCom = img
                        // The placeholder text is hidden and the local file previewed at once; the
                        // upload starts right away with the same 1024 * 1024 argument that every
                        // upload call here uses.
                        if (tv_company_card.visibility != View.GONE) {
                            tv_company_card.visibility = View.GONE
                        }
                        ImageLoader.loadFile(iv_company_card, File(img.path))
                        presenter.uploadImage(img, 1024 * 1024)
                    }
                    REQ_ID_HAND -> {
                        imgItemHand = img
                        if (tv_hand_card.visibility != View.GONE) {
                            tv_hand_card.visibility = View.GONE
                        }
                        ImageLoader.loadFile(iv_hand_card, File(img.path))
                        presenter.uploadImage(img, 1024 * 1024)
                    }
                    REQ_ID_ZHENG_MIAN -> {
                        imgItemZheng = img
                        ImageLoader.loadFile(iv_card_zheng_mian, File(img.path))
                        presenter.uploadImage(img, 1024 * 1024)
                    }
                    REQ_ID_FAN_MIAN -> {
                        imgItemFan = img
                        ImageLoader.loadFile(iv_card_fan_mian, File(img.path))
                        presenter.uploadImage(img, 1024 * 1024)
                    }
                    REQ_OTHER_PIC -> {
                    }
                }
            } else {
                ToastUtils.showToast("选择图片出错, 请重试")
            }

        }
    }

    /**
     * A slot-specific toast shows only while a deferred submit is pending, so failures of uploads
     * started right after a pick stay silent; the item is matched by equality against the four
     * slots. A failed picture that the pending submit needs drops it with its progress.
     */
    override fun uploadError(item: ImageItem?) {
        item.let {
            if (it != null && onAllScs != null) {
                when (it) {
                    imgItemCom -> {
                        ToastUtils.showToast("上传企业营业执照出错, 请重试")
                    }
                    imgItemHand -> {
                        ToastUtils.showToast("上传手持身份证正面出错, 请重试")
                    }
                    imgItemZheng -> {
                        ToastUtils.showToast("上传身份证正面出错, 请重试")
                    }
                    imgItemFan -> {
                        ToastUtils.showToast("上传身份证反面出错, 请重试")
                    }
                }
                if (it == imgItemCom || !rb_register_as_lawyer.isSelected && (it == imgItemZheng || it == imgItemFan)) {
                    hideProgress()
                    onAllScs = null
                }
            }
        }
    }

    /**
     * Runs after each single upload finishes; it rereads all uploadedUrl values and invokes the
     * pending action only when isAllPicUrlEmpty reports nothing missing, and does nothing when no
     * action is pending.
     */
    override fun uploadOncePicSuccess() {
        val cUrl = imgItemCom?.uploadedUrl
        val hUrl = imgItemHand?.uploadedUrl
        val zmUrl = imgItemZheng?.uploadedUrl
        val fmUrl = imgItemFan?.uploadedUrl

        if (isAllPicUrlEmpty(cUrl, zmUrl, fmUrl, hUrl)) {
            return
        }

        val action = onAllScs
        onAllScs = null
        action?.invoke(cUrl, hUrl, zmUrl, fmUrl)
    }

    /**
     * Returns true when a needed uploadedUrl value is missing. With the switch off it is always
     * false; with rb_register_as_lawyer selected only cUrl is needed; otherwise cUrl, zmUrl and
     * fmUrl are all needed, and hUrl is never checked. Example: switch on, not selected, cUrl "a",
     * zmUrl "b", fmUrl null gives true.
     */
    private fun isAllPicUrlEmpty(cUrl: String?, zmUrl: String?, fmUrl: String?, hUrl: String? = null): Boolean {
        var ret = false
        if (btn_switch.isChecked) {
            if (rb_register_as_lawyer.isSelected) {
                //选中了法人代表
                if (TextUtils.isEmpty(cUrl)) {
                    ret = true
                }
            } else {
                if (TextUtils.isEmpty(cUrl) || TextUtils.isEmpty(zmUrl) || TextUtils.isEmpty(fmUrl)) {
                    ret = true
                }
            }
        }

        return ret
    }

    override fun uploadPicSuccess(items: MutableList<ImageItem>?, tag: Int) {
    }

    /**
     * Reports status 1 to the host activity when it implements IAuthCompany.View; otherwise
     * nothing happens.
     */
    override fun submitScs(info: ReqAuthCompanyInfo) {
        val bean = EnterpriseCertification()
        bean.status = 1
        (activity as? IAuthCompany.View)?.onCertificationSubmitted(bean)
    }

    /**
     * Both this and onAuthScs end the flow through the host's finishAuth.
     */
    override fun onReviewIng() {
        (activity as? IAuthCompany.View)?.finishAuth()
    }

    override fun onAuthScs() {
        (activity as? IAuthCompany.View)?.finishAuth()
    }

    override fun submitFail() {
    }

    /**
     * A server hand-held image is shown and locks iv_hand_card; without one the slot stays
     * tappable and shows the local pick, or is cleared with its hint text visible. Server ID front
     * and back images likewise lock their slots. It always ends with rb_register_as_lawyer
     * selected.
     */
    override fun getPersonalInfoScs(info: RspAuthPersonalImgInfo?) {
        setGone(false, iv_hand_card)
        if (TextUtils.isEmpty(info?.identificationCardImageHand)) {
            iv_hand_card.isEnabled = true
            val localPicUrl = imgItemHand?.path

            if (TextUtils.isEmpty(localPicUrl)) {
                setGone(false, tv_hand_card)
                iv_hand_card.setImageDrawable(null)
            } else {
                setGone(true, tv_hand_card)
                ImageLoader.loadFile(iv_hand_card, File(localPicUrl!!))
            }
        } else {
            setGone(true, tv_hand_card)
            iv_hand_card.isEnabled = false
            ImageLoader.loadImage(iv_hand_card, info?.identificationCardImageHand)
        }
        if (!TextUtils.isEmpty(info?.identificationCardImage)) {
            iv_card_zheng_mian.isEnabled = false
            ImageLoader.loadImage(iv_card_zheng_mian, info?.identificationCardImage)
        }
        if (!TextUtils.isEmpty(info?.identificationCardImage2)) {
            iv_card_fan_mian.isEnabled = false
            ImageLoader.loadImage(iv_card_fan_mian, info?.identificationCardImage2)
        }
        rb_register_as_lawyer.isSelected = true
    }

    /**
     * Passing null keeps every slot editable, shows the local hand-held pick if there is one, and
     * still marks rb_register_as_lawyer selected.
     */
    override fun onNotApply() {
        getPersonalInfoScs(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
