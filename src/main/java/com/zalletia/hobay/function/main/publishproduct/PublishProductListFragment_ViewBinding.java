/*
 * Connects PublishProductListFragment to its inflated layout and disconnects it again. The
 * constructor looks up each required view, fills the fragment's fields and routes clicks on four
 * views to onViewClicked. It keeps those views in its own fields so unbind can detach their
 * listeners later. unbind may run only once per binding; a second call throws.
 */
package com.zalletia.hobay.function.main.publishproduct;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PublishProductListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null value is how a repeated unbind is detected.
     */
    private PublishProductListFragment target;

    private View viewPublishProduct;

    private View viewPublishCard;

    private View viewPublishService;

    private View viewPc;

    @UiThread
    public PublishProductListFragment_ViewBinding(final PublishProductListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout, and the quoted text names
        // the field or method in that error.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mVTop = Utils.findRequiredView(source, R.id.v_top, "field 'mVTop'");
        view = Utils.findRequiredView(source, R.id.iv_publish_product, "method 'onViewClicked'");
        viewPublishProduct = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_publish_card, "method 'onViewClicked'");
        viewPublishCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_publish_service, "method 'onViewClicked'");
        viewPublishService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pc, "method 'onViewClicked'");
        viewPc = view;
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
        // Keeps a local reference so the fragment's fields can still be cleared after this.target
        // is set to null.
        PublishProductListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvName = null;
        target.mVTop = null;

        // Removing each listener drops the anonymous class's reference to the fragment, so the
        // views no longer keep it reachable.
        viewPublishProduct.setOnClickListener(null);
        viewPublishProduct = null;
        viewPublishCard.setOnClickListener(null);
        viewPublishCard = null;
        viewPublishService.setOnClickListener(null);
        viewPublishService = null;
        viewPc.setOnClickListener(null);
        viewPc = null;
    }
}
