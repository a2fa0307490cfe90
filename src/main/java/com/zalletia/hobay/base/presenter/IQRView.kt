/*
 * View contract that receives the QR bitmap once the presenter has built it.
 */
package com.zalletia.hobay.base.presenter

import android.graphics.Bitmap
import com.zalletia.hobay.base.view.IBaseView

interface IQRView : IBaseView {
	fun createQrSuccess(bitmap: Bitmap)
}
