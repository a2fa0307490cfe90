/*
 * Per-second countdown shown as three round badges separated by faint colons. setTimeRange chooses
 * between the started label and the tick loop. tick reposts itself every second until at most one
 * second remains. showStarted expects child 0 to be the hour badge and every child to be a
 * TextView.
 */
package com.zalletia.hobay.function.main.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.DisplayUtils;

public class SecondCountdownView extends LinearLayout {

    /**
     * Serves as both the tick period and the finishing threshold.
     */
    private final long interval = 1000;

    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;

    private Runnable tickRunnable;
    private long endTime;
    private long startTime;
    /**
     * Fixed in setTimeRange and never moved by tick, so elapsed time accumulates from that call.
     */
    private long lastTickTime;

    public SecondCountdownView(Context context) {
        this(context, null);
    }

    public SecondCountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        initViews(context);
    }

    private void initViews(Context context) {
        hourText = new TextView(context);
        minuteText = new TextView(context);
        secondText = new TextView(context);
        TextView pointView = new TextView(context);
        TextView pointView2 = new TextView(context);

        setTextViewTime(hourText);
        setTextViewTime(minuteText);
        setTextViewTime(secondText);

        setTextViewPoint(pointView);
        setTextViewPoint(pointView2);

        addView(hourText);
        addView(pointView);
        addView(minuteText);
        addView(pointView2);
        addView(secondText);
    }


    public void setTimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;

        this.lastTickTime = System.currentTimeMillis();

        // For example, startTime 0 and endTime 2000 shows the label at once, while startTime 10000
        // and endTime 0 starts ticking with 10000 ms left.
        if (endTime - startTime >= interval) {
            showStarted();

        } else {
            startTicking();
        }
    }


    public void startTicking() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }

        if (tickRunnable == null) {
            tickRunnable = this::tick;
        }
        stopTicking();

        post(tickRunnable);
    }

    private void tick() {
        if (hourText == null) {
            return;
        }

        long passedTime = System.currentTimeMillis() - lastTickTime;
        passedTime = passedTime <= 0 ? 0 : passedTime;

        // With startTime minus endTime at 5000 and 2500 ms elapsed, timeLeft is 2500, so digits
        // are drawn and the next tick follows a second later. At 4200 ms elapsed it is 800 and the
        // label replaces the digits.
        long timeLeft = startTime - endTime - passedTime;
        if (timeLeft <= interval) {
            showStarted();
            return;
        }

        setText(timeLeft);
        postDelayed(tickRunnable, interval);
    }

    public void stopTicking() {
        if (tickRunnable != null) {
            removeCallbacks(tickRunnable);
        }
    }


    private void showStarted() {
        stopTicking();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView childAt = (TextView) getChildAt(i);
            childAt.setVisibility(i == 0 ? View.VISIBLE : View.GONE);

            if (i == 0) {
                childAt.setText("活动已开始");
            }
        }
    }

    private void setTextViewTime(TextView textView) {
        Context context = getContext();

        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        // Width and height both use this 17 dp size, so the oval background draws as a circle.
        int size = (int) DisplayUtils.dpToPx(17);
        bg.setShape(GradientDrawable.OVAL);

        textView.setTextSize(10);
        textView.setTextColor(ContextCompat.getColor(context, R.color.hobay_red));
        textView.setBackgroundDrawable(bg);
        textView.setGravity(Gravity.CENTER);

        textView.setIncludeFontPadding(false);

        LayoutParams params = new LayoutParams(size, size);

        textView.setLayoutParams(params);
    }

    private void setTextViewPoint(TextView textView) {
        textView.setTextColor(0x6cffffff);
        textView.setText(":");
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setIncludeFontPadding(false);

        // Each colon slot is 10 dp wide and wraps its height.
        LayoutParams params = new LayoutParams((int) DisplayUtils.dpToPx(10), -2);
        textView.setLayoutParams(params);
    }

    /**
     * 0 or less gives 00, 7 gives 07, and 10 or more is returned whole.
     */
    private String formatTwoDigits(long value) {
        if (value <= 0) {
            return "00";
        }

        if (value < 10) {
            return "0" + value;
        }

        return String.valueOf(value);
    }

    /**
     * Reads elements 1 to 3 of DateUtils.splitMillis, so that array must hold at least four
     * entries here, and element 0 is never shown.
     */
    public void setText(long startTime) {
        long[] times = DateUtils.splitMillis(startTime);

        hourText.setText(formatTwoDigits(times[1]));
        minuteText.setText(formatTwoDigits(times[2]));
        secondText.setText(formatTwoDigits(times[3]));
    }
}
