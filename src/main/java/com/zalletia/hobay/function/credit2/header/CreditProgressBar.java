/*
 * Draws the credit header's quota bar: a grey rounded track across the width and an orange part
 * from the left whose length is curProcess out of maxProcess (clamped to 0..max; a max of 0 or
 * less draws an empty bar). CreditHeadHolderKT sets the max once the credit figures arrive and
 * then animates the current value toward the automatic credit through setCurProcess.
 */
package com.zalletia.hobay.function.credit2.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CreditProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int maxProcess = 100;
    private int curProcess;

    public CreditProgressBar(Context context) {
        this(context, null);
    }

    public CreditProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFEEEEEE);
        progressPaint.setColor(0xFFFF7334);
    }

    public int getMaxProcess() {
        return maxProcess;
    }

    public void setMaxProcess(int maxProcess) {
        this.maxProcess = maxProcess;
        invalidate();
    }

    public int getCurProcess() {
        return curProcess;
    }

    public void setCurProcess(int curProcess) {
        this.curProcess = curProcess;
        invalidate();
    }

    /** The filled share of the track, 0..1. */
    public float getFraction() {
        if (maxProcess <= 0) {
            return 0f;
        }
        return Math.max(0, Math.min(curProcess, maxProcess)) / (float) maxProcess;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float fraction = getFraction();
        if (fraction > 0) {
            rect.set(left, top, left + (right - left) * fraction, bottom);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
