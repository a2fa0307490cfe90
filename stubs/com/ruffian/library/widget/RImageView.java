// Stand-in for RWidgetHelper's RImageView (com.ruffian.library.widget, served only by JitPack): a
// ImageView whose background is set through getHelper() (see helper.RBaseHelper).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RImageView extends ImageView {
    private final RBaseHelper<ImageView> helper;

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RBaseHelper<>(this);
    }

    public RBaseHelper<ImageView> getHelper() {
        return helper;
    }
}
