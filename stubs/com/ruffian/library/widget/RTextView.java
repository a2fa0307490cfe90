// Stand-in for RWidgetHelper's RTextView (com.ruffian.library.widget, served only by JitPack): a
// TextView whose background is set through getHelper() (see helper.RBaseHelper).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RTextView extends TextView {
    private final RBaseHelper<TextView> helper;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RBaseHelper<>(this);
    }

    public RBaseHelper<TextView> getHelper() {
        return helper;
    }
}
