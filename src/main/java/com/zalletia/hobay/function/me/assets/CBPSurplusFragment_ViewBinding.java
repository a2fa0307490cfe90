/*
 * Binds the views of CBPSurplusFragment from an inflated layout and routes clicks on three of them
 * to the fragment's single onViewClicked(View) handler through debouncing listeners. The
 * constructor fills the fragment's fields and keeps each clickable view in a private field, so
 * that unbind can later clear both the fields and the listeners. The two calls must run in that
 * order, and unbind may run only once. Each required lookup fails if the layout lacks the id, and
 * the description string names the field or method in that failure.
 */
package com.zalletia.hobay.function.me.assets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class CBPSurplusFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CBPSurplusFragment target;

  private View viewTvMoney;

  private View viewLlH;

  private View viewTvGet;

  @UiThread
  public CBPSurplusFragment_ViewBinding(final CBPSurplusFragment target, View source) {
    this.target = target;

    View view;
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTvCharge'", TextView.class);
    target.mTvCbpSecond = Utils.findRequiredViewAsType(source, R.id.tv_cbp_second, "field 'mTvCbpSecond'", TextView.class);
    target.mTvCbpThird = Utils.findRequiredViewAsType(source, R.id.tv_cbp_third, "field 'mTvCbpThird'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    // ll_h is both an injected field and a click target, so it is assigned to the fragment and
    // also kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_h, "field 'mLLH' and method 'onViewClicked'");
    target.mLLH = view;
    viewLlH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'mTvMoney' and method 'onViewClicked'");
    // The view already found is cast to TextView for the field, while the untyped reference is
    // kept for detaching the listener.
    target.mTvMoney = Utils.castView(view, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    viewTvMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvT = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'mTvT'", TextView.class);
    // tv_get has no field on the fragment, only a click handler, so this binding is the only
    // holder of the view.
    view = Utils.findRequiredView(source, R.id.tv_get, "method 'onViewClicked'");
    viewTvGet = view;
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
    CBPSurplusFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCharge = null;
    target.mTvCbpSecond = null;
    target.mTvCbpThird = null;
    target.mTvBalance = null;
    target.mLine = null;
    target.mLLH = null;
    target.mTvMoney = null;
    target.mTvT = null;

    // Listeners are detached so the views stop referencing the fragment through the anonymous
    // listener classes.
    viewLlH.setOnClickListener(null);
    viewLlH = null;
    viewTvMoney.setOnClickListener(null);
    viewTvMoney = null;
    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
  }
}
