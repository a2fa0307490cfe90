/*
 * A TagFlowLayout (tags from a TagAdapter, selectable) that shows at most maxLin lines (-1, the
 * default, shows all) and, after each layout whose result changed, tells the finish listener how
 * many lines the tags need beyond the first (0 when they fit on one line), so a screen can offer
 * to show them all. The listener is called after the layout pass (posted), since it may show views.
 */
package com.zalletia.hobay.function.huanBusiness.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.TagFlowLayout;

public class MyTagFlowLayout extends TagFlowLayout {

    public interface OnFinishListener {
        void onFinish(int moreLines);
    }

    private int maxLin = -1;
    private FlowLines lines;
    private OnFinishListener onFinishListener;
    private int reported = -1;

    public MyTagFlowLayout(Context context) {
        this(context, null);
    }

    public MyTagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getMaxLin() {
        return maxLin;
    }

    public void setMaxLin(int maxLin) {
        if (this.maxLin != maxLin) {
            this.maxLin = maxLin;
            requestLayout();
        }
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
        reported = -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthMode == MeasureSpec.UNSPECIFIED ? 0
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        lines = FlowLines.of(this, available);
        int width = lines.widest + getPaddingLeft() + getPaddingRight();
        int height = lines.height(maxLin) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (lines == null) {
            lines = FlowLines.of(this, getWidth() - getPaddingLeft() - getPaddingRight());
        }
        lines.layout(this, maxLin);
        int more = Math.max(lines.lines.size() - 1, 0);
        if (onFinishListener != null && more != reported) {
            reported = more;
            // posted: the listener shows or hides views, which must not happen in this layout pass
            OnFinishListener listener = onFinishListener;
            post(() -> listener.onFinish(more));
        }
    }
}
