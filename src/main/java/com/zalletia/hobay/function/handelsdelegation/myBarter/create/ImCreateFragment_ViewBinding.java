/*
 * Connects ImCreateFragment's list and refresh views from an inflated layout. The constructor
 * looks up both ids in source and fails if either is missing or of the wrong type. unbind nulls
 * both fields so the fragment drops the views, and a second call throws.
 */
package com.zalletia.hobay.function.handelsdelegation.myBarter.create;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class ImCreateFragment_ViewBinding implements Unbinder {
    private ImCreateFragment target;

    @UiThread
    public ImCreateFragment_ViewBinding(ImCreateFragment target, View source) {
        this.target = target;

        target.mRvSelectGoodsSetting = Utils.findRequiredViewAsType(source, R.id.rv_select_goods_setting, "field 'mRvSelectGoodsSetting'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImCreateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the check above catches any later unbind.
        this.target = null;

        target.mRvSelectGoodsSetting = null;
        target.mRefreshLayout = null;
    }
}
