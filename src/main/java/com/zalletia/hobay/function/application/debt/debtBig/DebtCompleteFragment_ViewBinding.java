/*
 * Wires the completion fragment's done button to onViewClicked through a debouncing listener,
 * failing if the button's id is missing from the layout. unbind removes that listener. The
 * fragment has no bound fields, so unbind clears only the target and the one stored view.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class DebtCompleteFragment_ViewBinding implements Unbinder {
    private DebtCompleteFragment target;

    private View view2131296504;

    @UiThread
    public DebtCompleteFragment_ViewBinding(final DebtCompleteFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_done, "method 'onViewClicked'");
        view2131296504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view2131296504.setOnClickListener(null);
        view2131296504 = null;
    }
}
