/*
 * A panel at the bottom of a screen that opens over it and closes again (the picked categories or
 * products, say). It starts closed (gone); expand shows it, collapse hides it and toggle switches.
 * A tap outside its content, on the panel's dim background, closes it.
 */
package com.zalletia.hobay.function.handelsdelegation.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class CustomBottomSheet extends FrameLayout {

    private boolean expanded;

    public CustomBottomSheet(Context context) {
        this(context, null);
    }

    public CustomBottomSheet(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
        setOnClickListener(v -> collapse());
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        setVisibility(View.VISIBLE);
    }

    public void collapse() {
        expanded = false;
        setVisibility(View.GONE);
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }
}
