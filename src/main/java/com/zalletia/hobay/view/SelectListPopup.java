/*
 * A centred popup offering two text choices, whose click handlers are wired by the chained
 * setters. toggle shows it over the parent and fades the host activity's window alpha from 1 to
 * dimAlpha; dismiss, which both the back key and toggle call, fades it back. The context passed in
 * must be an Activity, because the fade writes to its window attributes.
 */
package com.zalletia.hobay.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalletia.hobay.R;

/**
 * 选择列表窗口
 */
public class SelectListPopup extends PopupWindow {

    private final TextView personageView;
    private final TextView secondView;
    private Drawable background;
    private float dimAlpha = 0.5f;
    /**
     * Used only to reach the activity window for the dimming.
     */
    Context context;

    public SelectListPopup(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_list, null);
        personageView = view.findViewById(R.id.tv_personage);
        secondView = view.findViewById(R.id.tv_second);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Goes through the override below, so this drawable is only kept in the background field.
        setBackgroundDrawable(new ColorDrawable(0xc6262626));
        setContentView(view);
    }

    @Override
    public void setContentView(View contentView) {
        if (contentView != null) {
            // Measuring with 0 specs, which is MeasureSpec UNSPECIFIED, gives the content its
            // natural size before it is shown.
            contentView.measure(0, 0);
            super.setContentView(contentView);
            bindBackKey(contentView);
        }
    }

    public SelectListPopup setPersonageClickListener(View.OnClickListener listener){
        personageView.setOnClickListener(listener);
        return this;
    }

    public SelectListPopup setSecondClickListener(View.OnClickListener listener){
        secondView.setOnClickListener(listener);
        return this;
    }

    /**
     * A focusable content view receives key events while the focusable popup is open, so BACK is
     * caught here and closes it; other keys return false and pass on.
     */
    private void bindBackKey(View contentView) {
        if (contentView != null) {
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            contentView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            dismiss();
                            return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        this.background = background;
    }

    /**
     * Each show builds a fresh animator that moves the window alpha from 1 to dimAlpha over 360
     * ms.
     */
    private ValueAnimator createShowAnimator() {
        ValueAnimator showAnim = ValueAnimator.ofFloat(1f, dimAlpha);
        showAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                applyWindowAlpha(value);
            }
        });
        showAnim.setDuration(360);
        return showAnim;
    }

    private ValueAnimator createDismissAnimator() {
        ValueAnimator dismissAnim = ValueAnimator.ofFloat(dimAlpha, 1f);
        dismissAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                applyWindowAlpha(value);
            }
        });
        dismissAnim.setDuration(320);
        return dismissAnim;
    }

    /**
     * Shows centred in the parent's window when hidden, otherwise dismisses.
     */
    public void toggle(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
            createShowAnimator().start();
        } else {
            dismiss();
        }
    }

    /**
     * Alpha 1 is fully opaque; the default dimAlpha of 0.5 makes the whole activity window half
     * transparent while the popup is up.
     */
    private void applyWindowAlpha(float alpha) {
        Window window = ((Activity)context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        // The popup closes first, then the 320 ms fade brings the window back to alpha 1.
        super.dismiss();
        createDismissAnimator().start();
    }

}
