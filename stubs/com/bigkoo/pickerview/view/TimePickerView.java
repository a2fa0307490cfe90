// Stand-in for Android-PickerView's TimePickerView (served only by JitPack): a date/time picker
// laid over the activity's content, dimmed behind, with the wheels (WheelTime) at the bottom. With a
// custom layout, that layout is inflated as the picker's content and handed to the builder's
// custom listener; its view with id "timepicker" (when it has one) holds the wheels, which are
// added below it otherwise. Without one, a bar with 取消 / 确定 sits above the wheels.
// show(View) passes the view back to the listener with the picked date.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.ParseException;
import java.util.Calendar;

public class TimePickerView {

    /** What a builder collected. */
    public static final class Options {
        public Context context;
        public OnTimeSelectListener listener;
        public Calendar date;
        public Calendar startDate;
        public Calendar endDate;
        public int layoutRes;
        public CustomListener customListener;
        public boolean[] type = {true, true, true, false, false, false};
        public ViewGroup decorView;
        public boolean centerLabel = true;
        public int dividerColor = 0xFFD5D5D5;
    }

    private final Options options;
    private final FrameLayout root;
    private final WheelTime wheelTime;
    private View clickView;

    public TimePickerView(Options options) {
        this.options = options;
        Context context = options.context;
        root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setClickable(true);
        root.setOnClickListener(v -> dismiss());

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        ViewGroup wheelsHost = null;
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, content, false);
            content.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
            int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View host = id == 0 ? null : custom.findViewById(id);
            if (host instanceof ViewGroup) {
                wheelsHost = (ViewGroup) host;
            }
        } else {
            content.addView(topBar(context));
        }
        if (wheelsHost == null) {
            LinearLayout wheels = new LinearLayout(context);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            wheelsHost = wheels;
        }
        // The wheels get no unit labels here, because setLabels is never called; the library's
        // TimePickerView always passes its labels to WheelTime, which shows its own unit strings
        // for any that are null.
        wheelTime = new WheelTime(wheelsHost, options.type, Gravity.CENTER, 18);
        wheelTime.isCenterLabel(options.centerLabel);
        wheelTime.setDividerColor(options.dividerColor);
        wheelTime.setRangDate(options.startDate, options.endDate);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private View topBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(40, 30, 40, 30);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setPadding(40, 30, 40, 30);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        return bar;
    }

    private ViewGroup decorView() {
        if (options.decorView != null) {
            return options.decorView;
        }
        if (options.context instanceof Activity) {
            return ((Activity) options.context).findViewById(android.R.id.content);
        }
        throw new IllegalStateException("a picker needs an Activity context or a decor view");
    }

    public void setDate(Calendar date) {
        wheelTime.setPicker(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    public void show() {
        // The picker appears at once with no enter animation, while the library's show starts a
        // slide-in animation on the picker's content.
        if (root.getParent() == null) {
            decorView().addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Hands the selected date to the listener. */
    public void returnData() {
        if (options.listener == null) {
            return;
        }
        try {
            options.listener.onTimeSelect(WheelTime.dateFormat.parse(wheelTime.getTime()), clickView);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removal happens at once here, while the library first plays an exit animation and removes
     * the picker when that animation ends.
     */
    public void dismiss() {
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
