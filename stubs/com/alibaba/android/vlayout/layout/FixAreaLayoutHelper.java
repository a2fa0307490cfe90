// Stand-in for vlayout (com.alibaba.android.vlayout; the served 1.3.0 is built on android.support RecyclerView):
// base of the helpers for views that vlayout pins over the list; here they stay in their place in the list.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class FixAreaLayoutHelper extends LayoutHelper {
}
