/*
 * Connects the fragment's mRecycler field to the R.id.recycler view in the inflated layout, and
 * clears it again on unbind. The lookup is a required one, so binding against a layout without
 * that id fails at once rather than leaving the field null.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applylist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ApplyListFragment_ViewBinding implements Unbinder {

    private ApplyListFragment target;

    @UiThread
    public ApplyListFragment_ViewBinding(ApplyListFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before nulling the field makes a second unbind throw instead of passing
        // silently.
        ApplyListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRecycler = null;
    }
}
