/*
 * Turns the avatar drawable into a bitmap, or uses the default header image when it is null. It
 * then encodes the share URL into a black-on-white QR code, sized by getDp(177), with that bitmap
 * added.
 */
package com.zalletia.hobay.base.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.function.application.gift.contact.ContactFragment
import com.zalletia.hobay.utils.QrCodeUtils
import com.zalletia.hobay.utils.getDp
import com.makeramen.roundedimageview.RoundedDrawable
import io.reactivex.functions.Function

class QrBitmapFunc(private val drawable: Drawable?) : Function<Any, Bitmap> {
	/**
	 * The incoming value is never used; the output depends only on the constructor drawable.
	 */
	override fun apply(value: Any): Bitmap {
		val drawableToAdd = if (drawable == null) {//头像转换bitmap，生成二维码带入中心
			BitmapFactory.decodeResource(App.getInstance().resources, R.drawable.ic_default_header)
		} else {
			RoundedDrawable.drawableToBitmap(drawable)
		}
		//生成二维码
		return QrCodeUtils.encodeQrCode(ContactFragment.getShareUrl(), getDp(177), Color.BLACK, Color.WHITE, drawableToAdd)
	}
}
