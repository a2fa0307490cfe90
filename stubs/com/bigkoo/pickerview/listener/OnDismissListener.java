// Stand-in for Android-PickerView's OnDismissListener (served only by JitPack): told when a
// picker popup closes, with the popup object.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
