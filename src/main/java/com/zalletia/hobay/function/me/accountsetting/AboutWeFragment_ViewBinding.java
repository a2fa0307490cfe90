/*
 * Connects AboutWeFragment to its inflated layout and disconnects it again. The constructor fills
 * the QR image and version label fields and routes the version-check and contact views' clicks to
 * onViewClicked. Those two views are kept so unbind can remove their listeners. unbind may run
 * only once; a second call throws.
 */
package com.zalletia.hobay.function.me.accountsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class AboutWeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is what marks the bindings as cleared.
     */
    private AboutWeFragment target;

    private View viewNewVersionCheck;

    private View viewContactWe;

    @UiThread
    public AboutWeFragment_ViewBinding(final AboutWeFragment target, View source) {
        this.target = target;

        View view;
        // Fails if the id is missing or the view is not an ImageView; the quoted text names the
        // field in that error.
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_new_version_check, "method 'onViewClicked'");
        viewNewVersionCheck = view;
        // The debouncing listener drops repeated clicks until the main thread re-enables it, so
        // one tap triggers one version check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact_we, "method 'onViewClicked'");
        viewContactWe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the fragment reachable while its fields are cleared.
        AboutWeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivQrcode = null;
        target.tvVersionInfo = null;

        // Detaching the listeners drops their references to the fragment.
        viewNewVersionCheck.setOnClickListener(null);
        viewNewVersionCheck = null;
        viewContactWe.setOnClickListener(null);
        viewContactWe = null;
    }
}
