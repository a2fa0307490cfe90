/*
 * Runs a press-and-drag voice recording control. dv reports start, drag and release, and the panel
 * updates wv, the state text and the cancel label to match. Each gesture ends in one of two
 * callbacks, onEnd or onCancel, and endDrag chooses between them.
 */
package com.zalletia.hobay.function.chat2.input.voice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.getDp
import kotlinx.android.synthetic.main.layout_voice_panel.view.*

class VoicePanel @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : RelativeLayout(context, attr, def) {
    var onStart: (() -> Unit)? = null
    var onEnd: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    // Cleared on each start and set by endDrag, so a release after endDrag has already run reports
    // nothing twice.
    private var recorderHandled: Boolean = false

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_voice_panel, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.f5f5f5))
        // getDp converts 280 to pixels for the panel's minimum height.
        minimumHeight = 280.getDp()
        dv.dragListener = object : DragListener {
            /**
             * 开始录音
             */
            override fun onStart(view: View) {
                recorderHandled = false
                if (wv.visibility != View.VISIBLE) {
                    wv.visibility = View.VISIBLE
                }
                wv.start()
                tv_state.text = context.getString(R.string.chat_up_finger_release)
                onStart?.invoke()
            }

            /**
             * 结束录音
             */
            override fun onEnd(view: View) {
                if (wv.visibility != View.INVISIBLE) {
                    wv.visibility = View.INVISIBLE
                }
                // This is skipped when endDrag already ran for this gesture, which avoids a second
                // onEnd or onCancel.
                if (!recorderHandled) {
                    endDrag()
                }
            }

            /**
             * 拖拽录音按钮
             */
            override fun onDrag(left: Int, top: Int, right: Int, bottom: Int) {
                // 判断是否在取消区域内
                if (isInDelArea(left, top, right, bottom)) {
                    // endDrag later reads this selected state to choose cancel over end.
                    if (!tv_drag_del.isSelected) {
                        tv_drag_del.isSelected = true
                    }
                } else if (tv_drag_del.isSelected) {
                    tv_drag_del.isSelected = false
                }

                // 判断是否在波纹的区域内
                if (isInWave(left, top, right, bottom)) {
                    if (wv.visibility != View.VISIBLE) {
                        wv.visibility = View.VISIBLE
                    }
                } else {
                    if (wv.visibility != View.INVISIBLE) {
                        wv.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    // Finishes the gesture, and can be called from the release handler or from outside. It marks
    // the gesture handled, sets dv.invalid, stops wv and restores the press prompt.
    fun endDrag() {
        recorderHandled = true
        dv.invalid = true
        if (wv.visibility != View.INVISIBLE) {
            wv.visibility = View.INVISIBLE
        }
        wv.stop()
        tv_state.text = context.getString(R.string.chat_up_finger_press)
        // Releasing while the cancel label is selected clears it and calls onCancel. Otherwise it
        // calls onEnd.
        if (tv_drag_del.isSelected) {
            tv_drag_del.isSelected = false
            onCancel?.invoke()
        } else {
            onEnd?.invoke()
        }
    }

    /**
     * 判断录音按钮是否拖拽在波纹区域
     */
    private fun isInWave(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        // Uses the centre of the dragged rectangle. For example, left 10, right 50, top 20, bottom
        // 60 give (30, 40), which counts only if it lies within iv_bg's bounds, edges included.
        val x = left + (right - left) / 2
        val y = top + (bottom - top) / 2
        if (iv_bg.left <= x && iv_bg.right >= x) {
            if (iv_bg.top <= y && iv_bg.bottom >= y) {
                return true
            }
        }
        return false
    }

    /**
     * 判断录音按钮是否拖拽取消区域
     */
    private fun isInDelArea(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        // True when the dragged rectangle's left edge is at or left of the label's right edge and
        // its top is at or above the label's top.
        if (left <= tv_drag_del.right && top <= tv_drag_del.top) {
            return true
        }
        return false
    }
}
