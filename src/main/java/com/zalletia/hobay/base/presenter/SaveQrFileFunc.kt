/*
 * Captures a view as a bitmap and writes it as a quality-80 JPEG into the app storage directory,
 * returning the file so the caller can scan it.
 */
package com.zalletia.hobay.base.presenter

import android.graphics.Bitmap
import android.view.View
import com.zalletia.hobay.function.application.act.info.ActQRDialog
import com.zalletia.hobay.utils.AppConstants
import io.reactivex.functions.Function
import java.io.File
import java.io.FileOutputStream

object SaveQrFileFunc : Function<View, File> {
	override fun apply(view: View): File {
		//将view保存为bitmap
		val bitmap = ActQRDialog.captureView(view)
		//将bitmap保存到文件
		val directory = File(AppConstants.STORAGE_DIR_PATH)
		if (!directory.exists())
			// mkdir creates only the last folder, so the parent path must already exist.
			directory.mkdir()//如果路径文件夹不存在，则创建一个
		//给文件命名:filename
		val fileName = "${System.currentTimeMillis()}.jpg"
		val file = File(directory, fileName)
		//构造输出文件流:outputStream
		val fileOutputStream = FileOutputStream(file)
		//将图片压缩输出到文件输出流
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
			fileOutputStream.flush()
		} finally {
			fileOutputStream.close()
		}
		//返回文件
		return file
	}
	
}
