/*
 * Binds TransferSuccessFragment's name and price TextViews under the given root view and connects
 * the button's clicks to its no-argument onViewClicked(). unbind() clears those fields and the
 * listener, and it may be called only once.
 */
package com.zalletia.hobay.function.pay.qrPay.payToOther;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class TransferSuccessFragment_ViewBinding implements Unbinder {
  private TransferSuccessFragment target;

  private View viewButton;

  @UiThread
  public TransferSuccessFragment_ViewBinding(final TransferSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The button has no field on the fragment. It is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment's handler takes no view, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferSuccessFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mTvName = null;

    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
