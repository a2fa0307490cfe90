/*
 * Binds MarketFrag's RecyclerView and RefreshView fields from the inflated view in the
 * constructor, failing through Utils if either id is missing or has the wrong type, and clears
 * both fields in unbind.
 */
package com.zalletia.hobay.function.huanBusiness.market;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class MarketFrag_ViewBinding implements Unbinder {
    private MarketFrag target;

    @UiThread
    public MarketFrag_ViewBinding(MarketFrag target, View source) {
        this.target = target;

        target.mRcyMarket = Utils.findRequiredViewAsType(source, R.id.rcy_market, "field 'mRcyMarket'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", RefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketFrag target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcyMarket = null;
        target.mRefresh = null;
    }
}
