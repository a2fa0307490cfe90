/*
 * Binds SaleRefundDetailActivity's views: the constructor finds tv_center into mTvCenter and
 * attaches a debouncing click listener on iv_back that calls onViewClicked. It fails at once if
 * either view is missing from the layout. unbind clears these references and the listener, and it
 * can run only once.
 */
package com.zalletia.hobay.function.me.refund.entity.sales;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SaleRefundDetailActivity_ViewBinding implements Unbinder {
  private SaleRefundDetailActivity target;

  private View viewIvBack;

  @UiThread
  public SaleRefundDetailActivity_ViewBinding(SaleRefundDetailActivity target) {
    // The one-argument form uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleRefundDetailActivity_ViewBinding(final SaleRefundDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    SaleRefundDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenter = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
