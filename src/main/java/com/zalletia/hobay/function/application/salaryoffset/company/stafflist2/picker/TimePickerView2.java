/*
 * Builds and shows a popup of time wheels. A Builder collects texts, colors, sizes, ranges, labels
 * and listeners, and build() passes itself to the constructor, which copies every setting and
 * calls initView once. initView inflates either the default top bar with submit and cancel buttons
 * or a caller layout handed to pickerLayout. It then wraps the timepicker LinearLayout in a
 * WheelTime and pushes the year range, date range, starting date, labels and wheel options into it.
 * The range steps run before setTimeToPicker so that applyDateRange can clamp selectedDate first. A
 * submit click parses the string from timePicker.getTime() into a Date and hands it, with
 * anchorView, to the OnTimeSelectListener; either button then dismisses the popup.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.WheelTime;
import com.contrarywind.view.WheelView;
import com.zalletia.hobay.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Extends BasePickerPopup, whose inherited contentContainer, colors, parentView and anchorView are
 * read here; clicks on both default top-bar buttons are routed to onClick.
 */
public class TimePickerView2 extends BasePickerPopup implements View.OnClickListener {
    /**
     * Tags are set on the default buttons in initView; onClick compares the view tag with
     * SUBMIT_TAG, so any other tag only dismisses.
     */
    private static final String CANCEL_TAG = "cancel";
    private static final String SUBMIT_TAG = "submit";
    private OnTimeSelectListener listener;
    private Button btnCancel;
    private Button btnSubmit;
    private TextView tvTitle;
    private String labelMinutes;
    private boolean[] visibleTypes;
    /**
     * Overwritten in the constructor by the builder's gravity and passed unchanged to the WheelTime
     * constructor.
     */
    private int gravity2 = 17;
    /**
     * The builder values arrive shifted by one field. submitSize takes builder.itemGravity
     * (setSubCalSize, default 17) and sizes both buttons. cancelSize takes builder.submitSize
     * (setTitleSize, default 18) and sizes the title. contentTextSize takes builder.cancelSize
     * (setContentTextSize, default 18) and goes to the WheelTime constructor.
     */
    private int submitSize;
    private int cancelSize;
    private int contentTextSize;
    private String submitText;
    private String cancelText;
    private String titleText;
    private int submitColor;
    private int cancelColor;
    private int titleColor;
    private int bgColor;
    private int topBarColor;
    /**
     * May be replaced by startDate or endDate in applyDateRange; when it is null, setTimeToPicker
     * uses the current clock time instead.
     */
    private Calendar selectedDate;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * The year range is applied only when both values are non-zero and startYear <= endYear, so a
     * 0 left by an unset builder skips it.
     */
    private int startYear;
    private int endYear;

    private boolean isCyclic = false;
    /**
     * Holds the builder's setOutSideCancelable value, which initView passes to both setCancelable
     * and setTouchOutsideEnabled.
     */
    private boolean isCyclicLabel = true;
    private boolean isCenterLabel = true;

    private String labelYear, labelMonth, labelDay, labelHours, labelSeconds;
    /**
     * x offset
     */
    private int xOffset;
    private int yOffset;

    private int dividerColor2;

    /**
     * Created in initView; setDate and onSubmitClicked rely on it being set, which the constructor
     * guarantees by calling initView.
     */
    WheelTime timePicker;

    com.bigkoo.pickerview.listener.CustomListener pickerLayout;

    /**
     * Read only when pickerLayout is non-null; the default branch always inflates
     * R.layout.pickerview_time instead.
     */
    private int layoutRes;

    /**
     * 每项距离
     */
    private float lineSpacing = 1.6f;

    private boolean isDialog;

    WheelView.DividerType dividerType;

    /**
     * Takes builder.textColorOut (0 unless setTextColorOut is called) and is passed to initLayout.
     */
    private int textSizeItem;

