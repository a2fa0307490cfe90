/*
 * Connects MyBarterFragment's views from an inflated layout and sends the publish button's clicks
 * to onViewClicked. The constructor looks up each id in source, fails if one is missing or of the
 * wrong type, and stores it in the fragment's fields. unbind clears those fields and the click
 * listener, and may run only once per binding.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.google.android.material.tabs.TabLayout;

public class MyBarterFragment_ViewBinding implements Unbinder {
    private MyBarterFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View viewBtnPublish;

    @UiThread
    public MyBarterFragment_ViewBinding(final MyBarterFragment target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mVpMyBarter = Utils.findRequiredViewAsType(source, R.id.vp_my_barter, "field 'mVpMyBarter'", ViewPager.class);
        // The button is fetched once as a plain View, so the same reference serves both the field
        // cast and the listener.
        view = Utils.findRequiredView(source, R.id.btn_publish, "field 'mBtnPublish' and method 'onViewClicked'");
        target.mBtnPublish = Utils.castView(view, R.id.btn_publish, "field 'mBtnPublish'", Button.class);
        viewBtnPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBarterFragment target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mVpMyBarter = null;
        target.mBtnPublish = null;

        viewBtnPublish.setOnClickListener(null);
        viewBtnPublish = null;
    }
}
