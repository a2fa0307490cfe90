// Stand-in for RWidgetHelper's RBaseHelper (com.ruffian.library.widget, served only by JitPack):
// draws its view's background as a GradientDrawable. Shrunk setters the app calls:
// b(color) = setBackgroundColorNormal, a(colors) = setBackgroundColorNormalArray (left-to-right
// gradient), f(radius) = setCornerRadius, a(topLeft, topRight, bottomLeft, bottomRight) =
// setCornerRadius per corner, g(color) = setBorderColorNormal (a 1dp border).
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

    /** setBackgroundColorNormal. */
    public RBaseHelper<T> b(int color) {
        background.setColors(null);
        background.setColor(color);
        apply();
        return this;
    }

    /** setBackgroundColorNormalArray: a left-to-right gradient through the colours. */
    public RBaseHelper<T> a(int[] colors) {
        background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        background.setColors(colors);
        apply();
        return this;
    }

    /** setCornerRadius, in pixels. */
    public RBaseHelper<T> f(float radius) {
        background.setCornerRadius(radius);
        apply();
        return this;
    }

    /** setCornerRadius per corner, in pixels. */
    public RBaseHelper<T> a(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        background.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        apply();
        return this;
    }

    /** setBorderColorNormal. */
    public RBaseHelper<T> g(int color) {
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
