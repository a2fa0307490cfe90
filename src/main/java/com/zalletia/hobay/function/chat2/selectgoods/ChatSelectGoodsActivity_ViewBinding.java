/*
 * Connects ChatSelectGoodsActivity's annotated fields to views found under a root view and routes
 * taps on the back, search and confirm views to its onViewClicked. Each lookup through Utils fails
 * fast when an id is missing or has the wrong type. The clickable views are kept in fields so that
 * unbind() can detach their listeners. unbind() may run only once, and afterwards the activity's
 * view fields are null.
 */
package com.zalletia.hobay.function.chat2.selectgoods;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.google.android.material.tabs.TabLayout;

public class ChatSelectGoodsActivity_ViewBinding implements Unbinder {
    private ChatSelectGoodsActivity target;

    private View tvRightView;
    private View btConfirmView;
    private View ivBackView;

    @UiThread
    public ChatSelectGoodsActivity_ViewBinding(ChatSelectGoodsActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatSelectGoodsActivity_ViewBinding(final ChatSelectGoodsActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        // tv_right is both a bound field and a click target, so it is looked up once and then cast
        // to TextView.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        tvRightView = view;
        // Rapid repeated taps are debounced before reaching onViewClicked, which receives the
        // tapped view and switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTVSelectItem = Utils.findRequiredViewAsType(source, R.id.tv_select_item, "field 'mTVSelectItem'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onViewClicked'");
        target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
        btConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_back has no field on the activity; only its click listener is attached.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatSelectGoodsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.mTvCenter = null;
        target.mTvRight = null;
        target.mTVSelectItem = null;
        target.mBtConfirm = null;

        // Removing the listeners stops the views from holding the anonymous classes that point
        // back to the activity.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        btConfirmView.setOnClickListener(null);
        btConfirmView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
