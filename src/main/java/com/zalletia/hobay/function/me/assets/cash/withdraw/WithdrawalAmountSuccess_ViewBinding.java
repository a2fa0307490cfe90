/*
 * Binds WithdrawalAmountSuccess's result label and wires the confirm button to its no-argument
 * onViewClicked through a debouncing listener. unbind clears the label field, detaches the
 * listener and throws if it is called a second time.
 */
package com.zalletia.hobay.function.me.assets.cash.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class WithdrawalAmountSuccess_ViewBinding implements Unbinder {
  private WithdrawalAmountSuccess target;

  private View viewConfirm;

  @UiThread
  public WithdrawalAmountSuccess_ViewBinding(final WithdrawalAmountSuccess target, View source) {
    this.target = target;

    View view;
    target.mTvNameMoney = Utils.findRequiredViewAsType(source, R.id.tv_name_money, "field 'mTvNameMoney'", TextView.class);
    // The button is found only for its click handler and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalAmountSuccess target = this.target;
    // target is nulled on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNameMoney = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
