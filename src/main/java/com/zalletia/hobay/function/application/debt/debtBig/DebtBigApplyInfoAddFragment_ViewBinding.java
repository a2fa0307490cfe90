/*
 * Binds the debtee fragment's row container and scroll view by id, and sends taps on its next
 * button to onViewClicked through a debouncing listener. The button view is kept so unbind can
 * remove that listener. unbind also nulls the two bound fields and the target, and it throws if it
 * runs a second time.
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

public class DebtBigApplyInfoAddFragment_ViewBinding implements Unbinder {
  private DebtBigApplyInfoAddFragment target;

  private View nextView;

  @UiThread
  public DebtBigApplyInfoAddFragment_ViewBinding(final DebtBigApplyInfoAddFragment target,
      View source) {
    this.target = target;

    View view;
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_debt_info_add_container, "field 'll_container'", LinearLayout.class);
    target.mSvContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mSvContainer'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_debt_info_add_next, "method 'onViewClicked'");
    nextView = view;
    // A debounced tap reaches onViewClicked, which hides the keyboard and then collects and
    // submits the rows.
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
    DebtBigApplyInfoAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.mSvContainer = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
