/*
 * Connects ChooseDebtFragment to its layout. The constructor finds the two TextViews by id, stores
 * them in the fragment's fields and routes their clicks to onViewClicked, and unbind reverses all
 * of it. The binding holds the fragment and the views only between construction and unbind.
 */
package com.zalletia.hobay.function.application.debt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ChooseDebtFragment_ViewBinding implements Unbinder {
  private ChooseDebtFragment target;

  private View viewTvDebtSmall;

  private View viewTvDebtBig;

  @UiThread
  public ChooseDebtFragment_ViewBinding(final ChooseDebtFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so the layout
    // must contain both tv_debt_small and tv_debt_big.
    view = Utils.findRequiredView(source, R.id.tv_debt_small, "field 'mTvDebtSmall' and method 'onViewClicked'");
    target.mTvDebtSmall = Utils.castView(view, R.id.tv_debt_small, "field 'mTvDebtSmall'", TextView.class);
    viewTvDebtSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_debt_big, "field 'mTvDebtBig' and method 'onViewClicked'");
    target.mTvDebtBig = Utils.castView(view, R.id.tv_debt_big, "field 'mTvDebtBig'", TextView.class);
    viewTvDebtBig = view;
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
    ChooseDebtFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDebtSmall = null;
    target.mTvDebtBig = null;

    // The listeners are removed so that the views no longer hold the fragment through the
    // anonymous listeners.
    viewTvDebtSmall.setOnClickListener(null);
    viewTvDebtSmall = null;
    viewTvDebtBig.setOnClickListener(null);
    viewTvDebtBig = null;
  }
}
