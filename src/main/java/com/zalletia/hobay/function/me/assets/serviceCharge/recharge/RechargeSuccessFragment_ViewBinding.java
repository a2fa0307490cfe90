/*
 * Connects RechargeSuccessFragment's three text fields and its close icon to views inside the
 * given root. It releases them in unbind, so the fragment keeps no view references afterwards.
 * Each lookup needs its id to exist with the expected view type, or binding fails at once.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class RechargeSuccessFragment_ViewBinding implements Unbinder {
    private RechargeSuccessFragment target;

    /**
     * Held only so that unbind can remove the click listener set on it.
     */
    private View viewClose;

    @UiThread
    public RechargeSuccessFragment_ViewBinding(final RechargeSuccessFragment target, View source) {
        this.target = target;

        View view;
        target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'mTvPayMethod'", TextView.class);
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'mTvPayMoney'", TextView.class);
        target.mTvHaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_haveMoney, "field 'mTvHaveMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewClose = view;
        // Clicks pass through Butterknife's debouncing listener before reaching onViewClicked,
        // which applies its own rapid-click guard as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeSuccessFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPayMethod = null;
        target.mTvPayMoney = null;
        target.mTvHaveMoney = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
