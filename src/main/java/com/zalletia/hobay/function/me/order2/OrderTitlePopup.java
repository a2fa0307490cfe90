/*
 * The one-time tip under the title of a shipped order: the countdown in the title ends in an
 * automatic receipt, and the receipt can be extended. show anchors it below the given view;
 * tapping the tip (or outside it) closes it. Nothing is shown once the activity is finishing.
 */
package com.zalletia.hobay.function.me.order2;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalletia.hobay.R;

public class OrderTitlePopup extends PopupWindow {

    private final Activity activity;

    public OrderTitlePopup(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.orders_popup_guide, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        setOutsideTouchable(true);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0));
        getContentView().setOnClickListener(v -> dismiss());
    }

    /** Shows the tip below the anchor, unless the activity is going away or the anchor is detached. */
    public void show(View anchor) {
        if (activity.isFinishing() || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        showAsDropDown(anchor);
    }
}
