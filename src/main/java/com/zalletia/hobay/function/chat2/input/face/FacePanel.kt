/*
 * Builds the emoji input panel by inflating its layout, filling a ViewPager with FacePageAdapter
 * pages of emoji grids, and drawing one indicator dot per page. A tapped emoji flows from
 * EmojiGridAdapter through FacePageAdapter.onFaceClick into the handler set in initEmoje. For one
 * emoji type that handler wraps a scaled bitmap in a SpannableString before calling emojeListener,
 * and every other type reaches the listener with a null span. The send button reports through
 * onSend, and the left button jumps back to page 0. mLastSelectedDot is the only shared state and
 * tracks which dot is highlighted.
 */
package com.zalletia.hobay.function.chat2.input.face

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.DisplayUtils
import kotlinx.android.synthetic.main.layout_face_panel.view.*

class FacePanel @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) :
    RelativeLayout(context, attr, def) {

    // The dot now showing the selected state. initEmoje sets it to the first dot and
    // onPageScrolled moves it, so only one dot is lit at a time.
    private var mLastSelectedDot: View? = null
    var onSend: ((View) -> Unit)? = null

    // Receives every forwarded face click with its type. The span is filled only for the bitmap
    // type and is null for all others.
    var emojeListener : ((Int,SpannableString?)->Unit)? = null

    // Shared by both buttons and dispatched by view id, so any other view given this listener does
    // nothing.
    private val onClick =
        View.OnClickListener {
            when (it.id) {
                R.id.tv_left_emoji -> {
                    vp_emoji.currentItem = 0
                }
                R.id.tv_send -> {
                    this.onSend?.invoke(it)
                }
            }
        }

    init {
        setBackgroundColor(Color.WHITE)
        LayoutInflater.from(context).inflate(R.layout.layout_face_panel, this)

        for (view in arrayOf<View>(tv_left_emoji, tv_send)) {
            view.setOnClickListener(onClick)
        }

        vp_emoji.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            // Runs repeatedly while dragging, with arg0 being the first page currently shown.
            // Dragging from page 1 toward page 2 keeps dot 1 lit until page 2 fully settles.
            override fun onPageScrolled(
                arg0: Int,
                arg1: Float,
                arg2: Int
            ) {

                if (mLastSelectedDot != null) {
                    mLastSelectedDot!!.isSelected = false
                }

                mLastSelectedDot =
                    ll_dot_container.getChildAt(arg0)

                if (mLastSelectedDot != null) {
                    mLastSelectedDot!!.isSelected = true
                }
            }

            override fun onPageSelected(arg0: Int) {

            }

            override fun onPageScrollStateChanged(arg0: Int) {

            }
        })

        // Must run after inflation, because it reads vp_emoji, fl_fail and ll_dot_container.
        initEmoje()
    }

    private fun initEmoje() {

        // Keeps the failure view hidden unless showFail is called later.
        if (fl_fail.visibility != View.GONE) {
            fl_fail.visibility = View.GONE
        }

        val adapter = FacePageAdapter(context)
        adapter.onFaceClick = onFaceClick@{ bitmap, type, index ->
            var spanContent: SpannableString? = null
            if (type == EmojiGridAdapter.EMOJI_TYPE_XHS) {
                // Without a bitmap the click is not forwarded at all
                if (bitmap == null) {
                    return@onFaceClick
                }
                // The span text is the index as digits, so index 12 gives "12", and the span below
                // covers exactly those characters.
                val spannableStringBuilder = SpannableString("" + index)
                val matrix = Matrix()
                // Shrinks the bitmap to 60% per side with filtering, so 80x80 becomes 48x48.
                matrix.postScale(0.6f, 0.6f)
                val b = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                val span = BitmapImageSpan(context, b, 2)
                span.setText("$index")
                spannableStringBuilder.setSpan(
                    span,
                    0,
                    "$index".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanContent = spannableStringBuilder
            }

            emojeListener?.invoke(type,spanContent)
        }
        vp_emoji.adapter = adapter
        // Clears existing dots so the dot count always equals adapter.count.
        ll_dot_container.removeAllViews()
        val dotMargin = DisplayUtils.dpToPx(4f).toInt()
        val dotSize = DisplayUtils.dpToPx(6f).toInt()
        // Adds one 6dp dot per page with a 4dp margin on each side, which puts the dots 8dp apart.
        for (i in 0 until adapter.count) {
            val v = View(context)
            val layoutParams = LinearLayout.LayoutParams(
                dotSize,
                dotSize
            )
            layoutParams.leftMargin = dotMargin
            layoutParams.rightMargin = dotMargin
            v.setBackgroundResource(R.drawable.selector_red_little_dot)
            ll_dot_container.addView(v, layoutParams)
        }

        // Highlights the first dot because the pager starts on page 0. With no pages, getChildAt
        // returns null and nothing is selected.
        mLastSelectedDot = ll_dot_container.getChildAt(0)
        mLastSelectedDot?.isSelected = true


    }

    // Makes the failure view visible; no method here hides it again after init.
    fun showFail() {
        fl_fail.visibility = View.VISIBLE
    }
}
