// Stand-in for Android-PickerView's CustomListener (served only by JitPack): gets the view inflated
// from a custom picker layout, to wire its own buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
