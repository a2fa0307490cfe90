/*
 * Binds IntroduceActivity's pager, button and dot container by view id and routes button clicks to
 * onViewClicked; unbind reverses this. The one-argument constructor searches the window's decor
 * view, so it must run after setContentView.
 */
package com.zalletia.hobay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntroduceActivity_ViewBinding implements Unbinder {
    private IntroduceActivity target;

    private View buttonView;

    @UiThread
    public IntroduceActivity_ViewBinding(IntroduceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroduceActivity_ViewBinding(IntroduceActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view class fails here with the quoted field description, rather
        // than leaving the field null.
        target.mVpIntro = Utils.findRequiredViewAsType(source, R.id.vp_intro, "field 'mVpIntro'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_experience_now, "field 'mBtnExperienceNow' and method 'onViewClicked'");
        target.mBtnExperienceNow = Utils.castView(view, R.id.btn_experience_now, "field 'mBtnExperienceNow'", Button.class);
        buttonView = view;
        // Repeat clicks are filtered here first, and then again by RapidClickGuard inside
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroduceActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpIntro = null;
        target.mBtnExperienceNow = null;
        target.mLlPoint = null;

        // Removing the listener means the button no longer holds a reference back to the activity.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
