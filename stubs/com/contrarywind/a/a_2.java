// Stand-in for Android-PickerView's WheelAdapter under its shrunk name com.contrarywind.a.a_2
// (Android-PickerView is served only by JitPack): a() = getItemsCount, a(index) = getItem,
// a(item) = indexOf.
package com.contrarywind.a;

public interface a_2 {
    int a();

    Object a(int index);

    int a(Object item);
}
