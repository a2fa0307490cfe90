// Stand-in for vlayout (com.alibaba.android.vlayout; the served 1.3.0 is built on android.support RecyclerView):
// a section laid out in a fixed number of columns.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {

    private int mSpanCount;
    private boolean mAutoExpand = true;

    public GridLayoutHelper(int spanCount) {
        this(spanCount, -1);
    }

    public GridLayoutHelper(int spanCount, int itemCount) {
        setSpanCount(spanCount);
        setItemCount(itemCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
    }

    @Override
    public int getSpanCount() {
        return mSpanCount;
    }

    /** Whether a short last row stretches its items over the width (rows here never stretch). */
    public void setAutoExpand(boolean isAutoExpand) {
        mAutoExpand = isAutoExpand;
    }

    public boolean isAutoExpand() {
        return mAutoExpand;
    }
}
