/*
 * Connects DebtSuccessFragment to its inflated layout. The constructor looks up the title,
 * description and complete button by id and stores them in the fragment's fields, then routes
 * button taps through a debouncing listener to onViewClicked. unbind reverses this and may run
 * only once per binding; a second call throws IllegalStateException.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class DebtSuccessFragment_ViewBinding implements Unbinder {
  private DebtSuccessFragment target;

  private View completeView;

  @UiThread
  public DebtSuccessFragment_ViewBinding(final DebtSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    // The button is kept in completeView as well as in the typed field, so unbind can still detach
    // its listener after the fragment's field has been cleared.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
    target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    completeView = view;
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
    DebtSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDes = null;
    target.mBtnComplete = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
