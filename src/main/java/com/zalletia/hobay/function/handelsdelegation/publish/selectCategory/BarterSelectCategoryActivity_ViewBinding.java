/*
 * Connects the activity's view fields and its onViewClicked handler to the layout. Each required
 * view is looked up by id in the source view and cast to its field type. The back button, the
 * confirm button and the bottom bar get a debouncing listener that forwards to onViewClicked, and
 * those three views are kept so unbind can detach them. unbind clears everything and may run only
 * once.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.handelsdelegation.publish.CustomBottomSheet;
import com.google.android.material.tabs.TabLayout;

public class BarterSelectCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings were already cleared.
     */
    private BarterSelectCategoryActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View view2131297644;
    private View view2131296506;
    private View view2131297038;

    @UiThread
    public BarterSelectCategoryActivity_ViewBinding(BarterSelectCategoryActivity target) {
        // Uses the window's decor view as the source, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BarterSelectCategoryActivity_ViewBinding(final BarterSelectCategoryActivity target, View source) {
        this.target = target;

        View view;
        // A missing view makes this throw, and the quoted field name goes into the error message.
        target.mVsFirstEnter = Utils.findRequiredViewAsType(source, R.id.vs_first_enter, "field 'mVsFirstEnter'", ViewStub.class);
        target.mHead = Utils.findRequiredView(source, R.id.v_head, "field 'mHead'");
        // rl_bottom is both a field and a click target, so it is fetched as a plain View, cast for
        // the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom' and method 'onViewClicked'");
        target.mRlBottom = Utils.castView(view, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
        view2131297644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mTabCategory = Utils.findRequiredViewAsType(source, R.id.tab_category, "field 'mTabCategory'", TabLayout.class);
        target.mVpCategory = Utils.findRequiredViewAsType(source, R.id.vp_category, "field 'mVpCategory'", ViewPager.class);
        target.mRvBottomSheet = Utils.findRequiredViewAsType(source, R.id.rv_bottom_sheet, "field 'mRvBottomSheet'", RecyclerView.class);
        target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheet'", CustomBottomSheet.class);
        target.mTvRedCount = Utils.findRequiredViewAsType(source, R.id.tv_red_count, "field 'mTvRedCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        view2131296506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        // btn_back has no field and is only bound to the click handler.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view2131297038 = view;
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
        BarterSelectCategoryActivity target = this.target;
        // A second call throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVsFirstEnter = null;
        target.mHead = null;
        target.mRlBottom = null;
        target.mTvCenter = null;
        target.mTabCategory = null;
        target.mVpCategory = null;
        target.mRvBottomSheet = null;
        target.mBottomSheet = null;
        target.mTvRedCount = null;
        target.mBtnConfirm = null;
        target.mTvCount = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        view2131297644.setOnClickListener(null);
        view2131297644 = null;
        view2131296506.setOnClickListener(null);
        view2131296506 = null;
        view2131297038.setOnClickListener(null);
        view2131297038 = null;
    }
}
