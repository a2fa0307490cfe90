/*
 * Connects UpdatePhoneNumberFragment to its layout. It fills the title, phone and code fields,
 * casts the submit and code buttons into their typed fields, and gives both buttons debouncing
 * listeners that call onViewClicked. unbind clears every field and listener and may run only once.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.ruffian.library.widget.RTextView;

public class UpdatePhoneNumberFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a repeated unbind is detected.
     */
    private UpdatePhoneNumberFragment target;

    private View view2131296570;
    private View view2131296500;

    @UiThread
    public UpdatePhoneNumberFragment_ViewBinding(final UpdatePhoneNumberFragment target, View source) {
        this.target = target;

        View view;
        target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'mTvPhoneTitle'", TextView.class);
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
        target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
        // The submit and code buttons are both fields and click targets, so each is found once as
        // a plain View and then cast. The untyped reference is what unbind later detaches the
        // listener from.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        // castView fails if the view is not a Button, so the type in the layout must match the
        // field.
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        view2131296570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_pay_count, "field 'mBtnChangePayCount' and method 'onViewClicked'");
        // Must be an RTextView because the fragment sets its text and enabled state during the
        // countdown.
        target.mBtnChangePayCount = Utils.castView(view, R.id.btn_change_pay_count, "field 'mBtnChangePayCount'", RTextView.class);
        view2131296500 = view;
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
        UpdatePhoneNumberFragment target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPhoneTitle = null;
        target.mEtPhoneNumber = null;
        target.mEtPhoneCode = null;
        target.mBtnSubmit = null;
        // Nulling mBtnChangePayCount is what lets a still-posted countdownTask stop on its next
        // run, since the task checks this field for null.
        target.mBtnChangePayCount = null;

        // Both views are still held at this point, so the listeners can be detached after the
        // fragment fields are cleared.
        view2131296570.setOnClickListener(null);
        view2131296570 = null;
        view2131296500.setOnClickListener(null);
        view2131296500 = null;
    }
}
