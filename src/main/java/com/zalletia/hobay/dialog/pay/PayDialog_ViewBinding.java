/*
 * Connects PayDialog's annotated fields to the views of its inflated layout and routes taps on the
 * delete icon to onViewClicked. PayDialog.onCreate builds it through ButterKnife.bind(this) after
 * setContentView, so the lookups find the layout's views. unbind later releases those views and
 * the click listener, and it may be called only once.
 */
package com.zalletia.hobay.dialog.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.PayPasswordEditText;

public class PayDialog_ViewBinding implements Unbinder {
    private PayDialog target;

    private View deleteview;

    @UiThread
    public PayDialog_ViewBinding(PayDialog target) {
        // A dialog's views live under its window decor view, so that view is the search root for
        // every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayDialog_ViewBinding(final PayDialog target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view;
        // Throws if the id is missing from the layout; the description string names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        // Kept so unbind can detach the listener from the same view.
        this.deleteview = view;
        // The debouncing listener drops further taps until its re-enable post runs on the main
        // thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
        target.mPpet = Utils.findRequiredViewAsType(source, R.id.ppet, "field 'mPpet'", PayPasswordEditText.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvCbpServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_cbp_service_charge, "field 'mTvCbpServiceCharge'", TextView.class);
        target.mTvRmbServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_rmb_service_charge, "field 'mTvRmbServiceCharge'", TextView.class);
        target.mTvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'mTvGift'", TextView.class);
        target.mRvCenter = Utils.findRequiredViewAsType(source, R.id.rv_center, "field 'mRvCenter'", RelativeLayout.class);
        target.mLlServiceCharge = Utils.findRequiredViewAsType(source, R.id.ll_service_charge, "field 'mLlServiceCharge'", LinearLayout.class);
        target.mRmbServiceCharge = Utils.findRequiredViewAsType(source, R.id.rmb_service_charge, "field 'mRmbServiceCharge'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PayDialog target = this.target;
        // A second unbind fails loudly instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the dialog from holding on to its view tree after unbinding.
        target.mTvTitle = null;
        target.mIvDelete = null;
        target.mPpet = null;
        target.mTvPrice = null;
        target.mTvCbpServiceCharge = null;
        target.mTvRmbServiceCharge = null;
        target.mTvGift = null;
        target.mRvCenter = null;
        target.mLlServiceCharge = null;
        target.mRmbServiceCharge = null;

        deleteview.setOnClickListener((View.OnClickListener) null);
        deleteview = null;

    }
}
