// Stand-in for vlayout (com.alibaba.android.vlayout; the served 1.3.0 is built on android.support RecyclerView):
// a section pinned to a corner (align type and x/y offsets); in this stand-in it is a row in its place.
package com.alibaba.android.vlayout.layout;

public class FixLayoutHelper extends FixAreaLayoutHelper {

    public static final int TOP_LEFT = 0;
    public static final int TOP_RIGHT = 1;
    public static final int BOTTOM_LEFT = 2;
    public static final int BOTTOM_RIGHT = 3;

    protected int mAlignType;
    protected int mX;
    protected int mY;

    public FixLayoutHelper(int x, int y) {
        this(TOP_LEFT, x, y);
    }

    public FixLayoutHelper(int alignType, int x, int y) {
        mAlignType = alignType;
        mX = x;
        mY = y;
    }

    public int getAlignType() {
        return mAlignType;
    }
}
