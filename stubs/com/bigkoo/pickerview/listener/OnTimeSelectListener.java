// Stand-in for Android-PickerView's OnTimeSelectListener (served only by JitPack): told the picked
// date and the view the picker was shown for.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
