/*
 * Gives the pager rounded corners. It draws its children into an offscreen layer, then erases at
 * each corner the sliver between the square corner and a quarter circle. All four radii start at 5
 * dp, and a corner whose radius is 0 or less stays square.
 */
package com.zalletia.hobay.function.main.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.view.CustomViewPagerKT;

public class RoundViewPager extends CustomViewPagerKT {

    private Paint layerPaint;
    private Paint cornerPaint;

    /**
     * Field initialisers run in order, so each radius copies the one above and all four equal 5
     * dp.
     */
    private float topLeftRadius = DisplayUtils.dpToPx(5);
    private float topRightRadius = topLeftRadius;
    private float bottomLeftRadius = topRightRadius;
    private float bottomRightRadius = bottomLeftRadius;

    public RoundViewPager(Context context) {
        this(context, null);
    }

    public RoundViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    private void initPaints() {
        cornerPaint = new Paint();
        cornerPaint.setColor(0xffffffff);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes existing pixels wherever this paint is opaque, so the white colour only
        // supplies full alpha.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layer limits the erasing to the pager's own pixels; without it, the corner paint
        // would also clear what lies beneath the pager. The restore below composites the layer
        // back with normal blending.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // Corners must be erased after the children are drawn; if erased first, there would be
        // nothing in the layer to remove.
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            // With radius 10, the path runs (0,10), (0,0), (10,0), then along oval (0,0,20,20)
            // from its top point at -90° back to its left point at 180°. Closing it gives the
            // wedge outside the curve.
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            int w = getWidth();
            Path path = new Path();
            path.moveTo(w - topRightRadius, 0);
            path.lineTo(w, 0);
            path.lineTo(w, topRightRadius);
            path.arcTo(new RectF(w - 2 * topRightRadius, 0, w, 2 * topRightRadius), 0, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int h = getHeight();
            Path path = new Path();
            path.moveTo(0, h - bottomLeftRadius);
            path.lineTo(0, h);
            path.lineTo(bottomLeftRadius, h);
            path.arcTo(new RectF(0, h - 2 * bottomLeftRadius, 2 * bottomLeftRadius, h), 90, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int h = getHeight();
            int w = getWidth();
            Path path = new Path();
            path.moveTo(w - bottomRightRadius, h);
            path.lineTo(w, h);
            path.lineTo(w, h - bottomRightRadius);
            // Starts at the oval's right point (w, h-r) and sweeps 90° clockwise to its bottom
            // point (w-r, h).
            path.arcTo(new RectF(w - 2 * bottomRightRadius, h - 2 * bottomRightRadius, w, h), 0, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }
}
