/*
 * Binds the views and click handlers for BarterApplyDetailActivity with ButterKnife. The
 * constructor looks up the title text and the list, then wires the back, refuse and agree views to
 * onViewClicked through debouncing listeners. It keeps those three views so that unbind can remove
 * their listeners and clear every reference.
 */
package com.zalletia.hobay.function.handelsdelegation.info.applyDetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class BarterApplyDetailActivity_ViewBinding implements Unbinder {
  private BarterApplyDetailActivity target;

  private View viewBack;

  private View viewRefuse;

  private View viewAgree;

  @UiThread
  public BarterApplyDetailActivity_ViewBinding(BarterApplyDetailActivity target) {
    // With no view given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarterApplyDetailActivity_ViewBinding(final BarterApplyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The find-required calls use the description strings to name the field or method in their
    // error when a view is absent from the layout.
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Each clicked view is kept in a field only so unbind can detach its listener later.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onViewClicked'");
    viewRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    viewAgree = view;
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
    BarterApplyDetailActivity target = this.target;
    // A second unbind call fails fast, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenter = null;
    target.mRvList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
