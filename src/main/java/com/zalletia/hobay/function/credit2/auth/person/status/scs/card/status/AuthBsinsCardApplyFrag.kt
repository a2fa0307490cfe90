/*
 * Lets the user pick one card image, starts uploading it right after the pick, and sends an auth
 * request built from the item's uploadedUrl value. A pick arrives in onActivityResult, which stores
 * imgItem, shows the file and starts the upload. The submit click sends at once when uploadedUrl is
 * already non-empty; otherwise it parks the send in onScs until uploadOncePicSuccess runs it. onScs
 * is the handoff between the click and the upload callbacks, and each new pick resets it. After a
 * submit succeeds, the host activity gets a result and a View2 parent gets status 1 with the card
 * url.
 */
package com.zalletia.hobay.function.credit2.auth.person.status.scs.card.status

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.person.card.AuthBusinessCardContract
import com.zalletia.hobay.function.credit2.auth.person.personal.presenter.AuthPersonalOtherPresenter
import com.zalletia.hobay.function.credit2.auth.person.personal.presenter.IAuthPersonalOther
import com.zalletia.hobay.utils.ImagePickerUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.lzy.imagepicker.bean.ImageItem
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File

class AuthBsinsCardApplyFrag : BaseFragment(), IAuthPersonalOther.View {

    /**
     * Created and attached to this fragment the first time a click, pick result or bindRxPresenter
     * touches it.
     */
    private val presenter by lazy {
        AuthPersonalOtherPresenter().apply { attachView(this@AuthBsinsCardApplyFrag) }
    }
    /**
     * Set only by a successful pick; while it is null, checkInput rejects the submit.
     */
    private var imgItem: ImageItem? = null
    /**
     * Parked submit action, non-null only while a submit waits for the upload; its presence also
     * decides whether uploadError shows a toast.
     */
    var onScs: ((String) -> Unit)? = null
    /**
     * Set when the upload of the current image has failed, so the next submit uploads it again.
     */
    private var uploadFailed = false

    override fun getLayoutResId(): Int {
        return R.layout.frag_auth_bsins_card_apply
    }

    override fun configViews() {
        arrayOf<View>(
            requireView().findViewById<RoundedImageView>(R.id.iv_ming_pian),
            requireView().findViewById<Button>(R.id.btn_submit)
        ).forEach { it.setOnClickListener(onClick) }
    }

    override fun initData() {
    }

    private val onClick = View.OnClickListener {
        when (it.id) {
            R.id.iv_ming_pian -> {
                // 获取一张图片
                ImagePickerUtils.pickImageFromHost(this, 1, true)
            }
            R.id.btn_submit -> {
                if (checkInput()) {
                    // A non-empty uploadedUrl here means the upload has already finished, so the
                    // request can go out right away.
                    val imageUrl = imgItem?.uploadedUrl
                    if (!TextUtils.isEmpty(imageUrl)) {
                        showProgress("正在加载...")
                        presenter
                            .submit(ReqAuthCompanyInfo.bsinsCard(imageUrl))
                    } else {
                        // The progress stays on screen until the upload callback runs the stored
                        // action.
                        showProgress("正在加载...")
                        // Upload still running: submit once it reports the url
                        onScs = {
                            presenter
                                .submit(ReqAuthCompanyInfo.bsinsCard(it))
                        }
                        if (uploadFailed) {
                            uploadFailed = false
                            imgItem?.let { item -> presenter.uploadImage(item, 1048576) }
                        }
                    }
                }
            }
        }
    }

    override fun bindRxPresenter(): AuthPersonalOtherPresenter = presenter

    private fun checkInput(): Boolean {
        if (imgItem == null) {
            ToastUtils.showToast("请选择授权证书图片")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            251 -> {
                if (resultCode == 1004) {
                    // Only the first returned item is used, matching the single image requested in
                    // the pick call.
                    val result = data?.getSerializableExtra("extra_result_items") as? ArrayList<*>
                    if (result != null && !result.isEmpty()) {
                        val item = result[0] as ImageItem
                        this.imgItem = item
                        ImageLoader.loadFile(
                            requireView().findViewById(R.id.iv_ming_pian),
                            File(item.path)
                        )

                        // Drops any submit parked for an earlier image, so finishing this upload
                        // sends nothing until the user presses submit again.
                        onScs = null
                        uploadFailed = false
                        presenter.uploadImage(item, 1048576)
                    } else {
                        ToastUtils.showToast("选择图片出错, 请重试")
                    }
                }
            }
        }
    }

    override fun uploadPicSuccess(items: MutableList<ImageItem>?, tag: Int) {
    }

    /**
     * Runs the parked submit only when one is waiting and uploadedUrl is non-empty; if no submit is
     * waiting, the click handler later reads uploadedUrl itself.
     */
    override fun uploadOncePicSuccess() {
        val url = imgItem?.uploadedUrl
        if (!TextUtils.isEmpty(url)) {
            onScs?.invoke(url!!)
        }
    }

    override fun uploadError(item: ImageItem?) {
        // Without a waiting submit the failure stays silent, and a later submit click then parks,
        // uploads again and waits. A waiting submit is dropped with its progress.
        uploadFailed = true
        if (onScs != null) {
            hideProgress()
            onScs = null
            ToastUtils.showToast("上传图片失败, 请重试")
        }
    }

    override fun submitScs(info: ReqAuthCompanyInfo) {
        // Result code 103 with status 1 is returned to the host activity.
        activity?.let {
            val intent = Intent()
            intent.putExtra("args_status", 1)
            it.setResult(103, intent)
        }

        // The parent sees the same status 1 along with the submitted card url.
        val status = AuthStatusInfo(1)
        status.imageUrl = info.businessCardURL
        val parentFragment = parentFragment
        if (parentFragment is AuthBusinessCardContract.View) {
            parentFragment.getStatusScs(status)
        }
    }

    override fun submitFail() {
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
