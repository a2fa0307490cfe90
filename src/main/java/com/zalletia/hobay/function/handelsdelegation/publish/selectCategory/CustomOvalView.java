/*
 * Paints a gray overlay the size of the view, with two transparent oval holes cut into it. The top
 * hole spans the full width, and setTopBottom sets its vertical range. The bottom hole is placed
 * from the values given to setOvalSize. Both must be set before drawing, or the ovals use zero
 * values. Every onDraw builds a new bitmap and copies it to the canvas.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DisplayUtils;

public class CustomOvalView extends View {

    private Paint bgPaint;
    /**
     * Its color is transparent and its mode is SRC_OUT, so result alpha = source alpha × (1 −
     * destination alpha) = 0. Drawing a shape with it clears those pixels.
     */
    private Paint clearPaint;
    private Bitmap cacheBitmap;
    private RectF topOval = new RectF();
    private float offsetY;
    private RectF bottomOval = new RectF();
    private float ovalHeight;
    private float ovalWidth;

    public CustomOvalView(Context context) {
        super(context);
        initPaints();
    }

    public CustomOvalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CustomOvalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        bgPaint.setAntiAlias(true);

        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setAntiAlias(true);
        //设置绘制模式
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap takes the laid-out width and height, so the view needs a non-zero size when
        // it draws.
        buildBitmap();
        canvas.drawBitmap(cacheBitmap, 0f, 0f, null);
    }

    protected void buildBitmap() {
        cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cacheBitmap);
        //背景
        RectF bg = new RectF(0f, 0f, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRect(bg, bgPaint);
        //o1
        topOval.left = 0f;
        topOval.right = getMeasuredWidth();
        canvas.drawOval(topOval, clearPaint);
        //o2
        float offsetTop = DisplayUtils.dpToPx(8.0F);//Oval微调
        bottomOval.top = getMeasuredHeight() - offsetY - offsetTop;
        bottomOval.bottom = bottomOval.top + ovalHeight + offsetTop * 2;
        bottomOval.left = getO2Left();
        // The oval starts at a fixed 46dp from the left and is 24dp wider than the given width.
        bottomOval.right = bottomOval.left + ovalWidth + DisplayUtils.dpToPx(24.0F);
        canvas.drawOval(bottomOval, clearPaint);
    }

    /**
     * 设置o2的位置与尺寸
     *
     * @param parentMeasuredHeight 父布局的高度
     * @param bottomMarginPx       底占位的高度（单位px）
     * @param o2height             o2的高度（单位px）
     * @param o2width              o2的宽度（单位px）
     */
    public void setOvalSize(float parentMeasuredHeight, float bottomMarginPx, float o2height, float o2width) {
        // Stores the distance from the parent's top to the start of its bottom margin. buildBitmap
        // subtracts it from this view's height.
        offsetY = parentMeasuredHeight - bottomMarginPx;
        ovalHeight = o2height;
        ovalWidth = o2width;
    }

    public void setTopBottom(float top, float bottom) {
        topOval.top = top;
        topOval.bottom = bottom;
    }

    /**
     * A fixed 46dp, public so callers can line other views up with the bottom hole.
     */
    public float getO2Left() {
        return DisplayUtils.dpToPx(46.0F);
    }
}
