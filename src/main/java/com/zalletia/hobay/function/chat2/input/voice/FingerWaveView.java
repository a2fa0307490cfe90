/*
 * Draws two concentric translucent rings centred in the view. They grow from a minimum radius
 * toward half the smaller side, fade as they grow, and loop once a second. The constructor reads
 * the minimum radius from attributes, and onMeasure derives the centre, the maximum radius and the
 * range between them. The animator's update listener turns its 0 to 1 fraction into currentRadius
 * and requests a redraw, and onDraw places both rings relative to that radius. start() and stop()
 * control the loop.
 */
package com.zalletia.hobay.function.chat2.input.voice;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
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

public class FingerWaveView extends View {
    private int currentRadius;
    private int radiusRange;
    private int minRadius;
    private int maxRadius;

    private Paint paint;
    private int centerX;
    private int centerY;

    private final long duration = 1000L;
    private final int maxAlpha = 100;

    private ValueAnimator animator;

    public FingerWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FingerCaveImageView);
        // Index 0 is the first attribute of the styleable; adding 0.5 before the int cast rounds
        // the dimension to the nearest pixel.
        minRadius = (int) (typedArray.getDimension(0, -1) + 0.5f);

        typedArray.recycle();
        initPaintAndAnimator();
    }

    private void initPaintAndAnimator() {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.wave_color));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setAntiAlias(true);
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        // -1 is ValueAnimator.INFINITE, so the wave keeps repeating until stop() is called.
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener((animator) -> updateRadius(animator));

    }

    private void updateRadius(ValueAnimator animator) {
        float animatedValue = (float) animator.getAnimatedValue();
        // Example: minRadius 20, radiusRange 40 and fraction 0.5 give 20 + 20 + 0.5, which
        // truncates to 40.
        this.currentRadius = (int) (minRadius + radiusRange * animatedValue + 0.5);
        postInvalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // Half the smaller measured side, so a ring never extends past the view's bounds.
        maxRadius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2;
        radiusRange = maxRadius - minRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Two rings offset from the animated radius; a ring past the maximum wraps back to the minimum radius
        int renderRadius = currentRadius + (int) (radiusRange / 2f + 0.5f);
        // Example with min 20, max 60, range 40: currentRadius 50 gives 50 + 20 = 70, which wraps
        // to 70 - 60 + 20 = 30, drawn at alpha 100 * (1 - 10/40) = 75.
        if (renderRadius > maxRadius) renderRadius = renderRadius - maxRadius + minRadius;
        float y = renderRadius - minRadius;
        double alpha = maxAlpha * (1 - y * 1.0f / radiusRange);
        paint.setAlpha((int) (alpha + 0.5));
        canvas.drawCircle(centerX, centerY, renderRadius, paint);

        // An offset of the full range wraps back to exactly currentRadius whenever currentRadius
        // is above the minimum; at the minimum itself the ring sits at maxRadius with alpha 0.
        renderRadius = currentRadius + (int) (radiusRange / 2f * 2 + 0.5f);
        if (renderRadius > maxRadius) renderRadius = renderRadius - maxRadius + minRadius;
        y = renderRadius - minRadius;
        alpha = maxAlpha * (1 - y * 1.0f / radiusRange);
        paint.setAlpha((int) (alpha + 0.5));
        canvas.drawCircle(centerX, centerY, renderRadius, paint);
    }

    public void stop() {
        // end() jumps the animator to its final value of 1 before stopping, so one last update
        // sets currentRadius to maxRadius.
        this.animator.end();
    }

    public void start() {
        this.animator.start();
    }
}
