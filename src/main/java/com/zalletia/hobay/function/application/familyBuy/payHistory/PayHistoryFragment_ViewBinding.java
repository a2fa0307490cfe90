/*
 * ButterKnife binder for PayHistoryFragment: it finds the required RecyclerView by id and assigns
 * it to mRecycler, throwing if the layout lacks it.
 */
package com.zalletia.hobay.function.application.familyBuy.payHistory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PayHistoryFragment_ViewBinding implements Unbinder {
    private PayHistoryFragment target;

    @UiThread
    public PayHistoryFragment_ViewBinding(PayHistoryFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayHistoryFragment target = this.target;
        // A second unbind throws, since target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field leaves the fragment holding no view after unbinding.
        target.mRecycler = null;
    }
}
