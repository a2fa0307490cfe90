/*
 * Attaches the rejoin button's click to ApplyFailFragment.onViewClicked and detaches it on unbind.
 * The fragment has no view fields, so this button is the only view kept, and only so its listener
 * can be removed.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ApplyFailFragment_ViewBinding implements Unbinder {
  private ApplyFailFragment target;

  private View rejoinBooksView;

  @UiThread
  public ApplyFailFragment_ViewBinding(final ApplyFailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_rejoin_books, "method 'onViewClicked'");
    rejoinBooksView = view;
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
    ApplyFailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener removes the button's reference to the fragment.
    rejoinBooksView.setOnClickListener(null);
    rejoinBooksView = null;
  }
}
