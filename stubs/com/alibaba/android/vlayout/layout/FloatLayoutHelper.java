// Stand-in for vlayout (com.alibaba.android.vlayout; the served 1.3.0 is built on android.support RecyclerView):
// a floating (optionally draggable) section; in this stand-in it is a row in its place in the list.
package com.alibaba.android.vlayout.layout;

public class FloatLayoutHelper extends FixAreaLayoutHelper {

    private boolean dragEnable = true;

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public boolean isDragEnable() {
        return dragEnable;
    }
}
