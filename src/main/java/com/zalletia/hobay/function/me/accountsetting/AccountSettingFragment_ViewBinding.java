/*
 * Connects AccountSettingFragment to its inflated layout and disconnects it again. The constructor
 * fills the avatar, name and company fields and routes clicks on eight menu views to
 * onViewClicked. Each menu view is kept in its own field so unbind can detach its listener. The
 * order of lookups does not matter, but every id must exist in the layout or binding fails at
 * once. unbind may run only once per binding; a second call throws.
 */
package com.zalletia.hobay.function.me.accountsetting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountSettingFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that null value is the guard against clearing twice.
     */
    private AccountSettingFragment target;

    private View viewPersonal;

    private View viewShopManage;

    private View viewAccountSafety;

    private View viewShippingAddress;

    private View viewAboutWe;

    private View viewFeedback;

    private View viewExit;

    private View viewInvoiceInfo;

    @UiThread
    public AccountSettingFragment_ViewBinding(final AccountSettingFragment target, View source) {
        this.target = target;

        View view;
        // The avatar must be a CircleImageView in the layout; a different type makes the lookup
        // fail and names mIvPic in the error.
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
        // The whole personal-info block is the click target, not only the avatar.
        view = Utils.findRequiredView(source, R.id.cl_p, "method 'onViewClicked'");
        viewPersonal = view;
        // Each debouncing listener drops repeated clicks until the main thread re-enables it, and
        // onViewClicked adds its own rapid-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_manage, "method 'onViewClicked'");
        viewShopManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_safety, "method 'onViewClicked'");
        viewAccountSafety = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shipping_address, "method 'onViewClicked'");
        viewShippingAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_we, "method 'onViewClicked'");
        viewAboutWe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
        viewExit = view;
        // The exit button goes through the same handler as the other rows, so logout is also
        // subject to both click guards.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invoice_info, "method 'onViewClicked'");
        viewInvoiceInfo = view;
        // All eight listeners call the same method, which tells the rows apart by view id.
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
        // A local copy keeps the fragment reachable while its bound fields are set to null.
        AccountSettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first means a repeated unbind throws instead of touching views that
        // are already released.
        this.target = null;

        target.mIvPic = null;
        target.mTvName = null;
        target.mTvCompany = null;

        // Each listener is removed before its view field is cleared, so no view keeps a reference
        // to the fragment after unbinding.
        viewPersonal.setOnClickListener(null);
        viewPersonal = null;
        viewShopManage.setOnClickListener(null);
        viewShopManage = null;
        viewAccountSafety.setOnClickListener(null);
        viewAccountSafety = null;
        viewShippingAddress.setOnClickListener(null);
        viewShippingAddress = null;
        viewAboutWe.setOnClickListener(null);
        viewAboutWe = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewExit.setOnClickListener(null);
        viewExit = null;
        // The invoice row is released last, in the same way as the others.
        viewInvoiceInfo.setOnClickListener(null);
        viewInvoiceInfo = null;
    }
}
