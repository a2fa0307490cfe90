/*
 * Connects PreciseSearchActivity's back icon, search field and result list to their views. Only
 * the back icon gets a click listener, and it calls the no-argument onViewClicked. unbind clears
 * the three fields and that one listener.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PreciseSearchActivity_ViewBinding implements Unbinder {
    private PreciseSearchActivity target;

    private View viewBack;

    @UiThread
    public PreciseSearchActivity_ViewBinding(PreciseSearchActivity target) {
        // With no source given, views are looked up under the activity window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreciseSearchActivity_ViewBinding(final PreciseSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the message names
        // the field and the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewBack = view;
        // Repeat clicks that land before the first one is handled are ignored, so one back press
        // is acted on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // The search field and the list have no listeners, so they are only looked up and cast to
        // their types.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mRcyDel = Utils.findRequiredViewAsType(source, R.id.rcyDel, "field 'mRcyDel'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreciseSearchActivity target = this.target;
        // A second unbind throws. Clearing target first marks the binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mEtSearch = null;
        target.mRcyDel = null;

        // Removing the listener stops the back icon from calling into the activity after
        // unbinding.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
