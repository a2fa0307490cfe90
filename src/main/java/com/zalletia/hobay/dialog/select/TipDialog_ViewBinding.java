/*
 * Binds TipDialog's title, subtitle and confirm button views, and routes confirm clicks to
 * onViewClicked, which takes no argument, so the clicked view is not passed on. The one-argument
 * constructor searches the window's decor view, so the layout must already be set. unbind clears
 * the fields and the listener, and it throws if called twice.
 */
package com.zalletia.hobay.dialog.select;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class TipDialog_ViewBinding implements Unbinder {
  private TipDialog target;

  private View viewBtnConfirm;

  @UiThread
  public TipDialog_ViewBinding(TipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipDialog_ViewBinding(final TipDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubtitle'", TextView.class);
    // The message names both the field and the method, so a missing id reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewBtnConfirm = view;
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
    TipDialog target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSubtitle = null;
    target.mBtnConfirm = null;

    // Removing the listener releases the button's reference to the dialog.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
