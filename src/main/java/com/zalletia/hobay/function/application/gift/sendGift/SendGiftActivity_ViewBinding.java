/*
 * Fills SendGiftActivity's annotated view fields from a root view and wires its two click targets
 * to onViewClicked through debouncing listeners. unbind reverses all of it. The two clickable
 * views are kept only so their listeners can be removed later.
 */
package com.zalletia.hobay.function.application.gift.sendGift;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SendGiftActivity_ViewBinding implements Unbinder {
  private SendGiftActivity target;

  private View closeView;

  private View recordsView;

  @UiThread
  public SendGiftActivity_ViewBinding(SendGiftActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGiftActivity_ViewBinding(final SendGiftActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws an exception that
    // names the field.
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mViewSuccess = Utils.findRequiredView(source, R.id.include_success, "field 'mViewSuccess'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    closeView = view;
    // The debouncing listener drops a repeat click that comes too soon, before the activity's own
    // rapid-click guard is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_records, "method 'onViewClicked'");
    recordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenter = null;
    target.mFlContainer = null;
    target.mViewSuccess = null;
    target.mTvTitle = null;
    target.mTvDes = null;

    // The anonymous listeners hold the activity, so they are removed along with the stored views.
    closeView.setOnClickListener(null);
    closeView = null;
    recordsView.setOnClickListener(null);
    recordsView = null;
  }
}
