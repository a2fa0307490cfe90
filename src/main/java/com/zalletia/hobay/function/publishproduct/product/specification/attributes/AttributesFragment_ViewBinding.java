/*
 * Connects AttributesFragment to its layout. The constructor looks up the list and text view into
 * the fragment's fields and routes clicks on the batch, confirm and back buttons to onViewClicked;
 * unbind undoes all of this. Each button is kept in a field so unbind can remove its listener. The
 * findRequired lookups throw if a view is missing from the layout.
 */
package com.zalletia.hobay.function.publishproduct.product.specification.attributes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class AttributesFragment_ViewBinding implements Unbinder {
    private AttributesFragment target;

    private View viewBatchSetting;
    private View viewConfirm;
    private View viewLast;

    @UiThread
    public AttributesFragment_ViewBinding(AttributesFragment target, View source) {
        this.target = target;

        View view;
        target.mRvPriceSetting = Utils.findRequiredViewAsType(source, R.id.rv_price_setting, "field 'mRvPriceSetting'", RecyclerView.class);
        target.mTextview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'mTextview'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_batch_setting, "method 'onViewClicked'");
        viewBatchSetting = view;
        // DebouncingOnClickListener drops a click that comes right after another one, on top of
        // the fragment's own rapid-click guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_last, "method 'onViewClicked'");
        viewLast = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AttributesFragment target = this.target;
        // Calling unbind a second time is treated as an error, not ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPriceSetting = null;
        target.mTextview = null;

        // Removing the listeners lets go of the fragment, so the views no longer keep it
        // reachable.
        viewBatchSetting.setOnClickListener(null);
        viewBatchSetting = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewLast.setOnClickListener(null);
        viewLast = null;
    }
}
