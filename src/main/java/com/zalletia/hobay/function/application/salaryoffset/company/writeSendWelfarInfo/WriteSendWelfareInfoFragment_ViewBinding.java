/*
 * Binds the welfare fragment's views. Each required view is found in the source layout, cast, and
 * stored in the fragment's fields. Only save and the protocol link get click listeners, and both
 * call the fragment's onViewClicked. The views with listeners are also kept here so unbind can
 * detach their listeners. unbind clears every bound field and may run only once.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.writeSendWelfarInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class WriteSendWelfareInfoFragment_ViewBinding implements Unbinder {
    private WriteSendWelfareInfoFragment target;
    private View viewSave;
    private View viewProtocol;

    @UiThread
    public WriteSendWelfareInfoFragment_ViewBinding(final WriteSendWelfareInfoFragment target, View source) {
        this.target = target;
        // Unlike the salary screen's binding, the staff line here gets no click listener; it only
        // displays names.
        target.mEtChooseStaff = Utils.findRequiredViewAsType(source, R.id.et_choose_staff, "field 'mEtChooseStaff'", TextView.class);
        target.mEtHowMuch = Utils.findRequiredViewAsType(source, R.id.et_how_much, "field 'mEtHowMuch'", CustomEditText.class);
        target.mEtWhatToSay = Utils.findRequiredViewAsType(source, R.id.et_what_to_say, "field 'mEtWhatToSay'", CustomEditText.class);
        target.mEtTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'mEtTotal'", TextView.class);
        target.mCbReadAndAccept = Utils.findRequiredViewAsType(source, R.id.cb_read_and_accept, "field 'mCbReadAndAccept'", CheckBox.class);
        View view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
        this.viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // view515 is required, so the layout must contain it even though it is filled only when an
        // activity image arrives.
        target.view515 = Utils.findRequiredViewAsType(source, R.id.view515, "field 'view515'", ImageView.class);
        // This id comes from com.umeng.R, not the app's R class.
        target.mRoot = Utils.findRequiredViewAsType(source, com.umeng.R.id.root, "field 'mRoot'", ViewGroup.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
        // The protocol link binds no field; it is kept only in viewProtocol for its listener.
        View view2 = Utils.findRequiredView(source, R.id.tv_hobay_protocol, "method 'onViewClicked'");
        this.viewProtocol = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteSendWelfareInfoFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEtChooseStaff = null;
        target.mEtHowMuch = null;
        target.mEtWhatToSay = null;
        target.mEtTotal = null;
        target.mCbReadAndAccept = null;
        target.mBtnSave = null;
        target.view515 = null;
        target.mRoot = null;
        target.mTvNum = null;
        // Removing the listeners, which capture the fragment, stops these views from keeping it
        // reachable.
        this.viewSave.setOnClickListener(null);
        this.viewSave = null;
        this.viewProtocol.setOnClickListener(null);
        this.viewProtocol = null;
    }
}
