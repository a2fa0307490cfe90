/*
 * Binds the fragment's RecyclerView and RefreshView fields by id from the inflated layout, and
 * fails if either view is missing or has the wrong type. unbind nulls both fields and the target,
 * and a second call throws IllegalStateException.
 */
package com.zalletia.hobay.function.huanBusiness.purchase;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class PurchaseFragment_ViewBinding implements Unbinder {
    private PurchaseFragment target;

    @UiThread
    public PurchaseFragment_ViewBinding(PurchaseFragment target, View source) {
        this.target = target;

        target.mRcyPurchse = Utils.findRequiredViewAsType(source, R.id.rcy_purchse, "field 'mRcyPurchse'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", RefreshView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PurchaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcyPurchse = null;
        target.mRefresh = null;
    }
}
