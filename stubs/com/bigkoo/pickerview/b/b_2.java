// Stand-in for Android-PickerView's TimePickerBuilder under its shrunk name
// com.bigkoo.pickerview.b.b_2 (served only by JitPack): the real builder with the shrunk names,
// a(Calendar) = setDate, a(start, end) = setRangDate, a(res, listener) = setLayoutRes,
// a(boolean[]) = setType, a(ViewGroup) = setDecorView, a() = build (a shrunk TimePickerView).
package com.bigkoo.pickerview.b;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.f.c_2;

import java.util.Calendar;

public class b_2 extends TimePickerBuilder {
    public b_2(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }

    public b_2 a(Calendar date) {
        setDate(date);
        return this;
    }

    public b_2 a(Calendar startDate, Calendar endDate) {
        setRangDate(startDate, endDate);
        return this;
    }

    public b_2 a(int layoutRes, CustomListener customListener) {
        setLayoutRes(layoutRes, customListener);
        return this;
    }

    public b_2 a(boolean[] type) {
        setType(type);
        return this;
    }

    /** The view the picker is laid over (the activity's content by default). */
    public b_2 a(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    @Override
    public b_2 e(boolean centerLabel) {
        super.e(centerLabel);
        return this;
    }

    @Override
    public b_2 j(int dividerColor) {
        super.j(dividerColor);
        return this;
    }

    public c_2 a() {
        return new c_2(options);
    }
}
