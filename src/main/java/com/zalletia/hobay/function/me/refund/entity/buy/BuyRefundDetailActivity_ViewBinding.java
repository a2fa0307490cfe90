/*
 * Binds the title TextView of the refund detail activity and sends taps on the back row to
 * onViewClicked(), which takes no argument. unbind() undoes both, once.
 */
package com.zalletia.hobay.function.me.refund.entity.buy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class BuyRefundDetailActivity_ViewBinding implements Unbinder {
    private BuyRefundDetailActivity target;
    private View viewRlBack;

    @UiThread
    public BuyRefundDetailActivity_ViewBinding(BuyRefundDetailActivity target) {
        // The activity form binds against the window's decor view, so lookups cover the whole
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyRefundDetailActivity_ViewBinding(final BuyRefundDetailActivity target, View source) {
        this.target = target;

        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        View view;
        // The back row has no field on the activity; it is kept here only so its listener can be
        // removed in unbind().
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BuyRefundDetailActivity target = this.target;
        // A repeated unbind() throws here instead of touching the cleared back-row view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCenter = null;

        viewRlBack.setOnClickListener(null);
        viewRlBack = null;

        this.target = null;
    }
}
