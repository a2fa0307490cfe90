/*
 * Binds the family-buy home activity's title and add views, and sends clicks on add and back to
 * its onViewClicked. Both clickable views are kept so unbind can detach them; back gets a listener
 * but no field on the activity. unbind clears fields and listeners once and throws if called
 * again.
 */
package com.zalletia.hobay.function.application.familyBuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class FamilyBuyHomeActivity_ViewBinding implements Unbinder {
    private FamilyBuyHomeActivity target;

    private View addView;
    private View backView;

    @UiThread
    public FamilyBuyHomeActivity_ViewBinding(FamilyBuyHomeActivity target) {
        // Binding from an activity searches under its window decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamilyBuyHomeActivity_ViewBinding(final FamilyBuyHomeActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.mTvCenter, "field 'mTvCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mIvAdd, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = Utils.castView(view, R.id.mIvAdd, "field 'mIvAdd'", ImageView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back has no activity field, so only the view is kept here, solely so unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
        backView = view;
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
        FamilyBuyHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCenter = null;
        target.mIvAdd = null;

        addView.setOnClickListener(null);
        addView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
