/*
 * Uploads a drawn signature and registers it with the server, and saves partner contract documents
 * to the device gallery. upload compresses the bitmap to JPEG and sends the bytes through
 * UploadUtils. It takes the first returned path and passes it to uploadSign, which sends either
 * the sign/signAgain request (type 1) or saveConfirmation (any other type); both end in
 * mView.uploadSuccess. agentType and isAgainSign are set from outside and decide which documents
 * are fetched and which sign call is made, so set them before calling saveProtocol or upload.
 */
package com.zalletia.hobay.function.me.partner.high.sign.confirm

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.request.partner.SignReq
import com.zalletia.hobay.data.response.credit.RspFilePathList
import com.zalletia.hobay.data.response.me.partner.PartnerDocsResp
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.FileUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UploadUtils
import com.zalletia.hobay.utils.crypto.Base64Coder
import com.zalletia.hobay.utils.image.ImageLoader
import io.reactivex.functions.Consumer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ExecutionException

class ConfirmationPresenter(v : ConfirmationContract.View) : RxPresenter<ConfirmationContract.View>(v), ConfirmationContract.Presenter {

    /**
     * One UploadUtils instance is reused for every upload.
     */
    private val utils = UploadUtils()
    /**
     * Chooses the document type requested in saveProtocol; 0 means nothing is fetched.
     */
    var agentType: Int = 0
    /**
     * When true, a type-1 signature goes through signAgain with only the URL instead of sign with
     * a SignReq.
     */
    var isAgainSign: Boolean = false

    override fun upload(bitmap: Bitmap, type: Int) {
        val outStream = ByteArrayOutputStream()
        // Quality 100 keeps full JPEG quality; the whole encoded image is held in memory as one
        // byte array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
        super.request(utils.uploadImageBytes(outStream.toByteArray()), object : RxPresenter.DataListener<RspFilePathList> {
            override fun onSuccess(path: RspFilePathList) {
                val paths = path.path
                // A null or empty path list shows a toast and stops, so no sign request is sent
                // and uploadSuccess is never called.
                if (paths == null || paths.isEmpty()) {
                    ToastUtils.showToast("上传图片失败")
                    return
                }
                // Only the first returned path is used; any further paths are ignored.
                val imgUrl = paths.first()
                uploadSign(imgUrl, type)
            }
        }, true)
    }

    private fun uploadSign(imgUrl: String, type: Int) {
        if (type == 1) {
            // Example: type 1 with isAgainSign false sends sign(SignReq(url, 1)).
            val model = if (isAgainSign) accountModel.signAgain(imgUrl) else accountModel.sign(SignReq(imgUrl, type))
            super.request(model, object : RxPresenter.SuccessListener {
                // The view gets the uploaded image URL itself, while confirmSign passes the string
                // returned by the server.
                override fun onSuccess() = mView.uploadSuccess(imgUrl)
            }, true)
        } else {
            // Any type other than 1, such as 2, takes the confirmation path.
            confirmSign(imgUrl)
        }
    }

    private fun confirmSign(imgUrl: String) {
        super.request(accountModel.saveConfirmation(imgUrl), object : RxPresenter.DataListener<String> {
            override fun onSuccess(bean: String) {
                // The server's response string is given to the view in place of the image URL.
                mView.uploadSuccess(bean)
            }
        }, true)
    }

    override fun saveProtocol() {
        // document type requested for the current agent type
        val type = when (agentType) {
            // Returns from saveProtocol without sending a request or showing a toast.
            0 -> return
            // Mapping example: agentType 2 requests type 1, 3 requests 3, and any other nonzero
            // value, such as 1 or 4, requests 5.
            2 -> 1
            3 -> 3
            else -> 5
        }

        super.request(accountModel.getPartnerDocs(type).doOnNext(Consumer { bean ->
            val resp = bean.data ?: return@Consumer
//                baseStr 为null 或者整个数组为null
            if ((resp.baseStr?.size ?: 0) > 0) {
                // A non-empty baseStr takes precedence, and imgUrl is then ignored.
                resp.baseStr?.forEachIndexed { i, s: String ->
                    val decode = Base64Coder.decode(s)
                    val path = File(AppConstants.STORAGE_DIR_PATH)
                    if (!path.exists()) {
                        // mkdir creates only the last directory level, not missing parents.
                        path.mkdir()
                    }
                    // The file name is the current time in milliseconds, the document index and ".jpg".
                    val targetPath = System.currentTimeMillis().toString() + "_" + i + ".jpg"
                    val file = File(path, targetPath)
                    val targetStream = FileOutputStream(file)
                    targetStream.write(decode)
                    FileUtils.closeQuietly(targetStream)
                    val uri = Uri.fromFile(file)
                    // The media scanner broadcast makes the gallery index the new file.
                    mView.activity2.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                }
            } else {
                // Each URL is resolved, then downloaded by Glide at original size; get() blocks
                // until that download finishes before the next URL starts.
                resp.imgUrl?.forEach { s: String ->
                    val target = Glide
                        .with(mView.activity2 as FragmentActivity)
                        .download(ImageLoader.resolveUrl(s))
                        .listener(object : RequestListener<File> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                                // Returning false lets Glide handle the failure as usual; nothing
                                // is saved for that URL.
                                return false
                            }

                            override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                // A null path from saveToGallery means there is no file to scan.
                                val path = LookPhotoActivity.saveToGallery(resource)
                                if (path != null) {
                                    val uri = Uri.fromFile(File(path))
                                    mView.activity2.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                                }
                                return false
                            }
                        })
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .let { try { it.get() } catch (e: ExecutionException) { null } }
                }
            }
        }), RxPresenter.DataListener<PartnerDocsResp> {
            ToastUtils.showToast(R.string.save_success)
        }, true)
    }

}
