/*
 * Binds ServiceChargeFragment's annotated fields to views in its layout and wires the recharge
 * button to onViewClicked, then undoes both in unbind. The constructor must receive the inflated
 * root that holds these ids. A missing id or wrong view type fails at once instead of leaving a
 * null field.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ServiceChargeFragment_ViewBinding implements Unbinder {
    private ServiceChargeFragment target;

    /**
     * Kept so that unbind can detach the click listener from the same button.
     */
    private View viewRecharge;

    @UiThread
    public ServiceChargeFragment_ViewBinding(final ServiceChargeFragment target, View source) {
        this.target = target;

        View view;
        target.mTvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'mTvServiceCharge'", TextView.class);
        target.mLlServiceChargeOffer = Utils.findRequiredViewAsType(source, R.id.ll_service_charge_offer, "field 'mLlServiceChargeOffer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
        viewRecharge = view;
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
        ServiceChargeFragment target = this.target;
        // A second unbind is rejected instead of passing silently, because target is cleared on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvServiceCharge = null;
        target.mLlServiceChargeOffer = null;

        // The fragment fields are nulled first and the listener is then removed, so the button no
        // longer calls into a fragment with no views.
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
    }
}
