/*
 * Fills ErrorDialog's three annotated view fields from its window decor view and clears them on
 * unbind. Unlike the pay dialog binding, it attaches no listeners, because the dialog wires its
 * own background click.
 */
package com.zalletia.hobay.dialog.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ErrorDialog_ViewBinding implements Unbinder {
    private ErrorDialog target;

    @UiThread
    public ErrorDialog_ViewBinding(ErrorDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ErrorDialog_ViewBinding(ErrorDialog target, View source) {
        this.target = target;

        target.tvProgressTitle = Utils.findRequiredViewAsType(source, R.id.tv_progress_title, "field 'tvProgressTitle'", TextView.class);
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
        // mVBg is a plain View, so no cast is needed, only the required-view check.
        target.mVBg = Utils.findRequiredView(source, R.id.v_bg, "field 'mVBg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrorDialog target = this.target;
        // Unbinding twice throws, which guards against clearing an already released dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProgressTitle = null;
        target.mIvLoading = null;
        target.mVBg = null;
    }
}
