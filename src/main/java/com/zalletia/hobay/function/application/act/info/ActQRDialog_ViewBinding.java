/*
 * Wires ActQRDialog's three view fields and its share button to the views under a root, and
 * unwires them in unbind. The share tap goes to the dialog's no-argument onViewClicked. A second
 * unbind throws.
 */
package com.zalletia.hobay.function.application.act.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ActQRDialog_ViewBinding implements Unbinder {
  private ActQRDialog target;

  private View viewShareClick;

  @UiThread
  public ActQRDialog_ViewBinding(ActQRDialog target) {
    // Uses the window's decor view as the root, so the dialog's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActQRDialog_ViewBinding(final ActQRDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    // The share view is looked up only for its click and is not stored on the dialog, so it is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.share_click, "method 'onViewClicked'");
    viewShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on, because the dialog's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled.
    ActQRDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvQr = null;
    target.mLl = null;

    viewShareClick.setOnClickListener(null);
    viewShareClick = null;
  }
}
