/*
 * An on/off switch drawn as a rounded track with a round knob: green with the knob on the right
 * when on, grey with the knob on the left when off. A tap flips it and tells the
 * OnToggleChangedListener; setToggleOn/Off and toggleOn/Off set the state from code without telling
 * it (toggleOn/Off move the knob with a short animation).
 */
package com.zalletia.hobay.function.huanBusiness.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

    public interface OnToggleChangedListener {
        void onToggle(boolean on);
    }

    private static final int ON_COLOR = Color.parseColor("#4EBB7F");
    private static final int OFF_COLOR = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The logical state changes at once, while position only follows it for drawing, possibly over
     * an animation.
     */
    private boolean toggleOn;
    /** Knob position, 0 (left) to 1 (right). */
    private float position;
    /**
     * This is the knob animation in progress, if any; setState cancels it first so two animators
     * never write position at the same time.
     */
    private ValueAnimator animator;
    private OnToggleChangedListener listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Routing clicks to toggle means a tap flips the state and notifies the listener, while
        // the setters only change the state.
        setOnClickListener(v -> toggle());
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    /** Flips the state, as a tap does, and tells the listener. */
    public void toggle() {
        setState(!toggleOn, true);
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public void toggleOn() {
        setState(true, true);
    }

    public void toggleOff() {
        setState(false, true);
    }

    public void setToggleOn() {
        setState(true, false);
    }

    public void setToggleOff() {
        setState(false, false);
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public boolean isChecked() {
        return toggleOn;
    }

    private void setState(boolean on, boolean animate) {
        // The state is stored before any animation, so isToggleOn already reports the new value
        // while the knob is still moving.
        toggleOn = on;
        float target = on ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
        }
        // A detached view snaps to the target. The animation starts from the current position, so
        // reversing at 0.4 slides back from 0.4 to 0 in 150 ms.
        if (animate && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(position, target);
            animator.setDuration(150);
            animator.addUpdateListener(a -> {
                position = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            position = target;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50 by 30 dp, and resolveSize lets an exact or smaller parent limit
        // win; density 3 with no limit gives 150 by 90 px.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when padding leaves no room.
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2;
        // The track colour follows the knob, so at position 0.5 it is halfway between grey and
        // green.
        paint.setColor(blend(OFF_COLOR, ON_COLOR, position));
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The knob is inset by 8% of the height, so a height of 90 gives a track radius of 45 and
        // a knob radius of 37.8.
        float inset = h * 0.08f;
        float knobRadius = radius - inset;
        // The centre travels from left+radius to left+w-radius; with w=150, h=90 and position 1,
        // cx = 45 + 60 = 105.
        float cx = left + radius + (w - 2 * radius) * position;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, paint);
    }

    private static int blend(int from, int to, float f) {
        // Each channel is interpolated linearly and truncated, so 200 to 100 at f=0.25 gives 175;
        // alpha is dropped and the result is opaque.
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.rgb(r, g, b);
    }
}
