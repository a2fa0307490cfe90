/*
 * Connects SelectDialog's annotated view fields to the views in its layout and routes both button
 * clicks to onViewClicked. The one-argument constructor looks up views from the window's decor
 * view, so it only works after the content view has been set. unbind reverses every assignment and
 * can be called only once.
 */
package com.zalletia.hobay.dialog.select;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SelectDialog_ViewBinding implements Unbinder {
  private SelectDialog target;

  private View viewBtnLeft;

  private View viewBtnRight;

  @UiThread
  public SelectDialog_ViewBinding(SelectDialog target) {
    // Lookups start from the decor view, so each required id must already be in the inflated
    // layout, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDialog_ViewBinding(final SelectDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    // The same view is kept both as the typed field and in viewBtnLeft, so unbind can still detach
    // its listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", TextView.class);
    viewBtnLeft = view;
    // The debouncing listener filters repeated taps before onViewClicked is reached;
    // SelectDialog's RapidClickGuard check is applied on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", TextView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLine = Utils.findRequiredView(source, R.id.line_bottom, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDialog target = this.target;
    // Because target is cleared on the first unbind, a second call throws instead of working on
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSubtitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mLine = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // dialog.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
