// Stand-in for vlayout (com.alibaba.android.vlayout; the served 1.3.0 is built on android.support RecyclerView):
// a section whose rows are stacked one per line.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {

    private int mDividerHeight;

    public LinearLayoutHelper() {
        this(0);
    }

    public LinearLayoutHelper(int dividerHeight) {
        this(dividerHeight, 0);
    }

    public LinearLayoutHelper(int dividerHeight, int itemCount) {
        mDividerHeight = dividerHeight;
        setItemCount(itemCount);
    }

    public void setDividerHeight(int dividerHeight) {
        mDividerHeight = Math.max(0, dividerHeight);
    }
}
