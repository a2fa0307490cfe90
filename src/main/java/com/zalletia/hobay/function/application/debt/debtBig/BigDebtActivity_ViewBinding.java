/*
 * Binds BigDebtActivity's annotated view fields by id and routes clicks on the back arrow and the
 * close button to its onViewClicked. unbind undoes all of this. Every view is looked up under a
 * source root and must be present there. The two click views are kept in fields so their listeners
 * can be removed later.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class BigDebtActivity_ViewBinding implements Unbinder {
  private BigDebtActivity target;

  private View backView;

  private View closeView;

  @UiThread
  public BigDebtActivity_ViewBinding(BigDebtActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigDebtActivity_ViewBinding(final BigDebtActivity target, View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredView(source, R.id.head, "field 'head'");
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mViewSuccess = Utils.findRequiredView(source, R.id.include_success, "field 'mViewSuccess'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing wrapper filters repeated clicks before onViewClicked runs, in addition to the
    // activity's own rapid-click guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    closeView = view;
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
    BigDebtActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail with this
    // exception instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.mTvCenter = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.mFlContainer = null;
    target.mViewSuccess = null;

    // The listeners are removed before the kept views are dropped, so the buttons no longer call
    // into the target.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
