/*
 * A ViewGroup that puts its children left to right and wraps them to new lines, showing at most
 * maxLin lines (-1, the default, shows all). Children may carry margins.
 */
package com.zalletia.hobay.function.huanBusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Lays out its children left to right in wrapped lines, with FlowLines doing the line breaking,
 * and shows at most maxLin lines (-1, the default, shows all). onMeasure measures each visible
 * child with its margins and breaks the children into lines for the available width. It keeps the
 * result in lines, which onLayout then positions. The layout-params overrides give every child
 * MarginLayoutParams, which FlowLines casts to.
 */
public class MyFlowLayout extends ViewGroup {

    private int maxLin = -1;
    private FlowLines lines;

    public MyFlowLayout(Context context) {
        this(context, null);
    }

    public MyFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaxLin() {
        return maxLin;
    }

    /**
     * A new layout is requested only when the limit actually changes; any value below 1 shows
     * every line.
     */
    public void setMaxLin(int maxLin) {
        if (this.maxLin != maxLin) {
            this.maxLin = maxLin;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width gives available 0, which FlowLines treats as no limit, so all
        // children go on one line.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? 0
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        lines = FlowLines.of(this, available);
        // Width is the widest line plus horizontal padding, and height counts only the shown
        // lines: line heights 40, 40, 40 with maxLin 2 and padding 8 + 8 give 96. resolveSize then
        // fits both to the parent's specs.
        int width = lines.widest + getPaddingLeft() + getPaddingRight();
        int height = lines.height(maxLin) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Covers a layout pass with no measured lines yet, breaking the lines by the current width
        // instead.
        if (lines == null) {
            lines = FlowLines.of(this, getWidth() - getPaddingLeft() - getPaddingRight());
        }
        lines.layout(this, maxLin);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
