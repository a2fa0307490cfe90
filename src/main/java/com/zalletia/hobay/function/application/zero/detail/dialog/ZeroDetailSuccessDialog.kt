/*
 * Shows a bottom-anchored share card with a name, a quoted title, header and product images, and a
 * QR code built off the main thread. shareData stores the info, and once onCreate has run it
 * refreshes the views. loadData starts three loads whose callbacks set readiness flags and call
 * loadFinish, which sets allScs when all three are done and runs any deferred share. Tapping share
 * dismisses the dialog, shows progress, and either renders nsv to a bitmap at once or waits in
 * onLoadScs, then shares it to WEIXIN_CIRCLE.
 */
package com.zalletia.hobay.function.application.zero.detail.dialog

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.Gravity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.zero.ZeroShareWechatInfo
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.utils.QrCodeUtils
import com.zalletia.hobay.utils.ShareUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.dialog_zero_detail_success.*

class ZeroDetailSuccessDialog(val context: BaseActivity) : Dialog(context, R.style.SelectStyle) {
    // Views do not exist before onCreate, so shareData only stores data until this is true, and
    // onCreate then applies it through initData.
    private var created = false
    private var shareInfo: ZeroShareWechatInfo? = null
    private var qrTask: Disposable? = null
    // One flag per load; reset clears all three and loadFinish waits for all of them.
    private var qrReady = false
    private var productReady = false
    private var headerReady = false
    // Stays true after reset clears the per-load flags, so a later tap shares at once; new data
    // sets it back to false.
    private var allScs = false
    // Share deferred until loadFinish sees every load done; reset clears it, so it runs at most
    // once.
    private var onLoadScs: (() -> Unit)? = null
    private var saveTask: Disposable? = null

    fun getData() = shareInfo

    fun shareData(data: ZeroShareWechatInfo): ZeroDetailSuccessDialog {
        shareInfo = data
        allScs = false
        onLoadScs = null
        if (created) initData()
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                // MATCH_PARENT width and WRAP_CONTENT height, anchored to the bottom by gravity.
                width = -1
                height = -2
                gravity = Gravity.BOTTOM
            }
            setWindowAnimations(R.style.NoAnimationDialog)
        }
        setContentView(R.layout.dialog_zero_detail_success)
        setCanceledOnTouchOutside(true)
        tv_share.setOnClickListener {
            if (shareInfo == null) ToastUtils.showToast("获取数据失败， 请重试")
            else {
                dismiss()
                // Shares now if every load finished, or if no QR load was ever started because
                // loadData has not run.
                if (allScs || qrTask == null) {
                    context.showProgress("正在加载中...")
                    saveAndShare()
                } else {
                    // Share once all images have finished loading
                    context.showProgress("正在加载中...")
                    onLoadScs = {
                        saveAndShare()
                    }
                }
            }
        }
        initData()
        created = true
    }

    private fun initData() {
        // Does nothing until both the layout and the data exist, so calling it early is harmless.
        if (iv_header != null && shareInfo != null) {
            val info = shareInfo!!
            tv_name.text = info.name
            loadData(info)
            tv_title.text = "“" + info.title + "”"
            cl.setOnClickListener { dismiss() }
        }
    }

    private fun loadData(info: ZeroShareWechatInfo) {
        // Clears the flags and any pending share, and disposes an unfinished QR task from earlier
        // data before the new loads start.
        reset()
        allScs = false
        ImageLoader.loadWithListenerAndPlaceholders(iv_header, info.header, object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                headerReady = true
                loadFinish()
                // Returning false lets Glide still set the image or fallback on the view, and a
                // failed load still counts as finished.
                return false
            }

            override fun onResourceReady(resource: Bitmap, model: Any?, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                headerReady = true
                loadFinish()
                return false
            }
        }, R.drawable.ic_default_header, R.drawable.ic_default_header)
        ImageLoader.loadWithListenerAndPlaceholders(iv_product, info.productImg, object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                productReady = true
                loadFinish()
                return false
            }

            override fun onResourceReady(resource: Bitmap, model: Any?, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                productReady = true
                loadFinish()
                return false
            }
        }, -1, -1)
        qrTask = Flowable.create(QrCodeSubscriber(info), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Only emission sets the image; readiness is marked on error or completion, so a
                // failed QR code never blocks sharing.
                iv_qr_code.setImageBitmap(it)
            }, {
                qrReady = true
                loadFinish()
            }, {
                qrReady = true
                loadFinish()
            })
    }

    private fun reset() {
        headerReady = false
        productReady = false
        qrReady = false
        onLoadScs = null
        // Disposes only a task that is still running.
        if (qrTask?.isDisposed == false) qrTask?.dispose()
    }

    private fun loadFinish() {
        if (qrReady && productReady && headerReady) {
            allScs = true
            onLoadScs?.invoke()
            // Runs after the callback, so the deferred share fires once; allScs is left true for
            // later taps.
            reset()
        }
    }

    private fun saveAndShare() {
        // Cancels an earlier render still in flight, so only the latest tap shares.
        if (saveTask?.isDisposed == false) saveTask?.dispose()
        saveTask = Flowable.create(FlowableOnSubscribe<Bitmap> { emitter ->
            val bitmap = Bitmap.createBitmap(nsv.width, nsv.height, Bitmap.Config.ARGB_4444)
            val cv = Canvas(bitmap)
            nsv.draw(cv)
            emitter.onNext(bitmap)
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({ shareBitmip ->
                context.hideProgress()
                val bean = ShareBean("", "", " ", null, context)
                bean.shareBitmip = shareBitmip
                bean.platform = SHARE_MEDIA.WEIXIN_CIRCLE
                ShareUtils().share(bean)
            }, {
                // On error only the progress is hidden, and nothing is shared.
                context.hideProgress()
            })
    }

    // Builds the QR code bitmap for the share link
    private class QrCodeSubscriber(private val info: ZeroShareWechatInfo) : FlowableOnSubscribe<Bitmap> {
        override fun subscribe(emitter: FlowableEmitter<Bitmap>) {
            // Emits one QR bitmap for codeUrl with a side of 53 dp, then completes, which marks
            // qrReady.
            emitter.onNext(QrCodeUtils.createQrCode(info.codeUrl, getDp(53)))
            emitter.onComplete()
        }
    }
}
