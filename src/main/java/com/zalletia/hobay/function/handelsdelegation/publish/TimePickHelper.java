/*
 * Wraps a pickerview builder to show a time picker with a custom layout, where the finish and
 * cancel views act on the picker that was last built. The constructor sets up the builder once,
 * and the setters change it before display. Each show call builds a new picker from the builder
 * and shows it against an anchor view. The finish and cancel clicks and dismiss do nothing until
 * show has run once.
 */
package com.zalletia.hobay.function.handelsdelegation.publish;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;

import java.util.Calendar;

/**
 * 基于{@link com.bigkoo.pickerview.view.TimePickerView} 的时间选择器
 */
public class TimePickHelper {

    /**
     * Holds all settings, so every show call rebuilds with the latest setDate, setDateRange and
     * setType values.
     */
    private final com.bigkoo.pickerview.builder.TimePickerBuilder pickerBuilder;
    /**
     * Stays null until the first show, then is replaced by each later show.
     */
    private com.bigkoo.pickerview.view.TimePickerView pickerView;

    public TimePickHelper(BaseActivity activity, OnTimeSelectListener listener) {
        pickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(activity, listener)
                .setLayoutRes(R.layout.pickerview_custom_time, this::bindClickListeners)
                .setType(new boolean[]{true, true, true, true, true, true})
                .setDate(Calendar.getInstance())
                .setDecorView((ViewGroup) activity.findViewById(android.R.id.content))
                .isCenterLabel(false)
                .setDividerColor(ContextCompat.getColor(activity, R.color.hobay_red));
    }

    private void bindClickListeners(View view) {
        view.findViewById(R.id.tv_finish).setOnClickListener(this::onFinishClick);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
    }

    private void onFinishClick(View view) {
        if (null != pickerView) {
            pickerView.returnData();
        }
    }

    private void onCancelClick(View v) {
        if (null != pickerView) {
            pickerView.dismiss();
        }
    }

    /**
     * After show, the date goes to the live picker as well; the builder always keeps it, so the
     * next show starts from it.
     */
    public TimePickHelper setDate(Calendar date) {
        if (null != pickerView) {
            pickerView.setDate(date);
        }
        pickerBuilder.setDate(date);
        return this;
    }

    /**
     * Changes only the builder, so it applies from the next show call.
     */
    public TimePickHelper setDateRange(Calendar min, Calendar max) {
        pickerBuilder.setRangDate(min, max);
        return this;
    }

    public TimePickHelper setType(boolean[] types) {
        pickerBuilder.setType(types);
        return this;
    }

    public void show(View relativeAnchor) {
        pickerView = pickerBuilder.build();
        pickerView.show(relativeAnchor);
    }

    public void dismiss() {
        if (null != pickerView) {
            pickerView.dismiss();
        }
    }
}
