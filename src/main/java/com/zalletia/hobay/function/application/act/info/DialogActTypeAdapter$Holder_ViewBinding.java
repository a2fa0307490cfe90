/*
 * Wires a DialogActTypeAdapter.Holder to the TextViews inside its row and releases them again. The
 * constructor looks up each required view by id and assigns it to the matching holder field.
 * unbind clears those fields and its own holder reference, so it can run only once.
 */
package com.zalletia.hobay.function.application.act.info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class DialogActTypeAdapter$Holder_ViewBinding implements Unbinder {

    private DialogActTypeAdapter.Holder holder;

    @UiThread
    public DialogActTypeAdapter$Holder_ViewBinding(DialogActTypeAdapter.Holder holder, View view) {
        // The holder is kept so that unbind can later null the same fields.
        this.holder = holder;
        // findRequiredViewAsType fails, naming the field in its message, if the view is missing or
        // has a different type.
        holder.mTvTitle = Utils.findRequiredViewAsType(view, 2131298822, "field 'mTvTitle'", TextView.class);
        holder.mTvPrice = Utils.findRequiredViewAsType(view, 2131298587, "field 'mTvPrice'", TextView.class);
        holder.mTvQuota = Utils.findRequiredViewAsType(view, 2131298622, "field 'mTvQuota'", TextView.class);
        holder.mQuota = Utils.findRequiredViewAsType(view, R.id.quota, "field 'mQuota'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogActTypeAdapter.Holder holder = this.holder;
        // A second unbind throws instead of passing silently.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.mTvTitle = null;
        holder.mTvPrice = null;
        holder.mTvQuota = null;
        holder.mQuota = null;
    }
}
