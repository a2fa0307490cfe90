/*
 * Binds one product comment per row: the reviewer's avatar, name, date, star count, an optional
 * SKU label, the description and a nested list of review images. The nested list's adapter is
 * created once per row view and refilled on later binds. A touch listener on that list forwards
 * short taps to the outer item click listener, using the system touch slop read when the adapter
 * is built.
 */
package com.zalletia.hobay.function.home.productdetail2.comment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone

class ProductPropertyAdapter(date: MutableList<CommentaryListRes>?) : RVAdapter<CommentaryListRes, VH>(R.layout.item_product_property, date) {
    private val touchSlop: Int

    init {
        val configuration = ViewConfiguration.get(App.getsInstance())
        // Distance in pixels a pointer may move and still count as a tap; it is compared against
        // the down-to-up movement on the image list.
        touchSlop = configuration.scaledTouchSlop
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: VH?, item: CommentaryListRes?) {
        // Binding is skipped when either the holder or the comment is null.
        helper ?: return
        item ?: return
        ImageLoader.load(helper.getView<ImageView>(R.id.riv), item.headPortrait)
        helper.setText(R.id.tv_name, item.fixedNickName)
        helper.setText(R.id.tv_time, DateUtils.formatDate(item.createTime, "yyyy-MM-dd"))
        val rb = helper.getView<RatingBar>(R.id.rb)
        rb.rating = item.score.toFloat()
        // A null or empty SKU hides the label; otherwise it is shown and filled, because a
        // recycled row may still hold the previous row's state.
        if (TextUtils.isEmpty(item.productSku)) {
            setGone(true, helper.getView(R.id.tv_sku))
        } else {
            setGone(false, helper.getView(R.id.tv_sku))
            helper.setText(R.id.tv_sku, item.productSku)
        }
        helper.setText(R.id.et_product_property, item.description)
        val rv = helper.getView<RecyclerView>(R.id.ry)
        val evaluationImages = item.evaluationImages
        if (evaluationImages != null && evaluationImages.isNotEmpty()) {
            // Visibility is only written when it differs from the wanted state.
            if (rv.visibility != View.VISIBLE) {
                rv.visibility = View.VISIBLE
            }

            // Recycled row views keep their nested adapter, so it is built once and later binds
            // only replace its data; the click lambda reads imageAdapter.data at tap time, so it
            // sees the replaced list.
            if (rv.adapter == null) {
                val imageAdapter = CommentImageAdapter(evaluationImages)
                // opens the photo viewer on all image urls of this comment
                imageAdapter.setOnItemClickListener { _, _, position ->
                    val list = imageAdapter.data.map {
                        it.imageUrl
                    }
                    LookPhotoActivity.start(mContext, position, *list.toTypedArray())
                }
                rv.adapter = imageAdapter
            } else {
                (rv.adapter as? CommentImageAdapter)?.setNewData(evaluationImages)

            }

            // a tap on the image list counts as a click on the whole comment item
            rv.setOnTouchListener(object : View.OnTouchListener {
                // These starting values keep the fields defined before the first ACTION_DOWN
                // arrives.
                var downX = -touchSlop.toFloat()
                var downY = -touchSlop.toFloat()
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event == null) {
                        return false
                    }
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.x
                            downY = event.y
                        }
                        MotionEvent.ACTION_UP -> {
                            val upX = event.x
                            val upY = event.y
                            // Example with a slop of 8: a down at (10, 10) and an up at (15, 20)
                            // move 10 vertically, which is more than 8, so the gesture counts as a
                            // scroll and false is returned for the list to handle.
                            if (Math.abs(upX - downX) > touchSlop || Math.abs(upY - downY) > touchSlop) {
                                return false
                            }
                            // Subtracting the header count turns the holder's layout position into
                            // an index in the comment data; returning true consumes the tap.
                            onItemClickListener.onItemClick(this@ProductPropertyAdapter, rv, helper.layoutPosition - headerLayoutCount)
                            return true
                        }
                    }
                    // Other actions, such as moves, are not consumed, so the image list can still
                    // scroll.
                    return false
                }
            })
        } else if (rv.visibility != View.GONE) {
            rv.visibility = View.GONE
        }
    }
}
