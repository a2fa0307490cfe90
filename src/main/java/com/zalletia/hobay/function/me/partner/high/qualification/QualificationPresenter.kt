/*
 * Presenter of the partner qualification screens. getPartnerCertification loads the partner's
 * documents (contract, practising certificate, confirmation form) for the view. save downloads the
 * given document images and stores them in the app's picture folder, telling the media scanner
 * about each file, then reports how many were saved.
 */
package com.zalletia.hobay.function.me.partner.high.qualification

import android.content.Intent
import android.net.Uri
import com.bumptech.glide.Glide
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.me.partner.PartnerCertificationResp
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.FileUtils
import com.zalletia.hobay.utils.ToastUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class QualificationPresenter(v: QualificationContract.View) :
        RxPresenter<QualificationContract.View>(v), QualificationContract.Presenter {

    override fun getPartnerCertification() {
        request(accountModel.getPartnerCertification(),
                RxPresenter.DataListener<PartnerCertificationResp> { resp -> resp?.let { view?.setPartnerCertification(it) } },
                true)
    }

    fun save(pic: List<String>?) {
        if (pic.isNullOrEmpty()) {
            ToastUtils.showToast("没有可保存的图片")
            return
        }
        view?.showProgress("正在保存图片...")
        var saved = 0
        addDisposable(Flowable.fromIterable(pic)
                .map { url -> saveImage(url).path }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { saved++ }
                .subscribe(StringConsumer, { e ->
                    view?.hideProgress()
                    e.printStackTrace()
                    ToastUtils.showToast("图片保存失败")
                }, {
                    view?.hideProgress()
                    ToastUtils.showToast(if (saved == pic.size) App.getInstance().getString(R.string.save_success) else "图片保存失败")
                }))
    }

    /** Downloads one image and copies it into the picture folder; the copy is announced to the gallery. */
    private fun saveImage(url: String): File {
        val cached = Glide.with(App.getInstance()).asFile().load(url).submit().get()
        val directory = File(AppConstants.STORAGE_DIR_PATH)
        if (!directory.exists()) directory.mkdirs()
        val file = File(directory, "${System.currentTimeMillis()}_${Math.abs(url.hashCode())}.jpg")
        if (!FileUtils.copyFile(cached, file)) throw IllegalStateException("copy failed: $url")
        App.getInstance().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        return file
    }
}
