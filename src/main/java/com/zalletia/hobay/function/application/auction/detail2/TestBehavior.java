/*
 * App bar behavior that, whenever the superclass accepts a nested scroll, feeds a synthetic down,
 * move and up gesture through its own touch handling at the app bar's center. It also logs each
 * nested scroll step before delegating, and stopping a nested scroll is passed unchanged to the
 * superclass.
 */
package com.zalletia.hobay.function.application.auction.detail2;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class TestBehavior extends AppBarLayout.Behavior {

    public TestBehavior() {
    }

    public TestBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int axes, int type) {
        boolean flag = super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
        if (flag){

            // Window coordinates give the event position. Half the measured size is added using
            // integer division before conversion, so a width of 1081 adds 540.
            int location[] = new int[2];
            child.getLocationInWindow(location);

            float x = location[0] + child.getMeasuredWidth() / 2;
            float y = location[1] + child.getMeasuredHeight() / 2;

            // All three events share one timestamp and one position, so the move carries no
            // displacement. Move and up are copies of the down event with only the action changed.
            MotionEvent downEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN, x, y, 0);
            MotionEvent moveEvent = MotionEvent.obtain(downEvent);
            moveEvent.setAction(MotionEvent.ACTION_MOVE);
            MotionEvent upEvent = MotionEvent.obtain(downEvent);
            upEvent.setAction(MotionEvent.ACTION_UP);

            // 模拟触屏滑动
            onTouchEvent(coordinatorLayout, child, downEvent);
            // Sent in down, move, up order so the superclass sees a complete gesture begin and end
            // inside this call.
            onTouchEvent(coordinatorLayout, child, moveEvent);
            onTouchEvent(coordinatorLayout, child, upEvent);
        }

        // The superclass's decision is returned unchanged; the synthetic gesture never alters it.
        return flag;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Logs the target's class, the app bar's total scroll range, the consumed distances and
        // the scroll type, then delegates with every value untouched.
        Log.i("TestBehavior","onNestedScroll: target:"+target.getClass()+" ," +
                child.getTotalScrollRange()+" " +
                ",dxConsumed:"+dxConsumed+
                " ,dyConsumed:"+dyConsumed+
                " ,type:"+type);

        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }
}
