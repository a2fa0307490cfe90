// Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind.listener; served only
// by JitPack): told the index a wheel settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
