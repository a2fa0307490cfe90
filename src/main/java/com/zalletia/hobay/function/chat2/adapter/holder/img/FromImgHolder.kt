/*
 * Binds an incoming image chat message into a lazily built FixImg, sizes that view from the
 * image's dimensions, and then loads the image's URL into it. getThumb chooses which image entry
 * to load, preferring Thumb, then Large, then Original. getWH chooses which dimensions to size by,
 * preferring Large, then Original, then Thumb. ChannelHolder.AdapterCallback.getPersonalWH turns
 * those dimensions into a view width, a view height and a crop flag, limited by maxWidth and
 * normalSize.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.img

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.ImgMsg
import com.zalletia.hobay.function.chat2.adapter.holder.BaseFromMsgHolder
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.tencent.imsdk.TIMImage
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMImageType

class FromImgHolder(itemView: View) : BaseFromMsgHolder(itemView) {

    private val maxWidth = getMaxContentWidth()
    /**
     * Three quarters of the content width; for example, a width of 400 gives 300.
     */
    private val normalSize = (getMaxContentWidth() * 0.75).toInt()
    val iv by lazy {
        FixImg(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            val dp5 = getDp(5f)
            setCornerRadius(dp5, dp5, dp5, dp5)
        }
    }

    override fun getChild(): FixImg {
        return iv
    }

    override fun onBind(pos: Int, list: MutableList<BaseMsg>, onItemClick: (View, BaseMsg, Int) -> Unit, onItemChildClick: (View, BaseMsg, Int) -> Unit) {
        super.onBind(pos, list, onItemClick, onItemChildClick)
        // The message is read from one entry before pos, so pos must be at least 1.
        val o = list[pos - 1]
        // Other message types and messages that fail canSee leave the view as it was last bound.
        if (o is ImgMsg && o.canSee()) {
            val elem: TIMImageElem? = o.message.getElement(0) as? TIMImageElem
            val image = getThumb(elem)
            // When no typed image exists, a fixed 100 by 61 dp box is used.
            if (image == null) {
                val lp = iv.layoutParams?.apply {
                    width = getDp(100)
                    height = getDp(61)
                } ?: ViewGroup.LayoutParams(getDp(100), getDp(61))
                iv.layoutParams = lp
            } else {
                val pair1 = getWH(elem)
                // A -1 from getWH means no typed entry matched, so the chosen image's own size is
                // used instead.
                val imgWidth = if (pair1[0] == -1L) image.width else pair1[0].toLong()
                val imgHeight = if (pair1[1] == -1L) image.height else pair1[1].toLong()
                val pair = ChannelHolder.AdapterCallback.getPersonalWH(imgWidth.toInt(), imgHeight.toInt(), maxWidth, normalSize)
                val pw = pair.width
                val ph = pair.height
                // The crop flag from getPersonalWH picks between cropping and stretching to the
                // computed box.
                if (pair.centerCrop) {
                    iv.scaleType = ImageView.ScaleType.CENTER_CROP
                } else {
                    iv.scaleType = ImageView.ScaleType.FIT_XY
                }
                // The existing params are reused and then assigned back, so the view lays out
                // again at the new size.
                val lp3 = iv.layoutParams?.apply {
                    if (width != pw) {
                        width = pw
                    }
                    if (height != ph) {
                        height = ph
                    }
                } ?: ViewGroup.LayoutParams(pw, ph)
                iv.layoutParams = lp3
            }
            // image is null here when no image was found, so a null URL is passed to the loader.
            ImageLoader.loadImage(iv, image?.url)
        }
    }

    private fun getWH(elem: TIMImageElem?): LongArray {
        // Returns the first non-null match of each type in priority order.
        elem?.imageList?.run {
            for (item in this) {
                if (item != null && item.type == TIMImageType.Large) {
                    return longArrayOf(item.width, item.height)
                }
            }
            for (item in this) {
                if (item != null && item.type == TIMImageType.Original) {
                    return longArrayOf(item.width, item.height)
                }
            }
            for (item in this) {
                if (item != null && item.type == TIMImageType.Thumb) {
                    return longArrayOf(item.width, item.height)
                }
            }
        }
        // Also returned when the element or its image list is null.
        return longArrayOf(-1, -1)
    }

    private fun getThumb(elem: TIMImageElem?): TIMImage? {
        elem?.imageList?.run {
            var image: TIMImage? = null
            // Unlike getWH, each loop keeps the last matching entry of its type.
            for (item in this) {
                if (item.type == TIMImageType.Thumb) {
                    image = item
                }
            }
            if (image == null) {
                for (item in this) {
                    if (item.type == TIMImageType.Large) {
                        image = item
                    }
                }
            }
            if (image == null) {
                for (item in this) {
                    if (item.type == TIMImageType.Original) {
                        image = item
                    }
                }
            }
            return image
        }
        // Reached only when the element or its image list is null.
        return null
    }
}
