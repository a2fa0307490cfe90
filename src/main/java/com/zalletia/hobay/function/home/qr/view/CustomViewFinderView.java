/*
 * Draws the scanner's frame, with a horizontal laser bar that sweeps from top to bottom.
 * updateFramingRect centres the frame in the view and sizes it by orientation and square mode.
 * drawLaser places the bar at the animator's current fraction of the frame height. A linear
 * ValueAnimator runs from 0 to 1 every two seconds, repeats without end and invalidates the view
 * on each step. ScannerView starts, stops and releases the animator along with the camera.
 */
package com.zalletia.hobay.function.home.qr.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import me.dm7.barcodescanner.core.DisplayUtils;
import me.dm7.barcodescanner.core.ViewFinderView;

public class CustomViewFinderView extends ViewFinderView {
    /**
     * Null until updateFramingRect has run; drawLaser reads it without a null check.
     */
    private Rect framingRect; /* 扫描框的位置 */
    private final long animDuration = 2000L; /* 一次全部扫描的动画时长 */
    private ValueAnimator laserAnimator;
    /**
     * Fraction of the frame height, from 0 to 1, written by onLaserUpdate.
     */
    private float laserProgress; /* 激光当前位置 */

    public CustomViewFinderView(Context context) {
        super(context);
        initAnimator();
    }

    public CustomViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    @Override
    public void setupViewFinder() {
        super.setupViewFinder();
        // start() restarts the sweep from the top each time the finder is set up.
        if (laserAnimator != null) {
            laserAnimator.start();
        }
    }

    @Override
    public Rect getFramingRect() {
        return framingRect;
    }

    @Override
    public synchronized void updateFramingRect() {
        Point viewResolution = new Point(getWidth(), getHeight());
        int orientation = DisplayUtils.getScreenOrientation(getContext());
        int width;
        int height;
        // Square frame: portrait uses 78% of the width, landscape 62.5% of the height. A 1080x1920
        // portrait view gives int(842.4) = 842, so the frame is 842x842.
        if (mSquareViewFinder) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = (int) (getWidth() * 0.78f);
            } else {
                width = (int) (getHeight() * 0.625f);
            }
            height = width;
        } else {
            // Non-square frame: portrait is 3/4 of the width wide and 3/4 of that tall. Landscape
            // is 62.5% of the height tall and 1.4 times that wide, so a height of 1080 gives 675
            // tall by 945 wide.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = (int) (getWidth() * 0.75F);
                height = (int) (width * 0.75F);
            } else {
                height = (int) (getHeight() * 0.625f);
                width = (int) (height * 1.4f);
            }
        }
        // A frame wider or taller than the view is cut to 50 px less than that side of the view.
        if (width > getWidth()) width = getWidth() - 50;
        if (height > getHeight()) height = getHeight() - 50;

        // Centred in the view: for a 1080x1920 view and an 842x842 frame, left is (1080-842)/2 =
        // 119 and top is (1920-842)/2 = 539.
        int leftOffset = (viewResolution.x - width) / 2;
        int topOffset = (viewResolution.y - height) / 2;
        framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
    }

    @Override
    public void drawLaser(Canvas canvas) {
        Rect rect = getFramingRect();
        // At progress 0.5, a frame with top 539 and height 842 puts the bar at 539 + 421 = 960.
        float laserY = rect.height() * laserProgress + rect.top;
        // The bar is 3 px tall and inset 10 px from each side of the frame.
        canvas.drawRect(rect.left + 10, laserY, rect.right - 10, laserY + 3, mLaserPaint);
    }

    private void initAnimator() {
        laserAnimator = ValueAnimator.ofFloat(0, 1);
        laserAnimator.setDuration(animDuration);
        // Repeats without end, restarting at 0, and the linear rate moves the bar at an even
        // speed.
        laserAnimator.setRepeatCount(ValueAnimator.INFINITE);
        laserAnimator.setInterpolator(new LinearInterpolator());
        laserAnimator.addUpdateListener(this::onLaserUpdate);
    }

    private void onLaserUpdate(ValueAnimator animator) {
        laserProgress = (float) animator.getAnimatedValue();
        // postInvalidate is used rather than invalidate, so the redraw can be requested from any
        // thread.
        postInvalidate();
    }

    public void startLaser() {
        if (laserAnimator != null) {
            laserAnimator.start();
        }
    }

    public void stopLaser() {
        if (laserAnimator != null) {
            // end() jumps to the final value and stops the repeating.
            laserAnimator.end();
        }
    }

    /**
     * Called when the scanner view is detached from the window.
     */
    public void releaseLaser() {
        if (laserAnimator != null) {
            laserAnimator.end();
            laserAnimator.removeAllListeners();
        }
    }
}
