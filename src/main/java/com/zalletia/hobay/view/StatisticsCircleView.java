/*
 * Draws a ring chart: each value becomes a slice whose sweep is its share of total, filled with
 * the color at the same index, and a white circle drawn over the centre leaves a ring ringWidth
 * wide. setNumber stores the values, sums total and schedules a redraw, so setColor must be called
 * first with at least as many colors as values.
 */
package com.zalletia.hobay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.TextFormatUtils;

/**
 * 环形占比图
 */
public class StatisticsCircleView extends View {

    private double[] values;
    private int[] colors;
    private float ringWidth;

    private Paint paint;
    private RectF bounds;
    /**
     * Sum of all values, computed in setNumber with TextFormatUtils.addPrecise.
     */
    private double total;

    public StatisticsCircleView(Context context) {
        this(context, null);
    }

    public StatisticsCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        ringWidth = DisplayUtils.dpToPx(28);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        float oldAngle = 0;
        // The drawing rectangle is created once and set to the current size on every draw.
        if (bounds == null) {
            bounds = new RectF();
        }
        bounds.set(0, 0, measuredWidth, measuredHeight);

        //绘制
        if (values == null) {
            return;
        }
        int i = 0;
        // Slices start at angle 0, the three o'clock position, and follow each other clockwise;
        // values 1 and 3 give a total of 4 and sweeps of 90 and 270 degrees.
        while (i < values.length) {
            float angle = angleOf(values[i]);
            paint.setColor(colors[i]);
            canvas.drawArc(bounds, oldAngle, angle, true, paint);
            oldAngle += angle;
            i++;
        }
        paint.setColor(Color.WHITE);
        // The radius is half the width minus ringWidth, so an even ring assumes a square view.
        canvas.drawCircle(measuredWidth / 2f, measuredHeight / 2f, measuredWidth / 2f - ringWidth, paint);

    }

    private float angleOf(double value) {
        return (float) (360 * value / total);
    }

    public void setNumber(double... number) {
        values = number;
        if (values != null) {
            total = 0;
            for (double value : values) {
                total = TextFormatUtils.addPrecise(total, value);
            }
        }
        postInvalidate();
    }

    public void setColor(@ColorInt int... colors) {
        this.colors = colors;
    }
}
