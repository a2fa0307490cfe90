// Stand-in for vlayout (com.alibaba.android.vlayout; the served 1.3.0 is built on android.support RecyclerView):
// the list's layout manager, here a vertical grid whose span count and span sizes the DelegateAdapter sets
// from its sections' layout helpers (a LinearLayoutManager, as vlayout's own is).
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class VirtualLayoutManager extends GridLayoutManager {

    public static final int VERTICAL = GridLayoutManager.VERTICAL;
    public static final int HORIZONTAL = GridLayoutManager.HORIZONTAL;

    public VirtualLayoutManager(Context context) {
        this(context, VERTICAL);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        super(context, 1, orientation, false);
    }
}
