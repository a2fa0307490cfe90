/*
 * Binds CashFragment's two text fields and wires the recharge and withdraw buttons to
 * onViewClicked(View) through debouncing listeners. The button views are kept in private fields
 * only so that unbind can detach their listeners. unbind clears the fragment's fields and throws
 * if it is called a second time.
 */
package com.zalletia.hobay.function.me.assets.cash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class CashFragment_ViewBinding implements Unbinder {
  private CashFragment target;

  private View viewRechargeCash;

  private View viewWithdrawCash;

  @UiThread
  public CashFragment_ViewBinding(final CashFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the layout lacks this id or the view is not a TextView.
    target.mTvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'mTvServiceCharge'", TextView.class);
    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    // The buttons have no field on the fragment, so only this binding holds them.
    view = Utils.findRequiredView(source, R.id.tv_recharge_cash, "method 'onViewClicked'");
    viewRechargeCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_cash, "method 'onViewClicked'");
    viewWithdrawCash = view;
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
    CashFragment target = this.target;
    // target becomes null after the first unbind, so repeating the call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvServiceCharge = null;
    target.mTvWithdraw = null;

    // Removing the listeners drops the references to the fragment that the anonymous listener
    // classes hold.
    viewRechargeCash.setOnClickListener(null);
    viewRechargeCash = null;
    viewWithdrawCash.setOnClickListener(null);
    viewWithdrawCash = null;
  }
}
