/*
 * Wires the intro fragment's apply button to its onViewClicked through a debouncing listener, and
 * removes that listener on unbind. No fields of the fragment are bound, so unbind only clears the
 * button's listener and the target reference.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class DebtBigApplyFragment_ViewBinding implements Unbinder {
  private DebtBigApplyFragment target;

  private View applyView;

  @UiThread
  public DebtBigApplyFragment_ViewBinding(final DebtBigApplyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_immediately_apply, "method 'onViewClicked'");
    applyView = view;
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
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    applyView.setOnClickListener(null);
    applyView = null;
  }
}
