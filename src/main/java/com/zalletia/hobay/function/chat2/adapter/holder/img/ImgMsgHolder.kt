/*
 * Binds an image chat message into a rounded image view, and sizes that view to fit the picture
 * before loading it. onBind reads the message's first element and branches on its send status.
 * When a local file exists, it reads the file's pixel bounds without decoding pixels and passes
 * them, with the screen width and a 75% cap, to AdapterCallback. It then applies the returned
 * width, height and crop choice. When no local file is usable, showImage falls back to an image
 * record from getThumb, or to a fixed 100 by 61 dp box.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.img

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.orhanobut.logger.Logger
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.ImgMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseToMsgHolder
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.tencent.imsdk.TIMImage
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMImageType
import com.tencent.imsdk.TIMMessageStatus
import java.io.File
import java.io.IOException

class ImgMsgHolder(itemView: View) : BaseToMsgHolder(itemView) {
    /**
     * Built on first access, which getChild triggers. It starts at wrap_content with 5 dp corners
     * on all four sides and center-crop scaling, which onBind later replaces.
     */
    val iv by lazy {
        FixImg(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            val radius = DisplayUtils.dpToPx(5f)
            setCornerRadius(radius, radius, radius, radius)
        }
    }

    override fun getChild() = iv

    /**
     * 屏幕宽度
     */
    private val containerWidth = getScreenWidth()
    /**
     * 图片区域最大宽度
     */
    private val maxWidth = (getScreenWidth() * 0.75).toInt()


    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        // The bound position is one past the list index, so item pos is read from list[pos - 1].
        // Non-image items, and messages for which canSee is false, return before the view is
        // touched, leaving whatever the last bind set.
        val msg = list[pos - 1] as? ImgMsg ?: return
        if (!msg.canSee()){
            return
        }
        val element = msg.message.getElement(0)
        val imgElem = element as? TIMImageElem
        // A message whose first element is not an image gets a fixed 100 by 61 dp box and an empty
        // url load, then stops.
        if(imgElem == null){
            iv.layoutParams = iv.layoutParams?.apply {
                width = getDp(100)
                height = getDp(61)
            } ?: ViewGroup.LayoutParams(getDp(100), getDp(61))
            ImageLoader.loadImage(iv,"")
            return
        }
        // This is the default scale type; each sized branch below overwrites it from the
        // centerCrop flag.
        iv.scaleType = ImageView.ScaleType.FIT_XY
        when(msg.message.status()){
            TIMMessageStatus.Sending -> {
                // If the file is missing, width and height stay null, and the file is still handed
                // to ImageLoader. The view then gets maxWidth by 61 dp when it already has layout
                // params, or 100 by 61 dp when it has none.
                val file = File(imgElem.path)
                var width: Int? = null
                var height: Int? = null
                if (file.exists()){
                    val options = BitmapFactory.Options()
                    // A bounds-only decode fills outWidth and outHeight without allocating a
                    // bitmap.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(imgElem.path, options)
                    var w = options.outWidth
                    var h = options.outHeight

                    try {
                        // A failing EXIF read here is only logged, so sizing continues with the
                        // unrotated bounds, unlike the SendSucc branch. For example, a 4000 by
                        // 3000 photo tagged rotate 90 is sized as 3000 by 4000.
                        val orientation = ExifInterface(imgElem.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                        // rotated by 90 or 270 degrees: width and height swap
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270){
                            val tw = w
                            w = h
                            h = tw
                        }

                    }catch (e: Exception){
                        e.printStackTrace()
                    }

                    // AdapterCallback receives the pixel size, the screen width and the cap; its
                    // result supplies the view size and whether to crop.
                    val size = AdapterCallback.invoke(w, h, containerWidth, maxWidth)
                    width = size.width
                    height = size.height
                    if (size.centerCrop){
                        iv.scaleType = ImageView.ScaleType.CENTER_CROP
                    }else{
                        iv.scaleType = ImageView.ScaleType.FIT_XY
                    }
                }
                ImageLoader.loadFile(iv, file)
                iv.layoutParams = iv.layoutParams?.apply {
                    this.width = width ?: maxWidth
                    this.height = height ?: getDp(61)
                } ?: ViewGroup.LayoutParams((width ?: getDp(100)), (height ?: getDp(61)))
            }
            // After a successful send, the local path is tried first; a missing file or a failed
            // EXIF read both switch to showImage. The file load is issued before the EXIF read, so
            // on failure showImage issues a second load with the record's url.
            TIMMessageStatus.SendSucc -> {
                Logger.d("msg_crash : SendSucc")
                val file = File(imgElem.path)
                if (file.exists()){
                    ImageLoader.loadFile(iv, file)
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(imgElem.path, options)
                    var w = options.outWidth
                    var h = options.outHeight
                    val orientation: Int
                    try {
                        orientation = ExifInterface(imgElem.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                        Logger.d("orientation : $orientation")
                    }catch (e: Exception){
                        e.printStackTrace()
                        showImage(imgElem)
                        return
                    }
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270){
                        val tw = w
                        w = h
                        h = tw
                    }
                    val size = AdapterCallback.invoke(w, h, containerWidth, maxWidth)
                    val width = size.width
                    val height = size.height
                    if (size.centerCrop){
                        iv.scaleType = ImageView.ScaleType.CENTER_CROP
                    }else{
                        iv.scaleType = ImageView.ScaleType.FIT_XY
                    }

                    // Each side is written only when it differs, and then the params are set back
                    // on the view so the new size takes effect.
                    iv.layoutParams = (iv.layoutParams?.apply {
                        if (this.width != width){
                            this.width = width
                        }
                        if (this.height != height){
                            this.height = height
                        }
                    } ?: ViewGroup.LayoutParams((width), (height)))
                }else{
                    showImage(imgElem)
                }
            }
            else -> {
                Logger.d("msg_crash : else")
                // Other statuses size from the raw bounds without any EXIF correction, so a
                // rotated photo keeps its stored width and height.
                val file = File(imgElem.path)
                if (file.exists()){
                    ImageLoader.loadFile(iv, file)
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(imgElem.path, options)
                    val w = options.outWidth
                    val h = options.outHeight


                    val size = AdapterCallback.invoke(w, h, containerWidth, maxWidth)
                    val width = size.width
                    val height = size.height
                    if (size.centerCrop){
                        iv.scaleType = ImageView.ScaleType.CENTER_CROP
                    }else{
                        iv.scaleType = ImageView.ScaleType.FIT_XY
                    }

                    iv.layoutParams = (iv.layoutParams?.apply {
                        if (this.width != width){
                            this.width = width
                        }
                        if (this.height != height){
                            this.height = height
                        }
                    } ?: ViewGroup.LayoutParams((width), (height)))

                }else{
                    // With no local file, the view gets an empty url and maxWidth by 61 dp,
                    // whether or not it already has params.
                    ImageLoader.loadImage(iv, "")
                    iv.layoutParams = (iv.layoutParams?.apply {
                        if (this.width != maxWidth){
                            this.width = maxWidth
                        }
                        if (this.height != getDp(61)){
                            this.height = getDp(61)
                        }
                    } ?: ViewGroup.LayoutParams((maxWidth), (getDp(61))))
                }

            }
        }
    }


    /**
     * Sizes the view from the image record that getThumb picks and loads that record's url. With
     * no record, the view becomes 100 by 61 dp and the load gets a null url.
     */
    private fun showImage(imgElem: TIMImageElem) {
        val thumb = getThumb(imgElem)

        if (thumb == null) {
            iv.layoutParams = (iv.layoutParams?.apply {
                this.width = getDp(100)
                this.height = getDp(61)
            } ?: ViewGroup.LayoutParams((getDp(100)), (getDp(61))))
        } else {
            // The record's dimensions are converted to Int before being passed to AdapterCallback.
            val i = thumb.width.toInt()
            val i1 = thumb.height.toInt()
            val size = AdapterCallback.invoke(i, i1, containerWidth, maxWidth)
            val width = size.width
            val height = size.height
            if (size.centerCrop) {
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                iv.scaleType = ImageView.ScaleType.FIT_XY
            }
            iv.layoutParams = (iv.layoutParams?.apply {
                if (this.width != width) {
                    this.width = width
                }
                if (this.height != height) {
                    this.height = height
                }
            } ?: ViewGroup.LayoutParams((width), (height)))
        }
        ImageLoader.loadImage(iv, thumb?.url)
    }

    /**
     * The preference order is Thumb, then Large, then Original; each later type is searched only
     * if no earlier type matched. Within one type, the last matching entry wins. A null element,
     * or a list holding none of the three types, returns null.
     */
    private fun getThumb(imgElem: TIMImageElem?): TIMImage? {
        var thumb: TIMImage? = null
        imgElem?.let {
            for (image in it.imageList) {
                if (image.type == TIMImageType.Thumb){
                    thumb = image
                }
            }
            if (thumb == null) {
                for (image in it.imageList) {
                    if (image.type == TIMImageType.Large) {
                        thumb = image
                    }
                }
            }
            if (thumb == null) {
                for (image in it.imageList) {
                    if (image.type == TIMImageType.Original) {
                        thumb = image
                    }
                }
            }
        }
        return thumb
    }


    /**
     * Decodes a downsampled, rotation-corrected bitmap that fits within 198 by 198 px. A file
     * whose bounds read as zero returns null, as does an IOException while reading EXIF.
     */
    private fun compressBitmap(path: String): Bitmap? {
        val MAXW = 198
        val MAXH = 198
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val width = options.outWidth
        val height = options.outHeight
        if (width == 0 || height == 0) {
            return null
        } else {
            var maxW = MAXW
            var maxH = MAXH

            // The longer side is pinned to 198 and the other is scaled by integer math: 4000 by
            // 3000 gives maxW 198 and maxH 3000*198/4000 = 148.
            if (width > height) {
                maxH = height * MAXW / width
                maxW = MAXW
            } else {
                maxW = width * MAXH / height
                maxH = MAXH
            }

            // largest power of two that keeps both halved sides above the target size
            var inSample = 1
            if (height > maxH || width > maxW) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                // For 4000 by 3000, the halves are 2000 and 1500. inSample doubles 1, 2, 4, 8, 16
                // and stops once 1500/16 = 93 is no longer above 148, so decoding yields about 250
                // by 187.
                while (halfHeight / inSample > maxH && halfWidth / inSample > maxW) {
                    inSample *= 2
                }
            }
            try {
                options.inSampleSize = inSample
                options.inJustDecodeBounds = false
                val matrix = Matrix()

                val bitmap = BitmapFactory.decodeFile(path, options)
                val orientation = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                // Orientation 3 adds a 180 degree turn and 6 adds a 90 degree turn. Every other
                // value leaves the matrix as identity, and createBitmap applies it with filtering.
                when (orientation) {
                    3 -> matrix.postRotate(180f)
                    6 -> matrix.postRotate(90f)
                    else -> {
                    }
                }

                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } catch (e: IOException) {
                return null
            }
        }
    }

    /**
     * Returns width then height in an array. max is 75% of the given width; 0.618 and 0.382 of it
     * set the short side for tall and wide images, and bigHeight caps tall ones.
     */
    private fun fixWidthAndHeight(w: Int, h: Int, maxWidth: Int): Array<Int> {
        val max = (maxWidth * 0.75).toInt()

        val smallWidth = (max * 0.618).toInt()
        val smallHeight = (max * 0.382).toInt()
        val bigHeight = (max * 2 * 0.618).toInt()
        val width: Int
        val height: Int
        if (w > h){
            if (h < w/2){
                // With maxWidth 810, max is 607 and smallHeight is 231. A 1000 by 400 image is
                // wide and 400 < 500, so width = min(1000/400*231, 810) = 2*231 = 462 and height
                // is 231.
                width = Math.min(w/h*smallHeight, maxWidth)
                height = smallHeight
            }else{
                width = max
                height = h/w*max
            }
        }else{
            if (w < h/2){
                // Tall images mirror this: width is fixed at smallWidth (375 for maxWidth 810),
                // and height is capped at bigHeight (750).
                height = Math.min(h/w*smallWidth, bigHeight)
                width = smallWidth
            }else{
                height = max
                width = w/h*max
            }
        }


        return arrayOf(width, height)
    }

}
