/*
 * Lets the user pick one proof image, uploads it at once through the presenter, and submits a
 * proof request built from the picked item's uploadedUrl value. A pick result stores the item,
 * shows it, clears onScs and starts the upload. Pressing submit either sends the request at once,
 * when uploadedUrl is already non-empty, or shows progress and parks a callback in onScs.
 * uploadOncePicSuccess runs that callback, so onScs is the state linking the click path to the
 * upload callbacks. On success the activity result and the parent fragment both receive status 1.
 */
package com.zalletia.hobay.function.credit2.auth.person.proof

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.person.personal.presenter.AuthPersonalOtherPresenter
import com.zalletia.hobay.function.credit2.auth.person.personal.presenter.IAuthPersonalOther
import com.zalletia.hobay.function.credit2.auth.person.company.view.IProof
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.ImagePickerUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.lzy.imagepicker.bean.ImageItem
import kotlinx.android.synthetic.main.frag_auth_proof_apply.*
import java.io.File

class ProofApplyFragment : BaseFragment(), IAuthPersonalOther.View {

    /**
     * Set only from a picker result. While it is null, checkInput blocks submit.
     */
    private var imageItem: ImageItem? = null
    /**
     * Set by a submit click while uploadedUrl is still empty, cleared by every new pick and failed
     * upload, and run by uploadOncePicSuccess.
     */
    var onScs: ((String) -> Unit)? = null

    override fun bindRxPresenter(): AuthPersonalOtherPresenter {
        return presenter
    }

    /**
     * Built on first access and attached to this fragment, so bindRxPresenter and the click
     * handler share one instance.
     */
    private val presenter: AuthPersonalOtherPresenter by lazy {
        AuthPersonalOtherPresenter().apply { attachView(this@ProofApplyFragment) }
    }

    override fun getLayoutResId(): Int = R.layout.frag_auth_proof_apply

    override fun configViews() {
        // The sample image is looked up by name through Environmental, not by a fixed resource id.
        example_proof.setImageResource(Environmental.getDrawResource("ic_example_proof"))
        for (view in arrayOf<View>(iv_proof, btn_submit)) {
            view.setOnClickListener(clickListener)
        }
    }

    override fun initData() {

    }

    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btn_submit -> if (checkInput()) {
                val logo = imageItem?.uploadedUrl
                if (!TextUtils.isEmpty(logo)) {
                    val request = ReqAuthCompanyInfo.comProof(logo)
                    presenter.submit(request)
                } else {
                    // image not uploaded yet: submit once the upload finishes
                    showProgress("正在加载...")
                    onScs = { image ->
                        val request = ReqAuthCompanyInfo.comProof(image)
                        presenter.submit(request)
                    }
                    // an upload that failed is sent again; one still running is left to finish
                    if (imageItem?.uploadFailed == true) presenter.uploadImage(imageItem, 1048576)
                }
            }
            R.id.iv_proof -> {
                // The chosen image comes back through onActivityResult below.
                ImagePickerUtils.pickImageFromHost(this, 1, true)
            }
        }
    }


    /**
     * 输入检查
     */
    private fun checkInput(): Boolean {
        if (imageItem == null) {
            ToastUtils.showToast("请选择授权证书图片")
            return false
        }
        return true
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 251 && resultCode == 1004) {
            //添加图片返回
            val images = data?.getSerializableExtra("extra_result_items") as? ArrayList<*>
            if (images != null && images.isNotEmpty()) {
                // Only the first picked item is used.
                val image = images[0] as ImageItem
                this@ProofApplyFragment.imageItem = image
                ImageLoader.loadFile(iv_proof, File(image.path))
                // Cleared before the new upload, so a submit still waiting on an earlier image
                // never fires for this one.
                onScs = null
                presenter.uploadImage(image, 1048576)
            } else {
                ToastUtils.showToast("选择图片出错, 请重试")
            }
        }
    }

    override fun uploadOncePicSuccess() {
        // Both checks are needed. For example, with a pick, then submit while uploadedUrl is empty,
        // then this success, the parked request is sent. A success with no pending click does
        // nothing, and the later click submits directly.
        if (!TextUtils.isEmpty(imageItem?.uploadedUrl) && onScs != null) {
            onScs?.invoke(imageItem?.uploadedUrl!!)
        }
    }

    override fun uploadError(item: ImageItem?) {
        // The toast appears only when a submit is waiting, because a failed background upload
        // alone stays silent. The waiting submit is dropped with its progress.
        if (onScs != null) {
            hideProgress()
            onScs = null
            ToastUtils.showToast("上传图片失败, 请重试")
        }
    }


    override fun uploadPicSuccess(items: MutableList<ImageItem>?, tag: Int) {

    }

    override fun submitScs(request: ReqAuthCompanyInfo) {
        val activity = this@ProofApplyFragment.activity
        // Skipped if the fragment has no activity, but the parent is still notified below.
        activity?.run {
            val intent = Intent()
            intent.putExtra("args_status", 1) //1审核中
            setResult(104, intent)
        }
        // The new status carries the submitted image URL, so the parent can show it without a
        // fresh request.
        val status = AuthStatusInfo(1)
        status.imageUrl = request.enterpriseLicenseImageURL
        (parentFragment as? IProof.View)?.getStatusScs(status)
    }

    override fun submitFail() {

    }

}
