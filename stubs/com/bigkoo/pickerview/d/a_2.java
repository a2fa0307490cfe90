// Stand-in for Android-PickerView's CustomListener under its shrunk name
// com.bigkoo.pickerview.d.a_2 (served only by JitPack): gets the view inflated from a custom
// picker layout, to wire its own buttons.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface a_2 {
    void customLayout(View v);
}
