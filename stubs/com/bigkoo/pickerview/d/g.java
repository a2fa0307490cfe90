// Stand-in for Android-PickerView's OnTimeSelectListener under its shrunk name
// com.bigkoo.pickerview.d.g (served only by JitPack): told the picked date and the view the picker
// was shown for. The real-name listener.OnTimeSelectListener extends it, so either fits.
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface g {
    void onTimeSelect(Date date, View v);
}
