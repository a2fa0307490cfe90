/*
 * Binds MePartnerFragment's tip text and recycler from a given root view and sends debounced tip
 * clicks to onViewClicked. unbind releases both the view references and the click listener.
 */
package com.zalletia.hobay.function.me.partner.mepartner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class MePartnerFragment_ViewBinding implements Unbinder {
  private MePartnerFragment target;

  private View tipsView;

  @UiThread
  public MePartnerFragment_ViewBinding(MePartnerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_tips is missing from the layout, and the message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'mTvTips' and method 'onViewClicked'");
    target.mTvTips = Utils.castView(view, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    tipsView = view;
    // The debouncing listener drops repeated taps that arrive close together before onViewClicked
    // is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MePartnerFragment target = this.target;
    // A second unbind throws, because target has already been set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mRecycler = null;

    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
