/*
 * Stacks two children and switches between them by scrolling this layout's own content. scrollY
 * runs from 0, with the top child in view, to the top child's measured height, with the bottom
 * child in view. Nested scrolls that go past a child's edge move the layout, and pre-scroll pulls
 * it back while it sits between the two pages. When the gesture stops, the layout snaps to the
 * nearer page through a Scroller that computeScroll advances frame by frame.
 */
package com.zalletia.hobay.function.home.productdetail2.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.orhanobut.logger.Logger;

/**
 * 上下两个子View，通过嵌套滑动在两者之间切换
 */
public class DragLayoutFixed extends ViewGroup implements NestedScrollingParent {
    private NestedScrollingParentHelper scrollHelper;
    private View topView, bottomView;
    private Scroller scroller;
    /**
     * Both flags are sampled when a nested scroll is accepted and stay fixed for the whole
     * gesture.
     */
    private boolean childCanScrollUp;
    private boolean childCanScrollDown = true;


    public DragLayoutFixed(Context context) {
        this(context, null);
    }

    public DragLayoutFixed(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayoutFixed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private boolean dragLockedTop;
    private boolean dragLockedBottom;

    public boolean isDragDisabled() {
        return false;
    }

    public boolean isFlingDisabled() {
        return false;
    }

    private void initViews() {
        scroller = new Scroller(getContext());
        scrollHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        Logger.e("DragLayoutFixed : onStartNestedScroll->child : " + child);
        Logger.e("DragLayoutFixed : onStartNestedScroll->target : " + target);
        // Only vertical nested scrolls are taken, and only while the layout is enabled and neither
        // lock flag is set; returning false leaves the child to scroll alone.
        return isEnabled() && !dragLockedTop && !dragLockedBottom && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        Logger.e("DragLayoutFixed : onNestedScrollAccepted->child : " + child);
        Logger.e("DragLayoutFixed : onNestedScrollAccepted->child : " + target);
        // The edges are read once, before any movement, so a child that reaches its edge during a
        // gesture hands over only on the next gesture.
        childCanScrollDown = canChildScrollDown(target);
        childCanScrollUp = canChildScrollUp(target);
        scrollHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public int getNestedScrollAxes() {
        Logger.e("DragLayoutFixed : getNestedScrollAxes");
        return scrollHelper.getNestedScrollAxes();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        Logger.e("DragLayoutFixed : onStopNestedScroll: target: " + target);
        scrollHelper.onStopNestedScroll(target);

        int topY = getScrollY();
        // Targets are compared by identity with the direct children, so the first branch runs only
        // when the top child itself is the scrolling view.
        if (target == topView) {
            if (topY > 0) {
                // With a layout height of 2000, the threshold is 500: a stop at scrollY 300 snaps
                // back to the top, and a stop at 600 goes on to the bottom.
                if (topY < getMeasuredHeight() / 4) {
                    scrollToTop();
                } else {
                    scrollToBottom();
                }
            }
        } else {
            if (topY > 0 && topY < topView.getMeasuredHeight()) {
                // Here the distance left to the bottom page decides. With top height 1800 and
                // layout height 2000, scrollY 1000 leaves 800, which is over 500, so the layout
                // returns to the top; scrollY 1400 leaves 400, so it finishes at the bottom.
                if (topView.getMeasuredHeight() - topY > getMeasuredHeight() / 4f) {
                    scrollToTop();
                } else {
                    scrollToBottom();
                }
            }
        }
    }

    public void scrollToTop() {
        // postInvalidate leads to computeScroll, which plays the animation back to 0.
        scroller.startScroll(0,getScrollY(),0,-getScrollY());
        postInvalidate();
    }

    public void scrollToBottom() {
        scroller.startScroll(0,getScrollY(),0,topView.getMeasuredHeight()-getScrollY());
        postInvalidate();
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        Logger.e("DragLayoutFixed : onNestedPreScroll: target: " + target);
        int scrollY = getScrollY();

        if(target == topView){
            // While the layout is shifted, the whole of dy counts as consumed, but the move stops
            // at 0: scrollY 30 and dy -50 scroll by -30.
            if(dy<0 && scrollY>0){
                consumed[1] = dy;
                scrollBy(0,-dy > scrollY ? -scrollY : dy);
            }
        }else{
            int height = topView.getMeasuredHeight();
            // Between pages, a push toward the bottom page is capped at the top height: with
            // height 1000, scrollY 980 and dy 50, the layout scrolls by 20.
            if(dy>0 && scrollY>0 && scrollY <height){
                consumed[1] = dy;
                scrollBy(0,dy+scrollY>height ? height-scrollY : dy);
            }
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Logger.e("DragLayoutFixed : onNestedScroll: target: " + target);
        if (target == topView){
            // 上层滑到底部
            if (dyUnconsumed > 0 && !childCanScrollDown) {
                scrollBy(0, dyUnconsumed);
            }
        }else{
            // This mirrors the top case: leftover upward scroll from a child that was already at
            // its top moves the layout back toward the top page.
            if (dyUnconsumed < 0 && !childCanScrollUp){
                scrollBy(0, Math.max(dyUnconsumed, -getScrollY()));
                Logger.e("onNestedScroll-> dxConsumed : "+dxConsumed+"|| dyConsumed : "+dyConsumed +"|| dxUnconsumed : "+dxUnconsumed
                        + "|| dyUnconsumed : "+dyUnconsumed);
                Logger.e("onNestedScroll-> getTop : "+getScrollY());
            }
        }
    }

    private boolean canChildScrollUp(View target) {
        return target.canScrollVertically(-1);
    }

    public boolean canChildScrollDown(View target) {
        return target.canScrollVertically(1);
    }


    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        Logger.e("DragLayoutFixed : onNestedPreFling: target: " + target);
        if (target == topView){
            // Returning true swallows a fling while the layout sits between pages, so the snap in
            // onStopNestedScroll sets the final page.
            if (getScrollY() > 0 && velocityY < 0){
                return true;
            }
        }else{
            if (getScrollY() > 0 && getScrollY() < topView.getMeasuredHeight() && velocityY > 0){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // At least two XML children are required; layout uses these fields without null checks.
        topView = getChildAt(0);
        bottomView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both children are placed afresh only while the top child still sits at 0, with the
        // bottom child right below the top child's measured height; otherwise they keep their
        // earlier positions.
        if (topView.getTop() == 0){
            topView.layout(0,0,r - l,topView.getMeasuredHeight());
            bottomView.layout(0,topView.getMeasuredHeight(),r - l,topView.getMeasuredHeight()+bottomView.getMeasuredHeight());
        }else{
            topView.layout(0,topView.getTop(),r - l,topView.getBottom());
            bottomView.layout(0,bottomView.getTop(),r - l,bottomView.getBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // Each child is measured with this layout's own specs, so either page can be as tall as
        // the layout.
        measureChildren(widthMeasureSpec,heightMeasureSpec);
    }
}
