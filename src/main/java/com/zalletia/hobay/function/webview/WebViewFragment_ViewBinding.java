/*
 * Binds WebViewFragment's views and click handlers to a layout. The constructor looks up the
 * WebView and error layout, assigns them to the fragment's fields, and routes clicks on the three
 * error views to the fragment's onClick. The clicked views are kept so unbind can remove their
 * listeners and clear every reference.
 */
package com.zalletia.hobay.function.webview;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.umeng.R;

public class WebViewFragment_ViewBinding implements Unbinder {
    /**
     * This field is set to null by unbind, which is how a second unbind is detected.
     */
    private WebViewFragment target;

    private View viewIvError;
    private View viewTvErrorDesc;
    private View viewTvLoad;

    @UiThread
    public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if a view is missing or of the wrong type, so the layout
        // must contain all these ids.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mRlNetError = Utils.findRequiredViewAsType(source, com.zalletia.hobay.R.id.rl_net_error, "field 'mRlNetError'", RelativeLayout.class);
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.iv_error, "method 'onClick'");
        viewIvError = view;
        // DebouncingOnClickListener turns rapid repeated taps into a single onClick, so one tap
        // does not trigger several reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_error_desc, "method 'onClick'");
        viewTvErrorDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.zalletia.hobay.R.id.tv_load, "method 'onClick'");
        viewTvLoad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewFragment target = this.target;
        // unbind may run only once; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null, which is why WebViewFragment's page
        // callbacks check mWebView before using it.
        target.mWebView = null;
        target.mRlNetError = null;

        viewIvError.setOnClickListener(null);
        viewIvError = null;
        viewTvErrorDesc.setOnClickListener(null);
        viewTvErrorDesc = null;
        viewTvLoad.setOnClickListener(null);
        viewTvLoad = null;
    }
}
