/*
 * Binds WithdrawalAmountFragment's three input fields and balance label, and wires the withdraw
 * button to the fragment's no-argument onViewClicked through a debouncing listener. The button is
 * kept only so that unbind can detach its listener. unbind nulls the fragment's fields and throws
 * if it is called twice.
 */
package com.zalletia.hobay.function.me.assets.cash.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class WithdrawalAmountFragment_ViewBinding implements Unbinder {
  private WithdrawalAmountFragment target;

  private View viewWithdraw;

  @UiThread
  public WithdrawalAmountFragment_ViewBinding(final WithdrawalAmountFragment target, View source) {
    this.target = target;

    View view;
    target.mEtWechatAccount = Utils.findRequiredViewAsType(source, R.id.et_wechat_account, "field 'mEtWechatAccount'", EditText.class);
    target.mEtWechatName = Utils.findRequiredViewAsType(source, R.id.et_wechat_name, "field 'mEtWechatName'", EditText.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // The button has no field on the fragment; this binding is its only holder.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no View argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalAmountFragment target = this.target;
    // After the first unbind target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWechatAccount = null;
    target.mEtWechatName = null;
    target.mEtMoney = null;
    target.mTvBalance = null;

    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
  }
}
