/*
 * Finds the two required views in the inflated layout and assigns them to the fragment's fields,
 * then nulls them again on unbind. Each instance serves exactly one bind and one unbind.
 */
package com.zalletia.hobay.function.client;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class UnperfectFrag_ViewBinding implements Unbinder {
    private UnperfectFrag target;

    @UiThread
    public UnperfectFrag_ViewBinding(UnperfectFrag target, View source) {
        this.target = target;

        target.mRcyActivate = Utils.findRequiredViewAsType(source, R.id.rcy_activate, "field 'mRcyActivate'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", RefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnperfectFrag target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcyActivate = null;
        target.mRefresh = null;
    }
}
