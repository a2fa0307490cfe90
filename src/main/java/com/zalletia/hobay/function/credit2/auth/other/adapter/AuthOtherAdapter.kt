/*
 * Binds each ImageItem to a row image and shows or hides its delete icon based on showDel. Taps on
 * the delete icon are registered as child clicks, so the owner of the adapter handles them.
 */
package com.zalletia.hobay.function.credit2.auth.other.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.lzy.imagepicker.bean.ImageItem
import java.io.File

class AuthOtherAdapter(date: MutableList<ImageItem>?, val showDel: Boolean) : RVAdapter<ImageItem, VH>(R.layout.item_auth_other, date) {
    override fun convert(helper: VH?, item: ImageItem?) {
        if (helper == null || item == null) return
        helper.addOnClickListener(R.id.iv_delete)
        val image = helper.getView<ImageView>(R.id.iv_image)
        // 又有两种情况,
        if (TextUtils.isEmpty(item.path)) {
            // TextUtils.isEmpty is true for null or empty, so when path is empty the image
            // is loaded from uploadedUrl instead.
            ImageLoader.loadImage(image, item.uploadedUrl)
        } else {
            ImageLoader.loadFile(image, File(item.path))
        }
        val ivDelete = helper.getView<ImageView>(R.id.iv_delete)
        // The inverse of showDel is passed to setGone for the delete icon.
        setGone(!showDel, ivDelete)
    }
}
