/*
 * Compresses a local image file into a JPEG that fits under a byte limit, off the main thread.
 * compressImageAsync runs compressImageInner on an IO thread and hands the resulting path or error
 * to the main thread. The inner routine decodes through tryDecodeBitmap, which shrinks the sample
 * size until the decode fits memory. It then rotates the image according to EXIF and steps the
 * JPEG quality down. Each subscription goes to addDisposable so the owner can cancel it along with
 * its other work.
 */
package com.zalletia.hobay.function.chat2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.text.TextUtils
import android.util.Log
import com.zalletia.hobay.utils.FileUtils
import com.zalletia.hobay.utils.file.FileNameUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * maxSize is the byte limit checked against the encoded buffer's length; addDisposable receives
 * every subscription that compressImageAsync creates.
 */
class ImageCompressor(val maxSize:Long, val addDisposable:(Disposable)->Unit) {

    companion object {

        /**
         * Re-encodes the image as JPEG, lowering the quality until it fits into [maxSize].
         * Returns the path of the written file, or null on failure.
         */
        @JvmStatic
        @SuppressWarnings("all")
        @Synchronized
        fun compressImageInner(path: String, maxSize: Long): String? {
            // Both streams are declared outside the try so the finally block can close whichever
            // was opened; @Synchronized locks the companion, so compressions from all instances
            // run one at a time.
            var baos: ByteArrayOutputStream? = null
            var fos: FileOutputStream? = null
            try {
                val options = BitmapFactory.Options()

                // Decoding starts at full resolution; tryDecodeBitmap doubles this value while the
                // image would not fit.
                options.inSampleSize = 1
                // A failed decode ends the compression with null at once.
                var bitmap: Bitmap? = tryDecodeBitmap(path, options) ?: return null

                // 解决图片旋转的问题
                try {
                    // If EXIF cannot be read, the IOException is caught below and the unrotated
                    // bitmap is kept.
                    val exif = ExifInterface(path)
                    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                    // The matrix stays identity for any other orientation, so createBitmap then
                    // copies the bitmap without rotating it.
                    var matrix: Matrix? = Matrix()
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        matrix?.postRotate(90f)
                    } else if (orientation == ExifInterface
                                    .ORIENTATION_ROTATE_180) {
                        matrix?.postRotate(180f)
                    } else if (orientation == ExifInterface
                                    .ORIENTATION_ROTATE_270) {
                        matrix?.postRotate(270f)
                    }

                    bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, true)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                if (bitmap == null) {
                    return null
                }

                baos = ByteArrayOutputStream()
                var quality = 80
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                Log.d("Runtime", "baos : " + baos.toByteArray().size)

                // Each pass lowers quality by 10 and re-encodes from scratch; reset keeps only the
                // newest attempt. Because quality 10 still passes the check, the last pass encodes
                // at 0. That allows at most eight re-encodes (70 down to 0), and the result can
                // still exceed maxSize. Example: 900,000 bytes at 80 with maxSize 500,000 retries
                // at 70, 60 and so on until the buffer is small enough.
                while (baos.toByteArray().size > maxSize && quality >= 10) {
                    baos.reset()
                    quality -= 10
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                    Log.d("Runtime", "baos : " + baos.toByteArray().size)
                }
                // The encoded bytes already sit in baos, so the pixel memory is released before
                // the file write.
                bitmap.recycle()

                // The output file name comes from the source file's name via FileNameUtils.
                val compressedPath = FileNameUtils.buildFilePath(File(path).getName())

                fos = FileOutputStream(File(compressedPath))
                baos.writeTo(fos)
                baos.flush()
                baos.close()
                fos.flush()
                fos.close()

                return compressedPath
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("Runtime", "compressImageInner -> " + e.message)
                return null
            } finally {
                // Closing again quietly releases streams left open when an exception skipped the
                // explicit closes.
                FileUtils.closeQuietly(fos)
                FileUtils.closeQuietly(baos)
            }

        }

        /**
         * Decodes the file, doubling the sample size until the bitmap fits into a third of the free heap.
         */
        @JvmStatic
        private fun tryDecodeBitmap(path: String, options: BitmapFactory.Options?): Bitmap? {
            var options = options
            if (options == null) {
                options = BitmapFactory.Options()
            }

            // Recursion stops at sample size 32, which is five doublings from 1. This decode skips
            // the memory check and returns its result as is, possibly null.
            if (options.inSampleSize >= 32) {

                Log.d("BITMAP", "tryDecodeBitmap -> inSampleSize : " + options.inSampleSize)
                options.inJustDecodeBounds = false
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                return BitmapFactory.decodeFile(path, options)
            }
            return try {
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                options.inJustDecodeBounds = true
                // This bounds-only decode fills outWidth and outHeight without allocating pixels.
                BitmapFactory.decodeFile(path, options)

                // The estimate uses 4 bytes per pixel for ARGB_8888; for example, 4000×3000 gives
                // 48,000,000.
                val size = options.outWidth * options.outHeight * 4

                val runtime = Runtime.getRuntime()
                // The budget is a third of the gap between the heap's maximum and its current
                // size. With a 120 MB gap the budget is 40 MB, so the 48 MB estimate above doubles
                // the sample size and retries.
                val memory = (runtime.maxMemory() - runtime.totalMemory()) / 3
                Log.d("BITMAP", "tryDecodeBitmap -> size : " + size + " memory / 3 : " + memory)
                if (size > memory) {
                    options.inSampleSize *= 2


                    tryDecodeBitmap(path, options)
                } else {
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    options.inJustDecodeBounds = false
                    BitmapFactory.decodeFile(path, options)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("BITMAP", "tryDecodeBitmap -> " + e.message)
                // An exception from either decode is treated like a lack of memory: the sample
                // size doubles and the decode is retried.
                options.inSampleSize *= 2


                tryDecodeBitmap(path, options)
            }

        }
    }

    /**
     * Compression runs on Schedulers.io(), and scs or error is invoked on the Android main thread.
     */
    fun compressImageAsync(
            path: String, scs: (path: String) -> Unit, error: (e: Throwable) -> Unit
    ) {

        val disposable = Flowable.create(FlowableOnSubscribe<String> { emitter ->
            //压缩图片
            try {
                val mCompressedPath = compressImageInner(path, maxSize)
                // A null or empty path from compressImageInner reaches the caller as a
                // NullPointerException through error.
                if (TextUtils.isEmpty(mCompressedPath) || mCompressedPath == null) {
                    emitter.onError(
                            NullPointerException(
                                    "Image path not exits"
                            )
                    )
                } else {
                    emitter.onNext(mCompressedPath)
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                // tryOnError does not deliver if the stream is already terminated or cancelled,
                // instead of passing the error to the global handler.
                emitter.tryOnError(e)

            }
        }, BackpressureStrategy.BUFFER).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ path -> scs(path) }, { throwable -> error(throwable) }, { })

        // The caller owns the disposable; disposing it means neither callback fires.
        addDisposable(disposable)
    }


}
