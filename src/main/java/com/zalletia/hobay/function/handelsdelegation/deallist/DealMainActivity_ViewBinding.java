/*
 * Wires DealMainActivity's header and pager views. The constructor finds each view by id and
 * assigns it to the activity's field. The back button, search field and publish label each get a
 * debouncing listener that forwards the clicked view to the single onViewClicked, which switches
 * on its id. The tab layout and pager are only assigned. unbind clears all five fields and the
 * three listeners, and throws if the bindings were already cleared.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.google.android.material.tabs.TabLayout;

public class DealMainActivity_ViewBinding implements Unbinder {
    private DealMainActivity target;

    private View ivBackClick;
    private View etSearchClick;
    private View issueClick;

    /**
     * Binds against the window's decor view, so the activity's content must already be set before
     * this runs.
     */
    @UiThread
    public DealMainActivity_ViewBinding(DealMainActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DealMainActivity_ViewBinding(final DealMainActivity target, View source) {
        this.target = target;

        // findRequiredView throws, naming the field and method in the message, when the id is not
        // in the layout.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Each clickable view is remembered so that unbind can detach its listener.
        ivBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so that the shared handler can tell the three
                // sources apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
        etSearchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.issue, "field 'issue' and method 'onViewClicked'");
        target.issue = Utils.castView(view, R.id.issue, "field 'issue'", TextView.class);
        issueClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tabs and pager get no click handling; they are only typed lookups.
        target.tabDeal = Utils.findRequiredViewAsType(source, R.id.tab_deal, "field 'tabDeal'", TabLayout.class);
        target.viewpagerDeal = Utils.findRequiredViewAsType(source, R.id.viewpager_deal, "field 'viewpagerDeal'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final DealMainActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // target is nulled before the fields are cleared, so any second unbind hits the check
        // above.
        this.target = null;

        target.ivBack = null;
        target.etSearch = null;
        target.issue = null;
        target.tabDeal = null;
        target.viewpagerDeal = null;

        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        etSearchClick.setOnClickListener(null);
        etSearchClick = null;
        issueClick.setOnClickListener(null);
        issueClick = null;
    }
}
