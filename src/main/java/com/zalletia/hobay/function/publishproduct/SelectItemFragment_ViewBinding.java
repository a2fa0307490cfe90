/*
 * Finds the rv_select_item RecyclerView in the inflated layout and assigns it to
 * SelectItemFragment, throwing at construction if the id is missing. unbind clears the field and
 * throws if it is called a second time.
 */
package com.zalletia.hobay.function.publishproduct;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SelectItemFragment_ViewBinding implements Unbinder {
    private SelectItemFragment target;

    @UiThread
    public SelectItemFragment_ViewBinding(SelectItemFragment target, View source) {
        this.target = target;

        // The view is checked against RecyclerView, so a different widget under this id also fails
        // here.
        target.mRvSelectItem = Utils.findRequiredViewAsType(source, R.id.rv_select_item, "field 'mRvSelectItem'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSelectItem = null;
    }
}
