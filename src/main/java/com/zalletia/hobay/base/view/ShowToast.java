/*
 * Shows a toast-like prompt inside an activity's own window: a rounded dark label near the bottom
 * of the decor view, removed after two seconds. A new prompt replaces the one on screen, and
 * cancel removes it at once (for example when the activity stops).
 */
package com.zalletia.hobay.base.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ShowToast {

    private static final long DURATION_MS = 2000L;

    private TextView current;
    private final Runnable removeTask = this::remove;

    public void show(String text, Activity activity) {
        if (TextUtils.isEmpty(text) || activity == null || activity.isFinishing()) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        if (!(decor instanceof ViewGroup)) {
            return;
        }
        remove();
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padH = dp(activity, 16);
        int padV = dp(activity, 10);
        label.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(activity, 6));
        label.setBackground(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        params.bottomMargin = dp(activity, 80);
        ((ViewGroup) decor).addView(label, params);
        current = label;
        label.postDelayed(removeTask, DURATION_MS);
    }

    /** Removes the prompt of this helper, if one is on screen. */
    public void cancel(Activity activity) {
        remove();
    }

    private void remove() {
        TextView label = current;
        current = null;
        if (label != null) {
            label.removeCallbacks(removeTask);
            if (label.getParent() instanceof ViewGroup) {
                ((ViewGroup) label.getParent()).removeView(label);
            }
        }
    }

    private static int dp(Activity activity, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
