/*
 * Draws a price-tag style label: a TextView whose text sits in a translucent rounded box with a
 * dashed outline, a white dot on the box's bottom edge and a dashed line hanging from that dot.
 * onMeasure reserves dashLineHeight below the text area, onDraw paints into both zones, and
 * setCouserPos moves the dot and line sideways.
 */
package com.zalletia.hobay.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.zalletia.hobay.utils.getDp

class ProgressTop @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0) :
        TextView(context, attributeSet, def) {
    var dashLineHeight = 10.getDp().toInt()
    private val circlePaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
    }
    private val dashLinePaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f
        pathEffect = DashPathEffect(floatArrayOf(4f, 4f), 0f)
    }
    /**
     * Horizontal pixel position of the dot and line; -1 means the view's centre.
     */
    private var pos = -1

    init {
        val padding = 5.getDp().toInt()
        val paddingV = 3.getDp().toInt()
        setPadding(padding, paddingV, padding, paddingV)
        text = "0.00"
        setTextColor(Color.WHITE)
        textSize = 15f
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * The extra height holds the hanging line: a 30px text area with dashLineHeight 20px measures
     * 50px, the box spans y 0 to 30 and the line y 30 to 50.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight + dashLineHeight)
    }

    private val dashPathEffect = DashPathEffect(floatArrayOf(6f, 6f), 0f)
    private val dashPathEffect1 = DashPathEffect(floatArrayOf(4f, 4f), 0f)

    /**
     * The background setters do nothing, so the box painted in onDraw is the only background.
     */
    override fun setBackground(background: Drawable?) {
    }

    override fun setBackgroundColor(color: Int) {
    }

    override fun setBackgroundDrawable(background: Drawable?) {
    }

    override fun setBackgroundResource(resid: Int) {
    }

    val bgPaint = Paint().apply {
        color = Color.parseColor("#1DFFFFFF")
        isAntiAlias = true
        style = Paint.Style.FILL

    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        canvas?.apply {
            val rect = RectF(0f, 0f, measuredWidth.toFloat(), (measuredHeight - dashLineHeight).toFloat())
            // The shared stroke paint is switched to 6/6 dashes for the outline here and to 4/4
            // dashes for the line below, on every draw.
            dashLinePaint.pathEffect = dashPathEffect
            val radiu = 4f.getDp()
            // The fill is inset by 1px on each side so it stays inside the stroked outline.
            canvas.drawRoundRect(RectF(1f, 1f, measuredWidth.toFloat() - 1f, measuredHeight.toFloat() - dashLineHeight - 1f), radiu, radiu, bgPaint)
            canvas.drawRoundRect(rect, radiu, radiu, dashLinePaint)
            super.onDraw(canvas)
            val x = if (pos == -1) measuredWidth / 2 else pos
            canvas.drawCircle(x.toFloat(), (measuredHeight - dashLineHeight).toFloat(), 2f.getDp(), circlePaint)
            dashLinePaint.pathEffect = dashPathEffect1
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            val centerX = measuredWidth / 2
            canvas.drawLine(x.toFloat(), (measuredHeight - dashLineHeight).toFloat(), x.toFloat(), measuredHeight.toFloat(), dashLinePaint);
        }
    }

    /**
     * Uses postInvalidate, so it can be called off the UI thread; the value is stored as-is, with
     * no bounds check.
     */
    fun setCouserPos(pos: Int) {
        this.pos = pos
        postInvalidate()
    }
}