    /**
     * Copies every setting, including decorView into the inherited parentView, before calling
     * initView, because initView reads these fields; the builder itself is not kept.
     */
    public TimePickerView2(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        this.gravity2 = builder.gravity;
        this.visibleTypes = builder.visibleTypes;
        this.submitText = builder.submitText;
        this.cancelText = builder.cancelText;
        this.titleText = builder.titleText;
        this.submitColor = builder.submitColor;
        this.cancelColor = builder.cancelColor;
        this.titleColor = builder.titleColor;
        this.bgColor = builder.bgColor;
        this.topBarColor = builder.topBarColor;
        this.submitSize = builder.itemGravity;
        this.cancelSize = builder.submitSize;
        this.contentTextSize = builder.cancelSize;
        this.startYear = builder.startYear;
        this.endYear = builder.endYear;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        this.selectedDate = builder.selectedDate;
        this.isCyclic = builder.isCyclic;
        this.isCenterLabel = builder.isCenterLabel;
        this.isCyclicLabel = builder.isCyclicLabel;
        this.labelYear = builder.labelYear;
        this.labelMonth = builder.labelMonth;
        this.labelDay = builder.labelDay;
        this.labelHours = builder.labelHours;
        this.labelMinutes = builder.labelMinutes;
        this.labelSeconds = builder.labelSeconds;
        this.yOffset = builder.textColorCenter;
        this.xOffset = builder.xOffset;
        this.dividerColor2 = builder.dividerColor;
        this.pickerLayout = builder.pickerLayout;
        this.layoutRes = builder.layoutRes;
        this.lineSpacing = builder.lineSpacing;
        this.isDialog = builder.isDialog;
        this.dividerType = builder.dividerType;
        this.textSizeItem = builder.textColorOut;
        this.parentView = builder.decorView;
        initView(builder.context);
    }

    private void initView(Context context) {
        // Base popup setup runs first; contentContainer, which the inflation below targets, is
        // inherited from it.
        setCancelable(isCyclicLabel);
        initLayout(textSizeItem);
        initAnimations();
        onInit();

        // With no custom layout, the default buttons get tags and this class as their click
        // listener. With a custom layout, pickerLayout.customLayout receives the inflated view and
        // no button is wired to onClick here.
        if (pickerLayout == null) {
            LayoutInflater.from(context).inflate(R.layout.pickerview_time, contentContainer);
            tvTitle = (TextView) findView(R.id.tvTitle);
            btnSubmit = (Button) findView(R.id.btnSubmit);
            btnCancel = (Button) findView(R.id.btnCancel);
            btnSubmit.setTag(SUBMIT_TAG);
            btnCancel.setTag(CANCEL_TAG);
            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            // Empty or null texts fall back to string resources, and a missing title becomes an
            // empty string.
            btnSubmit.setText(TextUtils.isEmpty(submitText) ?
                    context.getResources().getString(R.string.pickerview_submit) :
                    submitText);
            btnCancel.setText(TextUtils.isEmpty(cancelText) ?
                    context.getResources().getString(R.string.pickerview_cancel) :
                    cancelText);
            tvTitle.setText(TextUtils.isEmpty(titleText) ? "" : titleText);

            // A color of 0 means unset. The buttons then fall back to the inherited titleBarColor,
            // the title to textColor, and the top bar to backgroundColor.
            btnSubmit.setTextColor(submitColor == 0 ? titleBarColor : submitColor);
            btnCancel.setTextColor(cancelColor == 0 ? titleBarColor : cancelColor);
            tvTitle.setTextColor(titleColor == 0 ? textColor : titleColor);

            btnSubmit.setTextSize(submitSize);
            btnCancel.setTextSize(submitSize);
            tvTitle.setTextSize(cancelSize);

            RelativeLayout rv_topbar = (RelativeLayout) findView(R.id.rv_topbar);
            rv_topbar.setBackgroundColor(topBarColor == 0 ? backgroundColor : topBarColor);
        } else {
            pickerLayout.customLayout(LayoutInflater.from(context).inflate(layoutRes, contentContainer));
        }

        // 时间转轮
        final LinearLayout timePickerView = (LinearLayout) findView(R.id.timepicker);
        timePickerView.setBackgroundColor(bgColor == 0 ? pickerBackgroundColor : bgColor);
        timePicker = new WheelTime(timePickerView, visibleTypes, gravity2, contentTextSize);

        // 设置年份范围
        if (startYear != 0 && endYear != 0 && startYear <= endYear) {
            setYearRange();
        }

        // 设置日期范围
        if (startDate != null && endDate != null) {
            if (startDate.getTimeInMillis() <= endDate.getTimeInMillis()) {
                applyDateRange();
            }
        } else if (startDate != null && endDate == null) {
            applyDateRange();
        } else if (startDate == null && endDate != null) {
            applyDateRange();
        }

        // Runs after the range steps, so the wheels show the possibly clamped selectedDate.
        setTimeToPicker();
        timePicker.setLabels(labelYear, labelMonth, labelDay, labelHours, labelMinutes, labelSeconds);
        setTouchOutsideEnabled(isCyclicLabel);
        timePicker.setCyclic(isCyclic);
        timePicker.setDividerColor(dividerColor2);
        timePicker.setDividerType(dividerType);

        timePicker.setLineSpacingMultiplier(lineSpacing);
        timePicker.setTextXOffset(xOffset);
        timePicker.isCenterLabel(isCenterLabel);
    }

