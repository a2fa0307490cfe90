/*
 * Assigns PastDealFragment's RecyclerView and RefreshView by typed lookup from the given root,
 * with no click listeners, and unbind nulls both fields. A second unbind throws, because the first
 * one clears target.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class PastDealFragment_ViewBinding implements Unbinder {
    private PastDealFragment target;

    @UiThread
    public PastDealFragment_ViewBinding(PastDealFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.rcyAt = Utils.findRequiredViewAsType(source, R.id.rcy_at, "field 'rcyAt'", RecyclerView.class);
        target.rsfActiveTrade = Utils.findRequiredViewAsType(source, R.id.rsf_active_trade, "field 'rsfActiveTrade'", RefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final PastDealFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rcyAt = null;
        target.rsfActiveTrade = null;
    }
}
