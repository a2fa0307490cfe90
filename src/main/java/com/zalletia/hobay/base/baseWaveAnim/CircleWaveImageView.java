/*
 * Draws three concentric translucent circles that grow from a fixed inner radius to the view's
 * edge, fading as they grow, forever. An infinite animator moves currentRadius, and onMeasure
 * fixes the centre and the span the circles travel. onDraw spaces the three circles a third of
 * that span apart and wraps any that pass the edge back inward.
 */
package com.zalletia.hobay.base.baseWaveAnim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DisplayUtils;

public class CircleWaveImageView extends View {

    /**
     * Half of 183dp rounded to pixels; the int cast happens before the division, so a 549.0 pixel
     * result gives 274.
     */
    private int minRadius = (int) (DisplayUtils.dpToPx(183.0F) + 0.5f) / 2;
    private int maxRadius;
    private int waveRange;
    private int currentRadius;
    private int centerX;
    private int centerY;
    private ValueAnimator animator;
    private Paint paint;

    private final long duration = 2000;
    private final int maxAlpha = 40;

    public CircleWaveImageView(Context context) {
        super(context);
        init();
    }

    public CircleWaveImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleWaveImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_FC2D33));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setAntiAlias(true);

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float ratio = (float) animation.getAnimatedValue();
            // With minRadius 274 and waveRange 126, ratio 0.5 gives 274 + 63 + 0.5, truncated to
            // 337.
            currentRadius = (int) (minRadius + waveRange * ratio + 0.5d);
            postInvalidate();
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The animation starts here only for views inflated from XML; a view built in code waits
        // for startWave.
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        maxRadius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2;
        // waveRange is 0 until the first measure, and is zero or negative when the view is smaller
        // than 183dp.
        waveRange = maxRadius - minRadius;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //第一波
        int alpha = (int) (maxAlpha * (1.0f - (currentRadius - minRadius) * 1.0f / waveRange) + 0.5d);
        // The alpha just computed is 40 at minRadius and falls linearly to 0 at maxRadius; at
        // radius 337 in the example it is 40 × 0.5 + 0.5, truncated to 20.
        paint.setAlpha(alpha);
        canvas.drawCircle(centerX, centerY, currentRadius, paint);
        //第二波
        int secondRadius = currentRadius + (int) (waveRange / 3.0f + 0.5f);
        // Continuing the example, the second circle sits (int)(42 + 0.5) = 42 px further out, at
        // 379, which is within maxRadius 400, so it is drawn unchanged.
        if (secondRadius > maxRadius) {
            //大于最大半径，重新计算半径和透明度
            secondRadius = minRadius + secondRadius - maxRadius;
        }
        alpha = (int) (maxAlpha * (1.0f - (secondRadius - minRadius) * 1.0f / waveRange) + 0.5d);
        paint.setAlpha(alpha);
        canvas.drawCircle(centerX, centerY, secondRadius, paint);
        //第三波
        int thirdRadius = currentRadius + (int) (waveRange / 3.0f * 2 + 0.5f);
        // The third offset is 84, giving 421, past maxRadius 400, so it wraps to 274 + 21 = 295
        // with alpha 33; wrapping keeps the three circles evenly spaced through the cycle.
        if (thirdRadius > maxRadius) {
            //大于最大半径，重新计算半径和透明度
            thirdRadius = minRadius + thirdRadius - maxRadius;
        }
        alpha = (int) (maxAlpha * (1.0f - (thirdRadius - minRadius) * 1.0f / waveRange) + 0.5d);
        paint.setAlpha(alpha);
        canvas.drawCircle(centerX, centerY, thirdRadius, paint);
    }

    public void stopWave() {
        animator.end();
    }

    public void startWave() {
        animator.start();
    }
}
