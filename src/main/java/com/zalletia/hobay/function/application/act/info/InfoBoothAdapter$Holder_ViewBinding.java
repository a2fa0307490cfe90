/*
 * Wires an InfoBoothAdapter.Holder to the title, count, price and description TextViews in its row
 * by id, and clears them on unbind. Each lookup fails if the view is missing or has the wrong
 * type.
 */
package com.zalletia.hobay.function.application.act.info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InfoBoothAdapter$Holder_ViewBinding implements Unbinder {

    private InfoBoothAdapter.Holder holder;

    @UiThread
    public InfoBoothAdapter$Holder_ViewBinding(InfoBoothAdapter.Holder holder, View view) {
        // The holder is kept so that unbind can null the same four fields later.
        this.holder = holder;
        holder.mTvTitle = Utils.findRequiredViewAsType(view, 2131298822, "field 'mTvTitle'", TextView.class);
        holder.mTvNum = Utils.findRequiredViewAsType(view, 2131298519, "field 'mTvNum'", TextView.class);
        holder.mTvPrice = Utils.findRequiredViewAsType(view, 2131298587, "field 'mTvPrice'", TextView.class);
        holder.mTvDesc = Utils.findRequiredViewAsType(view, 2131298295, "field 'mTvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoBoothAdapter.Holder holder = this.holder;
        // Unbinding a second time throws an IllegalStateException.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.mTvTitle = null;
        holder.mTvNum = null;
        holder.mTvPrice = null;
        holder.mTvDesc = null;
    }
}
