/*
 * Binds ProgressDialog's caption, loading image and background fields to views found under its
 * window decor view, and nulls them again on unbind.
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

public class ProgressDialog_ViewBinding implements Unbinder {
    private ProgressDialog target;

    @UiThread
    public ProgressDialog_ViewBinding(ProgressDialog target) {
        // The decor view is the root of the dialog's content, so lookups succeed only after
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
        this.target = target;

        target.tvProgressTitle = Utils.findRequiredViewAsType(source, R.id.tv_progress_title, "field 'tvProgressTitle'", TextView.class);
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
        // Kept as a plain View because only its background and click handling are used.
        target.mVBg = Utils.findRequiredView(source, R.id.v_bg, "field 'mVBg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressDialog target = this.target;
        // A second unbind throws instead of silently clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProgressTitle = null;
        target.mIvLoading = null;
        target.mVBg = null;
    }
}
