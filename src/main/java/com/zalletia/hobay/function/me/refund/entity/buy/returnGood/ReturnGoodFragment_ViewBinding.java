/*
 * Connects ReturnGoodFragment's annotated fields to views found under a root view and routes
 * clicks on the company field and the submit button to onViewClicked. The constructor finds each
 * required view, casts it to the field's type and, for the two clickable views, installs a
 * debouncing listener. unbind reverses this: it clears the fields and detaches the listeners. It
 * may run only once per binding.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.returnGood;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class ReturnGoodFragment_ViewBinding implements Unbinder {
    private ReturnGoodFragment target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131296772;
    private View view2131296570;

    @UiThread
    public ReturnGoodFragment_ViewBinding(final ReturnGoodFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is not in the layout. The
        // same view is then cast into the field and given a click listener.
        view = Utils.findRequiredView(source, R.id.et_choose_company, "field 'mEtChooseCompany' and method 'onViewClicked'");
        target.mEtChooseCompany = Utils.castView(view, R.id.et_choose_company, "field 'mEtChooseCompany'", CustomEditText.class);
        view2131296772 = view;
        // DebouncingOnClickListener forwards to onViewClicked, and the fragment also applies its
        // own RapidClickGuard check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are only looked up and cast to their field type.
        target.mEtLogisticNum = Utils.findRequiredViewAsType(source, R.id.et_logistic_num, "field 'mEtLogisticNum'", CustomEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        view2131296570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onViewClicked(p0); }
        });
        target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
        target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReturnGoodFragment target = this.target;
        // target is cleared first, so a second unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the field references lets the fragment stop holding views after unbind.
        target.mEtChooseCompany = null;
        target.mEtLogisticNum = null;
        target.mBtnSubmit = null;
        target.mTvCardType = null;
        target.mTvCardNumber = null;

        // Listeners are detached before the references are dropped, since they capture the
        // fragment.
        view2131296772.setOnClickListener(null);
        view2131296772 = null;
        view2131296570.setOnClickListener(null);
        view2131296570 = null;
    }
}
