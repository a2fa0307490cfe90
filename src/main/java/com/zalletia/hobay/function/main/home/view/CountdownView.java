/*
 * Horizontal countdown made of three two-digit boxes separated by colons and refreshed once a
 * minute through the view's own message queue. setTimeRange either shows the started label at once
 * or starts the tick loop. tick reposts itself until the remaining time drops to one interval,
 * then switches to the label. showStarted treats child 0 as the label slot and casts every child
 * to TextView, so the order set in initViews matters.
 */
package com.zalletia.hobay.function.main.home.view;

import android.content.Context;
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

public class CountdownView extends LinearLayout {

    /**
     * Both the repost period of tick and the threshold at which the countdown counts as finished.
     */
    private final long interval = 60 * 1000;

    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;

    private Runnable tickRunnable;
    private long endTime;
    private long startTime;
    /**
     * Set only in setTimeRange, so each tick measures elapsed time from that call, not from the
     * previous tick.
     */
    private long lastTickTime;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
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

        // For example, startTime 0 and endTime 120000 gives 120000 ≥ 60000, so the label shows.
        // startTime 300000 and endTime 0 gives a negative difference, so ticking starts.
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
        // Removing any pending tick before posting keeps repeated calls from running two loops at
        // once.
        stopTicking();

        post(tickRunnable);
    }

    private void tick() {
        if (hourText == null) {
            return;
        }

        long passedTime = System.currentTimeMillis() - lastTickTime;
        // A clock set backwards would give a negative elapsed time, so it is clamped to 0.
        passedTime = passedTime <= 0 ? 0 : passedTime;

        // With startTime 300000, endTime 0 and 90000 ms elapsed, timeLeft is 210000. That is above
        // 60000, so the digits are drawn and the next tick comes a minute later. At 250000 ms
        // elapsed it is 50000 and the label is shown.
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


    /**
     * Only child 0 stays visible and carries the label, which relies on initViews having added the
     * hour box first.
     */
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
        float radius = DisplayUtils.dpToPx(2);
        bg.setCornerRadius(radius);
        bg.setStroke(1, ContextCompat.getColor(context, R.color.login_gray));

        textView.setTextSize(10);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        textView.setBackgroundDrawable(bg);
        textView.setMinWidth((int) DisplayUtils.dpToPx(16));
        textView.setGravity(Gravity.CENTER);

        int round = (int) radius;
        textView.setPadding(round, 0, round, 0);
        textView.setIncludeFontPadding(false);

        LayoutParams params = new LayoutParams(-2, -1);

        textView.setLayoutParams(params);
    }

    private void setTextViewPoint(TextView textView) {
        textView.setTextColor(0xffffffff);
        textView.setText(":");
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(11);
        textView.setIncludeFontPadding(false);

        LayoutParams params = new LayoutParams((int) DisplayUtils.dpToPx(6), -2);
        textView.setLayoutParams(params);
    }

    /**
     * Pads single digits: 0 or less gives 00, and 7 gives 07. Values of 10 or more, such as 125,
     * are returned whole.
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
     * The argument is the remaining milliseconds from tick; elements 0 to 2 of
     * DateUtils.splitMillis fill the three boxes.
     */
    public void setText(long startTime) {
        long[] times = DateUtils.splitMillis(startTime);

        hourText.setText(formatTwoDigits(times[0]));
        minuteText.setText(formatTwoDigits(times[1]));
        secondText.setText(formatTwoDigits(times[2]));
    }
}
