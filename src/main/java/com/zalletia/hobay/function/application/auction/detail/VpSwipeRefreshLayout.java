/*
 * Keeps the pull-to-refresh gesture from stealing horizontal swipes from a child such as a pager.
 * Once a move travels sideways farther than the touch slop and farther than it travels vertically,
 * interception is refused for the rest of that gesture.
 */
package com.zalletia.hobay.function.application.auction.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private boolean horizontalDrag;
    private float startX, startY;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Scaled for screen density. Movement below this distance is not yet treated as a drag.
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture has been judged horizontal, it stays with the child until the
                // gesture ends.
                if (horizontalDrag) {
                    return false;
                }
                float eventY = ev.getY();
                float eventX = ev.getX();
                float xDiff = Math.abs(eventX - startX);
                float yDiff = Math.abs(eventY - startY);
                // For example, with a slop of 16, a move of dx 20 and dy 5 becomes a horizontal
                // drag. A move of dx 10 and dy 2 stays undecided and goes to the normal refresh
                // check.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset here and on the next down, so each gesture is judged afresh.
                horizontalDrag = false;
                break;
        }
        // Down events and undecided moves still reach the parent logic, which needs them to track
        // a vertical pull.
        return super.onInterceptTouchEvent(ev);
    }
}
