/*
 * Wires an AuctionSubmitBailFrag to its layout. The constructor looks up six display views by id
 * and stores them in the fragment's fields. It then attaches click listeners to the commit, info
 * and license views, and all three forward to the fragment's single onViewClicked(View) handler.
 * unbind() reverses this by nulling the fragment's fields and detaching the listeners, and it may
 * be called only once per binding.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class AuctionSubmitBailFrag_ViewBinding implements Unbinder {
    private AuctionSubmitBailFrag target;

    /**
     * The three clickable views are kept here rather than on the fragment, so unbind() can remove
     * their listeners later.
     */
    private View viewInfo;

    private View viewLicense;

    private View viewCommit;

    @UiThread
    public AuctionSubmitBailFrag_ViewBinding(final AuctionSubmitBailFrag target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view has another type, so the
        // layout must contain every one of these ids.
        target.fuhao = Utils.findRequiredViewAsType(source, R.id.fuhao, "field 'fuhao'", TextView.class);
        target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.mCbReadAndAccept = Utils.findRequiredViewAsType(source, R.id.cb_read_and_accept, "field 'mCbReadAndAccept'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        viewCommit = view;
        // The debouncing listener drops a second click that arrives in quick succession;
        // onViewClicked must switch on v.getId() to tell the three sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_info, "method 'onViewClicked'");
        viewInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_license, "method 'onViewClicked'");
        viewLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuctionSubmitBailFrag target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind() call fail with the exception above instead
        // of touching fields that are already null.
        this.target = null;
        target.fuhao = null;
        target.tvConsignee = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvPrice = null;
        target.mCbReadAndAccept = null;

        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewInfo.setOnClickListener(null);
        viewInfo = null;
        viewLicense.setOnClickListener(null);
        viewLicense = null;
    }
}
