/*
 * Binds ActTypeDialog's list view and its confirm button to views under a root. unbind clears the
 * list field and detaches the confirm listener, and a second unbind throws.
 */
package com.zalletia.hobay.function.application.act.info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ActTypeDialog_ViewBinding implements Unbinder {
  private ActTypeDialog target;

  private View viewConfirm;

  @UiThread
  public ActTypeDialog_ViewBinding(ActTypeDialog target) {
    // The root is the window's decor view, so the dialog's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActTypeDialog_ViewBinding(final ActTypeDialog target, View source) {
    this.target = target;

    View view;
    target.mRvSelectCity = Utils.findRequiredViewAsType(source, R.id.rv_select_city, "field 'mRvSelectCity'", RecyclerView.class);
    // Confirm is not a field of the dialog, so its view is held in viewConfirm for unbind.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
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
    ActTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSelectCity = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
