/*
 * Binds CBPCardFragment's two text fields to its layout by id, with no click handlers, and clears
 * them once in unbind.
 */
package com.zalletia.hobay.function.me.assets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class CBPCardFragment_ViewBinding implements Unbinder {

    private CBPCardFragment target;
    @UiThread
    public CBPCardFragment_ViewBinding(CBPCardFragment target, View source) {
        this.target = target;
        target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTvCharge'", TextView.class);
        target.mTvT = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'mTvT'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CBPCardFragment target = this.target;
        // Throws on a second call; after unbinding both fields are null, so the fragment must not
        // touch them until bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCharge = null;
        target.mTvT = null;
    }
}
