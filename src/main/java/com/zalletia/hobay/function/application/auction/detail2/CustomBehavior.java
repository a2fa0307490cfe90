/*
 * App bar behavior that swaps in its own scroller for the inherited one. This lets a running app
 * bar fling be stopped as soon as a nested pre-scroll arrives. A non-touch nested scroll is also
 * ended once the bar's offset is back at 0. Touch events pass unchanged to the superclass.
 */
package com.zalletia.hobay.function.application.auction.detail2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleTouch(parent, (AppBarLayout) child, ev);
    }

    public CustomBehavior() {}

    /**
     * Only this constructor, the one used when the behavior is declared in layout XML, installs
     * the replacement scroller. The no-argument constructor leaves it null, and onNestedPreScroll
     * then skips the abort step.
     */
    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    private OverScroller scroller;

    /**
     * 用自己的 OverScroller 替换 HeaderBehavior 中的 mScroller，以便能中止其惯性滚动
     */
    private void initScroller(Context context) {
        if (scroller != null) {
            return;
        }

        scroller = new OverScroller(context);
        try {
            // Reads the field named mScroller two classes above the runtime class and stores this
            // scroller in it. If any reflection step throws, the exception is swallowed and the
            // inherited scroller stays in use.
            Field field = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        }catch (Exception ignored){
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type){

        //如果在滚动需要及时停止滚动，
        if(scroller != null){
            // computeScrollOffset returns true only while an animation is still running, so abort
            // is called only when something is moving.
            if(scroller.computeScrollOffset()){
                scroller.abortAnimation();
            }
        }

        //非触摸（惯性）滚动且已回到顶部时停止嵌套滚动
        if(type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0){
            // Offset 0 is the bar's top position; the target's non-touch nested scroll is ended
            // there, and the call still falls through to the superclass below.
            ViewCompat.stopNestedScroll(target, type);
        }

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    public boolean handleTouch(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }

}
