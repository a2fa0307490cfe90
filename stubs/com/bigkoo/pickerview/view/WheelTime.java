// Stand-in for Android-PickerView's WheelTime (served only by JitPack): six wheels (year, month,
// day, hour, minute, second) inside the given container, shown according to the type flags. The
// wheels it finds there are used, missing ones are added. Day and month ranges follow the chosen
// year and month and the optional date range; getTime() gives the selection as
// "yyyy-MM-dd HH:mm:ss", parsable with the shared dateFormat.
package com.bigkoo.pickerview.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelTime {
    @SuppressLint("SimpleDateFormat")
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final WheelView[] wheels = new WheelView[6];
    private int startYear = 1900;
    private int endYear = 2100;
    private Calendar rangeStart;
    private Calendar rangeEnd;

    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        ViewGroup container = (ViewGroup) view;
        List<WheelView> found = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof WheelView) {
                found.add((WheelView) container.getChildAt(i));
            }
        }
        for (int i = 0; i < 6; i++) {
            WheelView wheel;
            if (i < found.size()) {
                wheel = found.get(i);
            } else {
                wheel = new WheelView(container.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                container.addView(wheel, params);
            }
            wheel.setTextSize(textSize);
            wheel.setCyclic(false);
            wheel.setVisibility(type != null && i < type.length && !type[i] ? View.GONE : View.VISIBLE);
            wheels[i] = wheel;
        }
        wheels[HOUR].setAdapter(new Numbers(0, 23));
        wheels[MINUTE].setAdapter(new Numbers(0, 59));
        wheels[SECOND].setAdapter(new Numbers(0, 59));
        wheels[YEAR].setOnItemSelectedListener(index -> refreshMonthsAndDays());
        wheels[MONTH].setOnItemSelectedListener(index -> refreshDays());
        Calendar now = Calendar.getInstance();
        setPicker(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    /** Shows the given date; month is zero-based like Calendar.MONTH. */
    public void setPicker(int year, int month, int day, int hour, int minute, int second) {
        year = Math.max(firstYear(), Math.min(year, lastYear()));
        wheels[YEAR].setAdapter(new Numbers(firstYear(), lastYear()));
        wheels[YEAR].setCurrentItem(year - firstYear());
        refreshMonths();
        select(wheels[MONTH], month + 1);
        refreshDays();
        select(wheels[DAY], day);
        select(wheels[HOUR], hour);
        select(wheels[MINUTE], minute);
        select(wheels[SECOND], second);
    }

    /** The unit after each wheel's items (null for none). */
    public void setLabels(String year, String month, String day, String hour, String minute, String second) {
        String[] labels = {year, month, day, hour, minute, second};
        for (int i = 0; i < 6; i++) {
            // A null label leaves that wheel with no unit in this stub, while the library's
            // WheelTime uses its own unit string for any null label.
            wheels[i].setLabel(labels[i]);
        }
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    public void setDividerColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setDividerColor(color);
        }
    }

    public void setDividerType(WheelView.DividerType type) {
        if (type == null) {
            return;
        }
        for (WheelView wheel : wheels) {
            wheel.setDividerType(type);
        }
    }

    public void setLineSpacingMultiplier(float multiplier) {
        for (WheelView wheel : wheels) {
            wheel.setLineSpacingMultiplier(multiplier);
        }
    }

    /** The same offset for every wheel. */
    public void setTextXOffset(int offset) {
        for (WheelView wheel : wheels) {
            wheel.setTextXOffset(offset);
        }
    }

    public void isCenterLabel(boolean centerOnly) {
        for (WheelView wheel : wheels) {
            wheel.isCenterLabel(centerOnly);
        }
    }

    public void setStartYear(int year) {
        startYear = year;
    }

    public void setEndYear(int year) {
        endYear = year;
    }

    /** Either end may be null. */
    public void setRangDate(Calendar start, Calendar end) {
        rangeStart = start;
        rangeEnd = end;
    }

    /** The selection as yyyy-MM-dd HH:mm:ss. */
    public String getTime() {
        return String.format(java.util.Locale.US, "%04d-%02d-%02d %02d:%02d:%02d",
                value(wheels[YEAR]), value(wheels[MONTH]), value(wheels[DAY]),
                value(wheels[HOUR]), value(wheels[MINUTE]), value(wheels[SECOND]));
    }

    private int firstYear() {
        return rangeStart != null ? rangeStart.get(Calendar.YEAR) : startYear;
    }

    private int lastYear() {
        return rangeEnd != null ? rangeEnd.get(Calendar.YEAR) : endYear;
    }

    private void refreshMonthsAndDays() {
        refreshMonths();
        refreshDays();
    }

    private void refreshMonths() {
        int year = value(wheels[YEAR]);
        int first = rangeStart != null && year == rangeStart.get(Calendar.YEAR) ? rangeStart.get(Calendar.MONTH) + 1 : 1;
        int last = rangeEnd != null && year == rangeEnd.get(Calendar.YEAR) ? rangeEnd.get(Calendar.MONTH) + 1 : 12;
        int month = wheels[MONTH].getAdapter() == null ? first : value(wheels[MONTH]);
        wheels[MONTH].setAdapter(new Numbers(first, last));
        select(wheels[MONTH], month);
    }

    private void refreshDays() {
        int year = value(wheels[YEAR]);
        int month = value(wheels[MONTH]);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int first = 1;
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (rangeStart != null && year == rangeStart.get(Calendar.YEAR) && month == rangeStart.get(Calendar.MONTH) + 1) {
            first = rangeStart.get(Calendar.DAY_OF_MONTH);
        }
        if (rangeEnd != null && year == rangeEnd.get(Calendar.YEAR) && month == rangeEnd.get(Calendar.MONTH) + 1) {
            last = rangeEnd.get(Calendar.DAY_OF_MONTH);
        }
        int day = wheels[DAY].getAdapter() == null ? first : value(wheels[DAY]);
        wheels[DAY].setAdapter(new Numbers(first, Math.max(first, last)));
        select(wheels[DAY], day);
    }

    private static void select(WheelView wheel, int value) {
        Numbers numbers = (Numbers) wheel.getAdapter();
        wheel.setCurrentItem(Math.max(0, Math.min(value, numbers.last) - numbers.first));
    }

    private static int value(WheelView wheel) {
        Numbers numbers = (Numbers) wheel.getAdapter();
        return numbers.first + wheel.getCurrentItem();
    }

    /** Consecutive numbers first..last, shown with two digits. */
    private static final class Numbers implements WheelAdapter {
        final int first;
        final int last;

        Numbers(int first, int last) {
            this.first = first;
            this.last = last;
        }

        @Override
        public int getItemsCount() {
            return last - first + 1;
        }

        @Override
        public Object getItem(int index) {
            int value = first + index;
            return value < 10 ? "0" + value : String.valueOf(value);
        }

        @Override
        public int indexOf(Object item) {
            return Integer.parseInt(item.toString()) - first;
        }
    }
}
