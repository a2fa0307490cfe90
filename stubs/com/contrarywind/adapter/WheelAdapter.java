// Stand-in for Android-PickerView's WheelAdapter (com.contrarywind.adapter; served only by
// JitPack): the items of a WheelView, getItemsCount, getItem(index) and indexOf(item).
package com.contrarywind.adapter;

public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object item);
}