    /**
     * Can be called after construction; it replaces selectedDate and pushes it to the wheels
     * without re-checking the date range.
     */
    public void setDate(Calendar date) {
        this.selectedDate = date;
        setTimeToPicker();
    }

    private void setYearRange() {
        timePicker.setStartYear(startYear);
        timePicker.setEndYear(endYear);
    }

    /**
     * Passes both ends to timePicker, one of which may be null, then chooses the starting date.
     * With both ends, a selection before the start or after the end becomes startDate: with a
     * range from Jan 1 to Dec 31, a selection in March is kept, but one in the next February
     * becomes Jan 1. With only one end, the selection is always replaced by that end. The same
     * Calendar object is assigned, not a copy.
     */
    private void applyDateRange() {
        timePicker.setRangDate(startDate, endDate);
        if (startDate != null && endDate != null) {
            if (selectedDate == null || selectedDate.getTimeInMillis() < startDate.getTimeInMillis()
                    || selectedDate.getTimeInMillis() > endDate.getTimeInMillis()) {
                selectedDate = startDate;
            }
        } else if (startDate != null) {
            selectedDate = startDate;
        } else if (endDate != null) {
            selectedDate = endDate;
        }

    }

    /**
     * Reads six fields from selectedDate, or from a fresh Calendar at the current time when it is
     * null; Calendar.MONTH is zero-based, so March is sent as 2.
     */
    private void setTimeToPicker() {
        Calendar mCalendar = Calendar.getInstance();
        int year;
        int month;
        int day;
        int hours;
        int minute;
        int second;
        if (selectedDate == null) {
            mCalendar.setTimeInMillis(System.currentTimeMillis());
            year = mCalendar.get(Calendar.YEAR);
            month = mCalendar.get(Calendar.MONTH);
            day = mCalendar.get(Calendar.DAY_OF_MONTH);
            hours = mCalendar.get(Calendar.HOUR_OF_DAY);
            minute = mCalendar.get(Calendar.MINUTE);
            second = mCalendar.get(Calendar.SECOND);
        } else {
            year = selectedDate.get(Calendar.YEAR);
            month = selectedDate.get(Calendar.MONTH);
            day = selectedDate.get(Calendar.DAY_OF_MONTH);
            hours = selectedDate.get(Calendar.HOUR_OF_DAY);
            minute = selectedDate.get(Calendar.MINUTE);
            second = selectedDate.get(Calendar.SECOND);
        }
        timePicker.setPicker(year, month, day, hours, minute, second);
    }

    @Override
    public void onClick(View v) {
        // Relies on the view tag being a String; the default buttons are always tagged in
        // initView.
        String tag = (String) v.getTag();
        if (tag.equals(SUBMIT_TAG)) {
            onSubmitClicked();
        }
        // Dismisses for both buttons; on submit this happens after the listener has run.
        dismiss();
    }

