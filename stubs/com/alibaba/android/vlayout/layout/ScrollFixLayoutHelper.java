// Stand-in for vlayout (com.alibaba.android.vlayout; the served 1.3.0 is built on android.support RecyclerView):
// a pinned section shown always, on entering or on leaving its place (showType); here a row in its place.
package com.alibaba.android.vlayout.layout;

public class ScrollFixLayoutHelper extends FixLayoutHelper {

    public static final int SHOW_ALWAYS = 0;
    public static final int SHOW_ON_ENTER = 1;
    public static final int SHOW_ON_LEAVE = 2;

    private int mShowType = SHOW_ALWAYS;

    public ScrollFixLayoutHelper(int x, int y) {
        super(x, y);
    }

    public ScrollFixLayoutHelper(int alignType, int x, int y) {
        super(alignType, x, y);
    }

    public void setShowType(int showType) {
        mShowType = showType;
    }

    public int getShowType() {
        return mShowType;
    }
}
