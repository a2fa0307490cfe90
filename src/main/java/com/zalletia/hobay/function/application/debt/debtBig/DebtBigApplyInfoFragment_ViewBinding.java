/*
 * Connects DebtBigApplyInfoFragment to its inflated layout. The constructor finds the two input
 * fields and the two clickable views by id, failing if any is missing or of the wrong type. It
 * sends both clicks to onViewClicked through debouncing listeners. unbind undoes this once: it
 * clears the fragment's field references and removes the listeners.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class DebtBigApplyInfoFragment_ViewBinding implements Unbinder {
    private DebtBigApplyInfoFragment target;

    /**
     * These are kept so that unbind can remove the listeners set in the constructor.
     */
    private View view2131297061;
    private View view2131296514;

    @UiThread
    public DebtBigApplyInfoFragment_ViewBinding(final DebtBigApplyInfoFragment target, View source) {
        this.target = target;

        View view;
        target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
        target.etInputPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_input_phone_num, "field 'etInputPhoneNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_contact, "method 'onViewClicked'");
        view2131297061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_debt_info_next, "method 'onViewClicked'");
        view2131296514 = view;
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
        // The target is copied to a local before the field is cleared, so the fragment's bound
        // fields can still be reset below.
        DebtBigApplyInfoFragment target = this.target;
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputName = null;
        target.etInputPhoneNum = null;

        view2131297061.setOnClickListener(null);
        view2131297061 = null;
        view2131296514.setOnClickListener(null);
        view2131296514 = null;
    }
}
