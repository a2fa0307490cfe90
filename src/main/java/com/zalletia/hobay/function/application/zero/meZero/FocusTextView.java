/*
 * A text view that reports itself as focused at all times, whatever focus it really has.
 */
package com.zalletia.hobay.function.application.zero.meZero;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 总是获得焦点
 */
public class FocusTextView extends AppCompatTextView {

    public FocusTextView(Context context) {
        super(context);
    }

    public FocusTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true always lets TextView behaviour that checks isFocused, such as marquee
     * scrolling, run as if the view had focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
