/*
 * Binds CancelReasonDialog's reason field and its cancel and submit buttons to views under a root.
 * Both buttons go to the same onViewClicked(View), which branches on the view's id. unbind clears
 * the field, detaches both listeners and throws if run a second time.
 */
package com.zalletia.hobay.function.application.act.info;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class CancelReasonDialog_ViewBinding implements Unbinder {
  private CancelReasonDialog target;

  private View viewCancel;

  private View viewSubmit;

  @UiThread
  public CancelReasonDialog_ViewBinding(CancelReasonDialog target) {
    // The root is the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelReasonDialog_ViewBinding(final CancelReasonDialog target, View source) {
    this.target = target;

    View view;
    // Fails if et_reason is absent or is not an EditText.
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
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
    CancelReasonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtReason = null;

    // Listeners are removed through the kept views, so the buttons no longer respond to clicks
    // once unbound.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
