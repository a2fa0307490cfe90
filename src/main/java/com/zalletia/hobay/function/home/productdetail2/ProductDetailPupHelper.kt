/*
 * Builds the product-detail bubble popup and routes its three actions (complaint, QR code, share),
 * each using the product currently held by the activity's presenter. The popup is created lazily
 * on the first show2 call. A click is dropped when it comes too fast or when no product is loaded
 * yet. The QR path encodes the presenter's share URL on an IO thread, optionally with a bitmap
 * taken from a fragment, caches the result and shows it on the main thread in a reused dialog that
 * can save it to the gallery once storage permission is granted.
 */
package com.zalletia.hobay.function.home.productdetail2

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.productdetail.RspSingleProductInfo
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.function.home.complaints.publish.ComplaintsProductBean
import com.zalletia.hobay.function.home.complaints.publish.ComplaintsProductFragment
import com.zalletia.hobay.function.home.productdetail2.api.BitmapProvider
import com.zalletia.hobay.function.home.productdetail2.api.ProductRefreshCallback
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.QrCodeUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.image.ImageLoader
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProductDetailPupHelper(val act: ProductDetailAct, val isSwap: Boolean) {
    private val pup: ProductDetailBubblePopup by lazy {
        ProductDetailBubblePopup(act, View.OnClickListener { v ->
            if (FastClickUtils.getInstance().isRapidClick) {
                return@OnClickListener
            }
            // The product is read at click time, not at popup creation, so a product that loads
            // after the popup is built is still used; null means nothing has loaded yet.
            val product = act.getPresenter().productInfo
            if (product == null) {
                ToastUtils.showToast("获取数据出错, 请重试")
                return@OnClickListener
            }
            when (v.id) {
                R.id.tv_complaints -> startComplaint(product)
                R.id.tv_save -> showQrCode(product)
                R.id.tv_store -> shareProduct(product)
            }
        }, true, isSwap)
    }


    /**
     * Only the most recent encoding subscription is kept, so dispose cancels that one alone.
     */
    private var qrDisposable: Disposable? = null

    /**
     * Cancelling a pending encoding keeps its callback from opening the QR dialog afterwards.
     */
    fun dispose() {
        qrDisposable?.dispose()
    }

    private fun startComplaint(product: RspSingleProductInfo) {
        App.logUmengEvent("Products-Complaint")
        if (ProductTitleFormatter.checkLogin(act)) {
            val bundle = Bundle()
            //投诉
            val pic = if (product.productImages != null && product.productImages.isNotEmpty()) {
                product.productImages[0].imageUrl
            } else {
                null
            }
            val dataParameter = ComplaintsProductBean(product.title, pic, product.productType,
                    product.price, product.id)
            // The seller's user id is set on the bean separately because the constructor does not
            // take it.
            dataParameter.receiveId = product.userId
            bundle.putParcelable("complaintsProductParameter", dataParameter)
            // Reached only when checkLogin returns true.
            act.openFragment(act.getString(R.string.complaint), ComplaintsProductFragment::class.java, bundle)
        }
    }

    private val qrDialog: ProductQrDialog by lazy {
        ProductQrDialog(act)
    }

    private fun showQrCode(product: RspSingleProductInfo) {
        App.logUmengEvent("Products-QR_Code")
        // The callback runs at once when a cached bitmap exists, otherwise later on the main
        // thread.
        generateQrBitmap { bitmap ->

            qrDialog.withTitle(product.title)
                    .withQrBitmap(bitmap)
                    .withClickListener(View.OnClickListener {
                        // The bitmap is saved only after the permission is granted; both denial
                        // branches show the same toast.
                        act.requestPermissionsThen(Consumer { permission ->
                            if (permission.granted) {
                                // The dialog is closed from onRefresh, after the save reports
                                // back.
                                ImageLoader.saveBitmapToGalleryWithCallback(act, bitmap, product.title, object : ProductRefreshCallback {
                                    override fun onRefresh() {
                                        qrDialog.dismiss()
                                    }
                                })
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtils.showPermissionFailToast()
                            } else {
                                ToastUtils.showPermissionFailToast()
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    })
                    .show()
        }
    }

    private val shareDialog: ShareDialog by lazy {
        ShareDialog(act)
    }

    private fun shareProduct(product: RspSingleProductInfo) {
        App.logUmengEvent("Products-Share")
        val title = product.title
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the app name.
        val shareTitle = if (TextUtils.isEmpty(title)) Environmental.appName else title
        val desc = product.description
        val shareDesc = if (TextUtils.isEmpty(desc)) "[有人@你]你有一个不要钱的神仙好物待领取！" +
                "有货就能换，还能赚到源源不断的睡后收入!" else desc
        val img: String?
        img = if (product.productImages != null && product.productImages!!.size > 0) {
            ImageLoader.resolveUrl(product.productImages[0].imageUrl)
        } else {
            null
        }
        shareDialog.setShareBean(ShareBean(act.getPresenter().shareUrl, shareTitle, shareDesc,
                img, act)).show()
    }


    /**
     * Cached after the first successful encoding and never cleared here, so later requests reuse
     * it even if the share URL has since changed.
     */
    private var qrBitmap: Bitmap? = null
    /**
     * 生成二维码Bitmap
     */
    @SuppressLint("CheckResult")
    private fun generateQrBitmap(callback: (Bitmap) -> Unit) {

        val temp = qrBitmap
        if (temp != null) {
            callback(temp)
            return
        }

        // Emits exactly one bitmap and then completes, encoding at 250 dp in black on white.
        qrDisposable?.dispose()
        qrDisposable = Flowable.create(FlowableOnSubscribe<Bitmap> { emitter ->
            emitter.onNext(QrCodeUtils.encodeQrCode(act.getPresenter().shareUrl,
                    250.dp, Color.BLACK, Color.WHITE, findQrBitmap()))
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { bitmap ->
                    qrBitmap = bitmap
                    // Reached only on success; an exception during encoding goes to
                    // QrSaveErrorConsumer instead, and the callback is not called.
                    callback(bitmap!!)
                }, QrSaveErrorConsumer)
    }

    /**
     * A single shared handler that ignores the throwable's details and only shows a retry toast.
     */
    object QrSaveErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            showError(t)
        }

        private fun showError(t: Throwable) {
            ToastUtils.showToast("生成图片出错, 请重试")
        }
    }

    /**
     * Returns the bitmap from the first attached fragment that implements BitmapProvider and gives
     * a non-null bitmap, or null when no fragment does.
     */
    private fun findQrBitmap(): Bitmap? {
        val fragments = act.supportFragmentManager.fragments
        if (fragments != null) {
            for (f in fragments) {
                if (f is BitmapProvider) {
                    val bp = f as BitmapProvider
                    val bitmap = bp.getBitmap()
                    if (bitmap != null) {
                        return bitmap
                    }
                }
            }
        }
        return null
    }

    fun show2(v: View) {
        pup.showNearView(v)
    }

}
