/*
 * Shows a shop's card with its logo, its name and a QR code that encodes a shop page URL built
 * from the company id. start packs the id, logo and name into the argument bundle, and configViews
 * reads them back. Tapping the QR code toggles an enlarged, centred view of fl_container with a
 * scale-and-move animation, and isShowing tracks which way to run it. Long-pressing asks for
 * storage write permission and then offers to save. Saving draws fl_container into a bitmap on an
 * IO thread, writes it as a JPEG, and asks the media scanner to index it from the main thread.
 */
package com.zalletia.hobay.function.shop2.intro

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.QrCodeUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.image.ImageLoader
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.frag_shop_intro_card.*
import java.io.File
import java.io.FileOutputStream

class ShopCardFrag : BaseFragment() {

    companion object {

        @JvmStatic
        fun start(act: BaseActivity, companyId: Long, shopLogo: String?, shopName: String?) {
            // The bundle keys here must match the ones configViews reads, or the fragment sees the
            // -1 default and closes.
            val title = act.getString(R.string.shop_card)
            val args = Bundle()
            args.run {
                putLong("args_company_id", companyId)
                putString("args_shop_logo", shopLogo)
                putString("args_shop_name", shopName)
            }
            act.openFragment(title, ShopCardFrag::class.java, args)
        }

    }

    // Whether the card is currently shown enlarged
    private var isShowing = false

    override fun getLayoutResId(): Int {
        return R.layout.frag_shop_intro_card
    }

    override fun configViews() {
        // Both missing arguments and a missing key give -1, which closes the activity before any
        // view is filled.
        val companyId = arguments?.getLong("args_company_id", -1) ?: -1
        val shopLogo = arguments?.getString("args_shop_logo")
        val shopName = arguments?.getString("args_shop_name")
        if (companyId == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            finishActivity()
            return
        }
        ImageLoader.load(iv_header, shopLogo)
        ImageLoader.load(iv_qr_fount, shopLogo)
        tv_name.text = shopName ?: ""
        // The QR payload comes from getQrCode and is rendered as a 189dp bitmap.
        iv_qr.setImageBitmap(QrCodeUtils.createQrCode(getQrCode(companyId), 189.dp))
        iv_qr.setOnClickListener {
            // The scale is worked out on every tap from measured sizes, so it reflects the current
            // layout. For example, a 1080px-wide screen and a 720px-wide card give 1.5, so the
            // enlarged card spans the screen width.
            val scale = DisplayUtils.getDisplayMetrics2().widthPixels.toFloat() / fl_container.measuredWidth.toFloat()
            val tranEnd = getTranEnd()
            // The two branches are mirror images, so a second tap runs the first animation in
            // reverse, from the enlarged scale and offset back to 1 and 0.
            if (isShowing) {
                isShowing = false
                startAnim(scale, 1F, 0.8F, 0F, tranEnd, 0F)
            } else {
                isShowing = true
                startAnim(1F, scale, 0F, 0.8F, 0F, tranEnd)
            }
        }
        iv_qr.setOnLongClickListener {
            // The permission result arrives in this callback, and only a granted permission opens
            // the single-item save dialog.
            requestPermissionsThen(Consumer {
                if (it.granted) {
                    AlertDialog.Builder(mBaseActivity)
                            .setItems(arrayOf("保存图片")) { _: DialogInterface, _: Int ->
                                saveImg(fl_container)
                            }
                            .show()
                } else if (it.shouldShowRequestPermissionRationale) {
                    ToastUtils.showPermissionFailToast()
                } else {
                    ToastUtils.showPermissionFailToast()
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Returning true consumes the long press, so the tap listener does not also toggle the
            // card.
            true
        }
    }

    override fun initData() {
    }

    /**
     * All three animators run together on fl_container for 200ms. Each translation starts from an
     * explicit value, so shrinking starts from the enlarged position, not from 0.
     */
    private fun startAnim(startScale: Float, endScale: Float, startAlpha: Float, endAlpha: Float, startY: Float, endY: Float) {
        val animX = ObjectAnimator.ofFloat(fl_container, "scaleX", startScale, endScale)
        val animY = ObjectAnimator.ofFloat(fl_container, "scaleY", startScale, endScale)
        val animTransationY = ObjectAnimator.ofFloat(fl_container, "translationY", startY, endY)
        val animSet = AnimatorSet()
        animSet.duration = 200
        animSet.playTogether(animX, animY, animTransationY)
        animSet.start()
    }

    // Vertical offset that moves the card to the center of the parent view
    private fun getTranEnd(): Float {
        // Take a parent 1600px tall, a card 600px tall, parent top 0, card top 100 and sv top 200.
        // Then right is 1000, cutHeight is 500, and the result is 0 + 500 - 300 = 200, so the card
        // moves 200px down.
        val distance = rootView.measuredHeight
        val right = distance - fl_container.measuredHeight
        val cutHeight = right / 2F
        var startTop = rootView.top + cutHeight
        startTop -= (fl_container.top + sv.top).toFloat()
        return startTop
    }

    private fun saveImg(view: View?) {
        if (view == null) {
            ToastUtils.showToast("获取数据失败， 请重试")
            return
        }
        showProgress("正在保存图片")
        // The single emitted File is produced on the IO scheduler and handled on the main thread.
        // An exception thrown inside this block goes to the error consumer instead.
        addDisposable(Flowable.create<File>(FlowableOnSubscribe {
            val file = File(AppConstants.STORAGE_DIR_PATH)
            if (!file.exists()) {
                // mkdir creates only the last directory level of the path.
                file.mkdir()
            }
            // A millisecond timestamp name means repeated saves produce separate files.
            val name = System.currentTimeMillis().toString() + ".jpg"
            val saveFile = File(file, name)
            // The bitmap takes the view's laid-out width and height. If either is zero,
            // createBitmap throws, and that goes to the error consumer.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val outputStream = FileOutputStream(saveFile)
            // The JPEG is written at quality 80. The bitmap is recycled only after the stream is
            // closed, because compress reads its pixels.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                outputStream.flush()
            } finally {
                outputStream.close()
            }
            bitmap.recycle()
            it.onNext(saveFile)
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    hideProgress()
                    val uri = Uri.fromFile(it)
                    // This broadcast asks the media scanner to index the new file so it appears in
                    // the gallery.
                    mBaseActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    ToastUtils.showToast("保存成功")
                }, Consumer {
                    hideProgress()
                    ToastUtils.showToast("保存图片失败, 请重试")
                }))
    }

    private fun getQrCode(shopUserId: Long): String {
        // For example, id 42 yields the base URL followed by "shopIndex/index?id=42&type=3".
        return AppConstants.VUESPA_BASE_URL + "shopIndex/index?id=" + shopUserId + "&type=3"
    }

}
