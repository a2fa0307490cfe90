/*
 * Builds an invitation QR bitmap with an avatar image, and saves a captured view as a JPEG.
 * createInviteQr loads the avatar through Glide and hands the drawable to qr, or null when the URL
 * is empty or the load fails. qr runs QrBitmapFunc in a chain kept by addDisposable and delivers
 * the bitmap to createQrSuccess. savePicOrCheckPermissions asks for storage write permission
 * before savePic runs SaveQrFileFunc, and each path shows progress first and hides it on both
 * success and error.
 */
package com.zalletia.hobay.base.presenter

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.image.ImageLoader
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

open class QRPresenterKT<T : IQRView> : RxPresenterKT<T> {
	
	constructor() : super()
	
	constructor(t: T) : super(t)
	
	/**
	 * 生成二维码
	 */
	fun createInviteQr(headImg: String?) {
		// A null argument falls back to the stored user avatar.
		val imgUrl = headImg ?: UserInfoUtils.getInstance().avatar
		// Glide needs the activity, so without it nothing is loaded and no QR code is built.
		if (mView.baseAct == null) {
			return
		}
		//获取头像bitmap
		if (TextUtils.isEmpty(imgUrl)) qr(null)
		else Glide.with(mView.baseAct)
			.load(ImageLoader.resolveUrl(imgUrl))
			.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
			.listener(object : RequestListener<Drawable> {
				// Returning false lets Glide still call the target below with the drawable.
				override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
					return false
				}
				
				override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
					qr(null)
					return false
				}
			})
			.into(object : SimpleTarget<Drawable>() {
				override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
					//成功后生成二维码
					qr(resource)
				}
			})
	}
	
	/**
	 * 生成二维码
	 */
	fun qr(resource: Drawable?) {
		mView.showProgress(App.getInstance().getString(R.string.please_wait))
		addDisposable(
			Flowable.just(resource ?: "")
				.map(QrBitmapFunc(resource))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Consumer {
					mView.hideProgress()
					mView.createQrSuccess(it)
				}, Consumer {
					it.printStackTrace()
					mView.hideProgress()
				})
		)
	}
	
	/**
	 * 保存或检查权限
	 */
	fun savePicOrCheckPermissions(view: View) {
		mView.baseAct.requestPermissionsThen(Consumer {
			// The picture is saved only when it.granted is true; otherwise the same permission-failure
			// toast shows whatever it.shouldShowRequestPermissionRationale is.
			if (it.granted) {
				savePic(view)
			} else {
				if (it.shouldShowRequestPermissionRationale) {
					ToastUtils.showPermissionFailToast()
				} else {
					ToastUtils.showPermissionFailToast()
				}
			}
		}, Manifest.permission.WRITE_EXTERNAL_STORAGE)
	}
	
	/**
	 * 保存图片
	 */
	fun savePic(view: View) {
		mView.showProgress("正在保存图片...")
		subscribe2(
			Flowable.just(view)
				.map(SaveQrFileFunc),
			Consumer {
				//刷新系统相册
				mView.hideProgress()
				val uri = Uri.fromFile(it)
				// Asks the media scanner to index the new file so it appears in the gallery.
				mView.baseAct?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
				ToastUtils.showToast(R.string.save_success)
			},
			Consumer {
				mView.hideProgress()
				it.printStackTrace()
			})
	}
	
}
