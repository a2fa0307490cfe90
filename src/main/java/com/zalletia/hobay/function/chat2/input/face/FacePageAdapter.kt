/*
 * Pages the emoji assets for FacePanel's ViewPager, twenty per page. Each page is a non-scrolling
 * seven-column RecyclerView whose EmojiGridAdapter covers that page's slice of asset indices, and
 * its clicks pass unchanged to onFaceClick. The page count and every slice derive from the number
 * of entries in the emoticon assets folder.
 */
package com.zalletia.hobay.function.chat2.input.face

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import kotlin.math.ceil

class FacePageAdapter(context: Context) : androidx.viewpager.widget.PagerAdapter() {

    /**
     * Lazy, so the asset folder is listed on the first getCount or instantiateItem call and the
     * count stays fixed after that.
     */
    private val allEmojeLength by lazy { context.assets.list("emoticon").size }

    private val itemCount = 20

    var onFaceClick : ((Bitmap?, Int, Int) -> Unit)? = null

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // Rounds up so a partial last page still counts, so 45 assets give ceil(2.25) = 3 pages.
        return ceil(allEmojeLength / itemCount.toDouble()).toInt()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val gridView = RecyclerView(container.context)
        gridView.layoutManager = object : GridLayoutManager(container.context, 7) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The slice runs from startPosition to maxLength, clamped to the asset count. With 45
        // assets, page 2 gets 40 and 45 rather than 60.
        val startPosition = position * itemCount
        var maxLength: Int = startPosition + itemCount
        if (maxLength > allEmojeLength) {
            maxLength = allEmojeLength
        }

        // Reads onFaceClick at click time, so a listener assigned after the page was built is
        // still used.
        val emojiGridAdapter = EmojiGridAdapter(startPosition, maxLength) { bitmap, type, index ->
            onFaceClick?.invoke(bitmap, type, index)
        }
        gridView.adapter = emojiGridAdapter

        val layoutParams = ViewPager.LayoutParams()
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        container.addView(gridView, layoutParams)

        // The RecyclerView itself is the page key, which is why isViewFromObject compares by
        // equality and destroyItem removes the object as a view.
        return gridView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as? View)
    }
}
