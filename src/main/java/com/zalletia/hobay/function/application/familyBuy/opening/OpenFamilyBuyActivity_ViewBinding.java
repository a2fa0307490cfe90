/*
 * Binds the container and success stub of OpenFamilyBuyActivity, and routes the title back button
 * through a debouncing listener to onViewClicked. unbind, allowed once, clears these references.
 * The one-argument constructor binds against the window's decor view, so the activity's content
 * must already be set.
 */
package com.zalletia.hobay.function.application.familyBuy.opening;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class OpenFamilyBuyActivity_ViewBinding implements Unbinder {
    private OpenFamilyBuyActivity target;

    private View viewTitleBack;

    @UiThread
    public OpenFamilyBuyActivity_ViewBinding(OpenFamilyBuyActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public OpenFamilyBuyActivity_ViewBinding(final OpenFamilyBuyActivity target, View view) {
        this.target = target;

        target.mFlContainer = Utils.findRequiredViewAsType(view, R.id.fl_container, "field 'mFlContainer'",
                FrameLayout.class);
        target.mVsSettingSuccess = Utils.findRequiredViewAsType(view, R.id.vs_setting_success,
                "field 'mVsSettingSuccess'", ViewStub.class);

        View titleBackView;
        // Only the back button gets a listener here; the activity wires tv_check in the success
        // view itself.
        titleBackView = Utils.findRequiredView(view, R.id.fl_title_back, "method 'onViewClicked'");
        viewTitleBack = titleBackView;
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OpenFamilyBuyActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlContainer = null;
        target.mVsSettingSuccess = null;

        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
