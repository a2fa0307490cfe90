/*
 * Binds the property fragment's row container and scroll view by id, and routes its next button to
 * onViewClicked through a debouncing listener. unbind clears those two fields, removes the
 * button's listener and drops the target. A second call throws IllegalStateException because
 * target is already null.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class DebtBigApplyInfoAddMoneyFragment_ViewBinding implements Unbinder {
  private DebtBigApplyInfoAddMoneyFragment target;

  private View nextView;

  @UiThread
  public DebtBigApplyInfoAddMoneyFragment_ViewBinding(
      final DebtBigApplyInfoAddMoneyFragment target, View source) {
    this.target = target;

    View view;
    // Both ids must exist in the fragment's layout, or the required lookup fails while binding.
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_debt_info_money_add_container, "field 'mLlContainer'", LinearLayout.class);
    target.mSvContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mSvContainer'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_debt_info_add_money_next, "method 'onViewClicked'");
    nextView = view;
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
    DebtBigApplyInfoAddMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;
    target.mSvContainer = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
