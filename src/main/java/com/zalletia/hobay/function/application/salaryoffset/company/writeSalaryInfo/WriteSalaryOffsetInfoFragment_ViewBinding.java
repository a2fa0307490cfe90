/*
 * Binds the salary offset info fragment's views. It finds each required view in the source layout,
 * casts it and stores it in the fragment's fields. The choose-staff, input-scale, save and
 * protocol views all get click listeners that call the fragment's single onViewClicked handler.
 * Views with listeners are also kept in this object's own fields so unbind can detach them later.
 * unbind clears the fragment's fields and those listeners, and it may run only once.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.writeSalaryInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class WriteSalaryOffsetInfoFragment_ViewBinding implements Unbinder {
    private WriteSalaryOffsetInfoFragment target;
    private View viewInputScale;
    private View viewSave;
    private View viewProtocol;
    private View viewChooseStaff;

    @UiThread
    public WriteSalaryOffsetInfoFragment_ViewBinding(final WriteSalaryOffsetInfoFragment target, View source) {
        this.target = target;
        // The description string names the field and the method for the error reported when the
        // layout has no view with this id.
        View view = Utils.findRequiredView(source, R.id.et_choose_staff, "field 'mEtChooseStaff' and method 'onViewClicked'");
        target.mEtChooseStaff = Utils.castView(view, R.id.et_choose_staff, "field 'mEtChooseStaff'", TextView.class);
        this.viewChooseStaff = view;
        // Butterknife's debouncing listener drops a click that arrives before the previous one has
        // been dispatched, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtInputQuota = Utils.findRequiredViewAsType(source, R.id.et_input_quota, "field 'mEtInputQuota'", CustomEditText.class);
        View view2 = Utils.findRequiredView(source, R.id.et_input_scale, "field 'mEtInputScale' and method 'onViewClicked'");
        target.mEtInputScale = Utils.castView(view2, R.id.et_input_scale, "field 'mEtInputScale'", TextView.class);
        this.viewInputScale = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCbReadAndAccept = Utils.findRequiredViewAsType(source, R.id.cb_read_and_accept, "field 'mCbReadAndAccept'", CheckBox.class);
        target.mEtTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'mEtTotal'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view3, R.id.btn_save, "field 'mBtnSave'", Button.class);
        this.viewSave = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        // This id comes from the com.umeng.R resource class rather than the app's R, so the
        // inflated layout must contain a view with that id.
        target.mRoot = Utils.findRequiredViewAsType(source, com.umeng.R.id.root, "field 'mRoot'", ViewGroup.class);
        // The protocol link has no field on the fragment; it is looked up only for its click
        // listener and is remembered only in viewProtocol.
        View view4 = Utils.findRequiredView(source, R.id.tv_hobay_protocol, "method 'onViewClicked'");
        this.viewProtocol = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteSalaryOffsetInfoFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later call to unbind hit the guard above.
        this.target = null;
        target.mEtChooseStaff = null;
        target.mEtInputQuota = null;
        target.mEtInputScale = null;
        target.mCbReadAndAccept = null;
        target.mEtTotal = null;
        target.mBtnSave = null;
        target.mTvNum = null;
        target.mRoot = null;
        // The listeners capture the fragment, so removing them stops the bound views from keeping
        // the fragment reachable after unbind.
        this.viewChooseStaff.setOnClickListener(null);
        this.viewChooseStaff = null;
        this.viewInputScale.setOnClickListener(null);
        this.viewInputScale = null;
        this.viewSave.setOnClickListener(null);
        this.viewSave = null;
        this.viewProtocol.setOnClickListener(null);
        this.viewProtocol = null;
    }
}
