/*
 * Connects SmallDebtActivity to its views. The constructor looks up the title, container and
 * success view by id, and sends back and complete taps through debouncing listeners to the
 * activity's onViewClicked(View). unbind clears the fields and detaches both listeners; a second
 * call throws IllegalStateException.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SmallDebtActivity_ViewBinding implements Unbinder {
  private SmallDebtActivity target;

  private View backView;

  private View completeView;

  @UiThread
  public SmallDebtActivity_ViewBinding(SmallDebtActivity target) {
    // Binding from the window's decor view lets the lookups reach every view in the activity,
    // including the included success layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallDebtActivity_ViewBinding(final SmallDebtActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    // Kept as a plain View because the success layout is only shown or hidden and needs no cast.
    target.mViewSuccess = Utils.findRequiredView(source, R.id.include_success, "field 'mViewSuccess'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both buttons share one handler, which tells them apart by the id of the tapped view.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    completeView = view;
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
    SmallDebtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenter = null;
    target.mFlContainer = null;
    target.mViewSuccess = null;

    backView.setOnClickListener(null);
    backView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
