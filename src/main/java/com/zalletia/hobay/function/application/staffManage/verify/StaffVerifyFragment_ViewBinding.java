/*
 * Connects the staff screen's fields and buttons to its layout. The list and stub fields are found
 * by id, and the agree and refuse buttons both send their clicks to onViewClicked, which tells
 * them apart by view id. The button views are kept in fields only so that unbind can detach their
 * listeners before it nulls the fragment's fields. A second unbind throws, because the fragment
 * reference is already cleared.
 */
package com.zalletia.hobay.function.application.staffManage.verify;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class StaffVerifyFragment_ViewBinding implements Unbinder {
    private StaffVerifyFragment fragment;

    private View refuseView;

    private View agreeView;

    @UiThread
    public StaffVerifyFragment_ViewBinding(StaffVerifyFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mRvStaff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'mRvStaff'", RecyclerView.class);
        fragment.mVs = Utils.findRequiredViewAsType(source, R.id.vs, "field 'mVs'", ViewStub.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onViewClicked'");
        refuseView = view;
        // ButterKnife's debouncing listener drops repeat clicks in quick succession, on top of the
        // fragment's own rapid-click guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
        agreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffVerifyFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.mRvStaff = null;
        fragment.mVs = null;

        refuseView.setOnClickListener(null);
        refuseView = null;

        agreeView.setOnClickListener(null);
        agreeView = null;
    }
}
