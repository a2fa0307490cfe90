/*
 * Binds ShopSearchActivity's search box, two flow layouts and found label by id. Clicks on the
 * back view and the delete-history view go to the activity's onViewClicked through debouncing
 * listeners. The one-argument constructor searches the window's decor view, so the activity's
 * content must already be set. unbind clears the fields and listeners and throws if it is called
 * twice.
 */
package com.zalletia.hobay.function.shop2.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zhy.view.flowlayout.FlowLayout;

public class ShopSearchActivity_ViewBinding implements Unbinder {
    private ShopSearchActivity target;

    private View backView;
    private View deleteView;

    @UiThread
    public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'mFlowLayout'", FlowLayout.class);
        target.mFlFound = Utils.findRequiredViewAsType(source, R.id.fl_found, "field 'mFlFound'", FlowLayout.class);
        target.mTvFound = Utils.findRequiredViewAsType(source, R.id.tv_found, "field 'mTvFound'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This raw id must stay equal to the matching case in ShopSearchActivity.onViewClicked, or
        // delete clicks will reach the method without being handled.
        view = Utils.findRequiredView(source, 2131297069, "method 'onViewClicked'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before clearing anything makes a repeated unbind throw rather than clear
        // twice.
        ShopSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtSearch = null;
        target.mFlowLayout = null;
        target.mFlFound = null;
        target.mTvFound = null;

        // The anonymous listeners capture the activity, so removing them lets these views drop
        // that reference.
        backView.setOnClickListener(null);
        backView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
