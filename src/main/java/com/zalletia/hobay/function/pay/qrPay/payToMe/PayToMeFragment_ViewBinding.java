/*
 * Binds PayToMeFragment's image and save views from its inflated layout and routes clicks on the
 * save and order-list views to onViewClicked. unbind reverses all of it.
 */
package com.zalletia.hobay.function.pay.qrPay.payToMe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PayToMeFragment_ViewBinding implements Unbinder {
    private PayToMeFragment target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View viewSavePic;
    private View viewOrderList;

    @UiThread
    public PayToMeFragment_ViewBinding(final PayToMeFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is absent, and the quoted description names the
        // field or method in the message.
        target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_save_pic, "field 'mTvSavePic' and method 'onViewClicked'");
        target.mTvSavePic = Utils.castView(view, R.id.tv_save_pic, "field 'mTvSavePic'", TextView.class);
        viewSavePic = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, on top of the rapid-click guard in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_list, "method 'onViewClicked'");
        viewOrderList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PayToMeFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvQr = null;
        target.mTvSavePic = null;

        // Removing the listeners stops the views from holding a reference back to the fragment.
        viewSavePic.setOnClickListener(null);
        viewSavePic = null;
        viewOrderList.setOnClickListener(null);
        viewOrderList = null;
    }
}
