/*
 * Wires UpdatePayPasswordFragment to its inflated layout. The constructor looks up each required
 * view by id, stores the EditText and TextView references in the fragment's fields, and attaches
 * debouncing click listeners that forward to onViewClicked. unbind reverses this by nulling the
 * fragment's fields and detaching the listeners, and it may run only once.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class UpdatePayPasswordFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear it; a null value marks the binding as already released.
     */
    private UpdatePayPasswordFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131296570;
    private View view2131298349;

    @UiThread
    public UpdatePayPasswordFragment_ViewBinding(final UpdatePayPasswordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when an id is missing or has the wrong type, so the layout
        // must contain all five views with these types.
        target.mEtOldPas = Utils.findRequiredViewAsType(source, R.id.et_old_pas, "field 'mEtOldPas'", EditText.class);
        target.mEtNewPas = Utils.findRequiredViewAsType(source, R.id.et_new_pas, "field 'mEtNewPas'", EditText.class);
        target.mEtConfirmPas = Utils.findRequiredViewAsType(source, R.id.et_confirm_pas, "field 'mEtConfirmPas'", EditText.class);
        target.mOldPas = Utils.findRequiredViewAsType(source, R.id.old_pas, "field 'mOldPas'", TextView.class);
        target.mNewPas = Utils.findRequiredViewAsType(source, R.id.new_pas, "field 'mNewPas'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view2131296570 = view;
        // Both listeners pass on the clicked view, so onViewClicked tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pay_password, "method 'onViewClicked'");
        view2131298349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePayPasswordFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so any later call sees null and throws.
        this.target = null;

        target.mEtOldPas = null;
        target.mEtNewPas = null;
        target.mEtConfirmPas = null;
        target.mOldPas = null;
        target.mNewPas = null;

        // Removing the listeners drops the anonymous classes' references to the fragment.
        view2131296570.setOnClickListener(null);
        view2131296570 = null;
        view2131298349.setOnClickListener(null);
        view2131298349 = null;
    }
}
