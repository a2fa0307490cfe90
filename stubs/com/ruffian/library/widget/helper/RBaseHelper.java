// Stand-in for RWidgetHelper's RBaseHelper (com.ruffian.library.widget, served only by JitPack):
// draws its view's background as a GradientDrawable, through the setters the app calls.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RBaseHelper<T extends View> {
    protected final T view;
    private final GradientDrawable background = new GradientDrawable();
    private final int borderWidth;

    public RBaseHelper(T view) {
        this.view = view;
        this.borderWidth = Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
    }

    public RBaseHelper<T> setBackgroundColorNormal(int color) {
        background.setColors(null);
        background.setColor(color);
        apply();
        return this;
    }

    /** A left-to-right gradient through the colours. */
    public RBaseHelper<T> setBackgroundColorNormalArray(int[] colors) {
        background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        background.setColors(colors);
        apply();
        return this;
    }

    /** In pixels. */
    public RBaseHelper<T> setCornerRadius(float radius) {
        background.setCornerRadius(radius);
        apply();
        return this;
    }

    /** Per corner, in pixels. */
    public RBaseHelper<T> setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        background.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        apply();
        return this;
    }

    /** A 1dp border. */
    public RBaseHelper<T> setBorderColorNormal(int color) {
        background.setStroke(borderWidth, color);
        apply();
        return this;
    }

    private void apply() {
        if (view.getBackground() != background) {
            view.setBackground(background);
        } else {
            view.invalidate();
        }
    }
}
