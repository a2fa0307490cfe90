/*
 * Configures a TimePickerView2 builder with a custom layout whose finish and cancel buttons act on
 * the picker built from it. Setters change the builder, so they take effect on the next show; show
 * builds a fresh picker each time and keeps it for the buttons, setDate and dismiss. Before the
 * first show there is no picker, so those calls do nothing or fall back to the builder.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.picker;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;

import java.util.Calendar;

public class TimePickHelper2 {

    private final TimePickerView2.Builder builder;
    private TimePickerView2 picker;

    public TimePickHelper2(BaseActivity activity, TimePickerView2.OnTimeSelectListener listener) {
        builder = new TimePickerView2.Builder(activity,listener)
        .setLayoutRes(R.layout.pickerview_custom_time, this::bindCustomView)
        .setType(new boolean[]{true, true, true, true, true, true})
        .setDate(Calendar.getInstance())
        .isDialog(true)
        .isCenterLabel(false)
        .setDividerColor(ContextCompat.getColor(activity, R.color.hobay_red));

    }

    /**
     * Called by the builder with the custom layout's view; the buttons act on whichever picker was
     * built last.
     */
    private void bindCustomView(View view) {
        view.findViewById(R.id.tv_finish).setOnClickListener(this::onConfirm);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancel);
    }

    private void onConfirm(View view) {
        if (picker != null) {
            picker.onSubmitClicked();
        }
    }

    private void onCancel(View view) {
        if (picker != null) {
            picker.dismiss();
        }
    }

    /**
     * Once a picker exists the date goes straight to it as well; it is always stored in the builder
     * for the next build.
     */
    public TimePickHelper2 setDate(Calendar date) {
        if (picker != null) {
            picker.setDate(date);
        }
        builder.setDate(date);
        return this;
    }

    public TimePickHelper2 setDateRange(Calendar startDate,Calendar endDate) {
        // Only the builder changes, so a picker already built keeps its range until the next show.
        builder.setDateRange(startDate, endDate);
        return this;
    }

    public TimePickHelper2 setType(boolean [] type) {
        builder.setType(type);
        return this;
    }


    public void show(View anchor) {
        picker = builder.build();
        picker.showAt(anchor);
    }

    public void dismiss() {
        if (picker != null) {
            picker.dismiss();
        }
    }
}
