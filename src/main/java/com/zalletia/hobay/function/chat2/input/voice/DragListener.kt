/*
 * Callbacks of the draggable record button (DragVoice): pressed, moved to a new box, released.
 * The button reports through the onDrag* forms, which hand on to onStart, onDrag and onEnd.
 */
package com.zalletia.hobay.function.chat2.input.voice

import android.view.View

interface DragListener {
    fun onStart(view: View)

    fun onDrag(left: Int, top: Int, right: Int, bottom: Int)

    fun onEnd(view: View)

    fun onDragStart(view: View) = onStart(view)

    fun onDragMove(left: Int, top: Int, right: Int, bottom: Int) = onDrag(left, top, right, bottom)

    fun onDragEnd(view: View) = onEnd(view)
}
