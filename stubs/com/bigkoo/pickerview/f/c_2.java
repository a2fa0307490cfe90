// Stand-in for Android-PickerView's TimePickerView under its shrunk name com.bigkoo.pickerview.f.c_2
// (served only by JitPack): the real picker with the shrunk names a(Calendar) = setDate and
// a(View) = show(View), the view then being passed back to the listener.
package com.bigkoo.pickerview.f;

import android.view.View;

import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class c_2 extends TimePickerView {
    public c_2(Options options) {
        super(options);
    }

    public void a(Calendar date) {
        setDate(date);
    }

    public void a(View v) {
        show(v);
    }
}
