/*
 * Binds the fragment's RecyclerView field to its view by id and clears it on unbind. The lookup
 * fails if the view is missing or is not a RecyclerView, and a second unbind throws an
 * IllegalStateException.
 */
package com.zalletia.hobay.function.application.act.info.join;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class JoinActFragment_ViewBinding implements Unbinder {

    private JoinActFragment fragment;

    @UiThread
    public JoinActFragment_ViewBinding(JoinActFragment fragment, View view) {
        this.fragment = fragment;
        // The lookup fails, naming mRecycler, if the view is absent or of another type.
        fragment.mRecycler = Utils.findRequiredViewAsType(view, 2131297602, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinActFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.mRecycler = null;
    }
}
