/*
 * Looks up the RecyclerView with id m_recycler into PayToMeRecordFragment when bound and clears it
 * on unbind, throwing if unbind is called twice.
 */
package com.zalletia.hobay.function.pay.qrPay.payToMe;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PayToMeRecordFragment_ViewBinding implements Unbinder {
    private PayToMeRecordFragment target;

    @UiThread
    public PayToMeRecordFragment_ViewBinding(PayToMeRecordFragment target, View source) {
        this.target = target;

        // The lookup throws if the layout lacks that id, so the inflated layout must contain it.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.m_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PayToMeRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecycler = null;
    }
}
