/*
 * Hooks the three option views of CancelDialog's layout to its onViewClicked(View) and removes
 * those hooks in unbind. The dialog has no bound fields, so unbind only clears target and the
 * three kept views. A second unbind throws.
 */
package com.zalletia.hobay.function.application.act.info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class CancelDialog_ViewBinding implements Unbinder {
  private CancelDialog target;

  private View viewFirst;

  private View viewSecond;

  private View viewThree;

  @UiThread
  public CancelDialog_ViewBinding(CancelDialog target) {
    // The root is the decor view, so the dialog's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelDialog_ViewBinding(final CancelDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming onViewClicked if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_first, "method 'onViewClicked'");
    viewFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed so the dialog can branch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second, "method 'onViewClicked'");
    viewSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "method 'onViewClicked'");
    viewThree = view;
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
    // No local copy of target is needed here because no fields on it are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewFirst.setOnClickListener(null);
    viewFirst = null;
    viewSecond.setOnClickListener(null);
    viewSecond = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
  }
}
