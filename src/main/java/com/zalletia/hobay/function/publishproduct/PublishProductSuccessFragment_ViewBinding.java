/*
 * Connects PublishProductSuccessFragment's annotated fields and click handler to the inflated
 * layout. The constructor looks up each view by id, stores it in the fragment and wires the
 * look-product button to onViewClicked. unbind clears those references and the listener again.
 * Construction and unbind must pair one to one, since a second unbind throws.
 */
package com.zalletia.hobay.function.publishproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PublishProductSuccessFragment_ViewBinding implements Unbinder {
    private PublishProductSuccessFragment target;

    /**
     * Kept so that unbind can detach the click listener from the same button it was set on.
     */
    private View viewLookProduct;

    @UiThread
    public PublishProductSuccessFragment_ViewBinding(final PublishProductSuccessFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws at construction if the id is missing or the view has another type,
        // naming the field in the message.
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_look_product, "method 'onViewClicked'");
        viewLookProduct = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, on top of the fragment's own RapidClickGuard.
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
        PublishProductSuccessFragment target = this.target;
        // Nulling target first makes a repeated unbind fail fast instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTips = null;
        target.mTvDesc = null;
        target.mTvTip = null;
        target.mIv = null;

        viewLookProduct.setOnClickListener(null);
        viewLookProduct = null;
    }
}