    /**
     * Being public, it can be called without onClick, and it does not dismiss by itself. With no
     * listener, nothing is parsed. A ParseException is only printed, so the listener is skipped,
     * and the popup still closes when this is reached through onClick.
     */
    public void onSubmitClicked() {
        if (listener != null) {
            try {
                Date date = WheelTime.dateFormat.parse(timePicker.getTime());
                listener.onTimeSelect(date, anchorView);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isDialogMode() {
        return isDialog;
    }

    /**
     * Receives the parsed Date together with the inherited anchorView.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * Fluent builder in which each setter stores one value and returns this. Nothing is validated
     * here; the constructor and initView apply the range and fallback rules.
     */
    public static class Builder {
        private Context context;

        /**
         * 确定按钮文字
         */
        private String submitText;
        /**
         * 取消按钮文字
         */
        private String cancelText;
        /**
         * 标题文字
         */
        private String titleText;
        /**
         * 确定按钮文字颜色
         */
        private int submitColor;
        /**
         * 取消按钮文字颜色
         */
        private int cancelColor;
        /**
         * 标题文字颜色
         */
        private int titleColor;
        /**
         * 滚轮背景颜色
         */
        private int bgColor;
        /**
         * 标题栏背景颜色
         */
        private int topBarColor;
        /**
         * 确定取消按钮大小
         */
        private int itemGravity = 17;
        /**
         * 标题文字大小
         */
        private int submitSize = 18;
        /**
         * 滚轮文字大小
         */
        private int cancelSize = 18;
        /**
         * 当前选中时间
         */
        private Calendar selectedDate;
        /**
         * 开始时间
         */
        private Calendar startDate;
        /**
         * 终止时间
         */
        private Calendar endDate;
        /**
         * 开始年份
         */
        private int startYear;
        /**
         * 结束年份
         */
        private int endYear;
        /**
         * Set to true in the Builder constructor.
         */
        private boolean isCenterLabel;
        /**
         * 是否循环滚动
         */
        private boolean isCyclic = false;

        private int layoutRes;
        public ViewGroup decorView;
        private com.bigkoo.pickerview.listener.CustomListener pickerLayout;
        private String labelYear;
        private String labelMonth;
        private String labelDay;
        private String labelHours;
        private String labelMinutes;
        private String labelSeconds;
        /**
         * dialog model
         */
        private boolean isDialog;

        /**
         * Six flags, all true by default; the array is stored by reference and passed unchanged to
         * WheelTime.
         */
        private boolean[] visibleTypes = new boolean[]{true, true, true, true, true, true};
        private OnTimeSelectListener listener;
        private int gravity = 17;
        /**
         * Set to true in the Builder constructor, so outside touches cancel unless
         * setOutSideCancelable(false) is called.
         */
        private boolean isCyclicLabel;
        private float lineSpacing;
        private int dividerColor;
        private int textColorOut;
        private int textColorCenter;
        private int xOffset;
        private WheelView.DividerType dividerType;

        /**
         * Sets the defaults that are not zero or false: outside cancel on, line spacing 1.6,
         * centered labels, and the default layout.
         */
        public Builder(Context context, OnTimeSelectListener listener) {
            isCyclicLabel = true;

            lineSpacing = 1.6f;
            isCenterLabel = true;
            layoutRes = R.layout.pickerview_time;
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] val) {
            this.visibleTypes = val;
            return this;
        }

        public Builder setGravity(int val) {
            this.gravity = val;
            return this;
        }

        /**
         * 确定按钮文字
         */
        public Builder setSubmitText(String val) {
            this.submitText = val;
            return this;
        }

        // true: 以对话框形式显示
        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        /**
         * 取消按钮文字
         */
        public Builder setCancelText(String val) {
            this.cancelText = val;
            return this;
        }

        /**
         * 标题
         */
        public Builder setTitleText(String val) {
            this.titleText = val;
            return this;
        }

        /**
         * 确定按钮颜色
         */
        public Builder setSubmitColor(int val) {
            this.submitColor = val;
            return this;
        }

        /**
         * 是否可取消及点击外部关闭
         */
        public Builder setOutSideCancelable(boolean is) {
            this.isCyclicLabel = is;
            return this;
        }

        /**
         * 取消按钮颜色
         */
        public Builder setCancelColor(int val) {
            this.cancelColor = val;
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            this.isCenterLabel = isCenterLabel;
            return this;
        }

        /**
         * 滚轮背景颜色
         */
        public Builder setBgColor(int val) {
            this.bgColor = val;
            return this;
        }

        /**
         * 标题栏背景颜色
         */
        public Builder setTopBarColor(int topBarColor) {
            this.topBarColor = topBarColor;
            return this;
        }

        /**
         * 标题文字颜色
         */
        public Builder setTitleColor(int val) {
            this.titleColor = val;
            return this;
        }

        /**
         * 确定取消按钮大小
         */
        public Builder setSubCalSize(int val) {
            // Stored in itemGravity, which the view uses as the text size of both buttons.
            this.itemGravity = val;
            return this;
        }

        /**
         * 标题文字大小
         */
        public Builder setTitleSize(int val) {
            // Stored in submitSize, which the view uses as the title text size.
            this.submitSize = val;
            return this;
        }

        /**
         * 滚轮文字大小
         */
        public Builder setContentTextSize(int val) {
            // Stored in cancelSize, which the view passes to WheelTime as the wheel text size.
            this.cancelSize = val;
            return this;
        }

        /**
         * 指定选中时间
         */
        public Builder setDate(Calendar date) {
            this.selectedDate = date;
            return this;
        }

        /**
         * 自定义布局
         */
        public Builder setLayoutRes(int layoutRes, com.bigkoo.pickerview.listener.CustomListener iPickerViewCustomLayout) {
            // A non-null callback also makes initView skip the default top bar and hand the
            // inflated layoutRes to this callback.
            this.layoutRes = layoutRes;
            this.pickerLayout = iPickerViewCustomLayout;
            return this;
        }

        /**
         * 年份范围设置
         */
        public Builder setYearRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        /**
         * 日期范围设置
         */
        public Builder setDateRange(Calendar startDate, Calendar endDate) {
            // Either end may be null; applyDateRange decides from that which starting date is
            // shown.
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLineSpacingMultiplier(float val) {
            this.lineSpacing = val;
            return this;
        }

        public Builder setDividerColor(int val) {
            this.dividerColor = val;
            return this;
        }

        public Builder setDividerType(WheelView.DividerType dividerType) {
            this.dividerType = dividerType;
            return this;
        }

        public Builder setTextColorOut(int val) {
            // Ends up as textSizeItem and is passed to initLayout.
            this.textColorOut = val;
            return this;
        }

        public Builder setTextColorCenter(int val) {
            // Copied into the view's yOffset field.
            this.textColorCenter = val;
            return this;
        }

        /**
         * 控件横向偏移
         */
        public Builder setTextXOffset(int xOffset) {
            this.xOffset = xOffset;
            return this;
        }

        /**
         * 设置是否循环滚动
         */
        public Builder setCyclic(boolean cyclic) {
            this.isCyclic = cyclic;
            return this;
        }

        /**
         * 设置年月日时分秒的标签
         */
        public Builder setLabel(String label_year, String label_month, String label_day,
                                String label_hours, String label_minutes, String label_seconds) {
            this.labelYear = label_year;
            this.labelMonth = label_month;
            this.labelDay = label_day;
            this.labelHours = label_hours;
            this.labelMinutes = label_minutes;
            this.labelSeconds = label_seconds;
            return this;
        }

        public Builder setDecorView(ViewGroup val) {
            // Becomes the popup's inherited parentView.
            this.decorView = val;
            return this;
        }

        /**
         * Each call creates and fully initializes a new popup from the current settings.
         */
        public TimePickerView2 build() {
            return new TimePickerView2(this);
        }
    }
}
