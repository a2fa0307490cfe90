/*
 * Wires PayOrderSuccessFragment to its layout for Butter Knife. The constructor looks up five
 * required views, assigns them to the fragment's fields and routes both buttons to onViewClicked
 * through debouncing listeners; unbind reverses every step.
 */
package com.zalletia.hobay.function.shoppingcart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PayOrderSuccessFragment_ViewBinding implements Unbinder {
    private PayOrderSuccessFragment target;

    private View lookOrderView;
    private View returnHomeView;

    @UiThread
    public PayOrderSuccessFragment_ViewBinding(PayOrderSuccessFragment target, View source) {
        this.target = target;

        // A required lookup throws an exception naming the field when the layout lacks the id, so
        // the layout and these fields must change together.
        target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_payMethod, "field 'mTvPayMethod'", TextView.class);
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'mTvPayMoney'", TextView.class);

        // btn_lookOrder is both a field and a click target, so it is fetched once and then cast.
        // return_home is only a click target and has no field.
        lookOrderView = Utils.findRequiredView(source, R.id.btn_lookOrder, "field 'btnLookOrder' and method 'onViewClicked'");
        target.btnLookOrder = Utils.castView(lookOrderView, R.id.btn_lookOrder, "field 'btnLookOrder'", TextView.class);
        lookOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPayService = Utils.findRequiredViewAsType(source, R.id.tv_payService, "field 'mTvPayService'", TextView.class);
        target.mService = Utils.findRequiredViewAsType(source, R.id.service, "field 'mService'", TextView.class);

        returnHomeView = Utils.findRequiredView(source, R.id.return_home, "method 'onViewClicked'");
        returnHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayOrderSuccessFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPayMethod = null;
        target.mTvPayMoney = null;
        target.btnLookOrder = null;
        target.mTvPayService = null;
        target.mService = null;

        // The listeners are removed so the kept views no longer refer to the fragment after
        // unbinding.
        lookOrderView.setOnClickListener(null);
        lookOrderView = null;
        returnHomeView.setOnClickListener(null);
        returnHomeView = null;
    }
}
