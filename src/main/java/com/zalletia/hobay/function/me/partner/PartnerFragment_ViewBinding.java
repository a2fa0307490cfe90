/*
 * Connects PartnerFragment's normal and city views to its single onViewClicked handler, which
 * branches on the view id, and detaches both listeners on unbind. The two view references are kept
 * only so that unbind can remove the listeners, and unbind is allowed once.
 */
package com.zalletia.hobay.function.me.partner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PartnerFragment_ViewBinding implements Unbinder {
  private PartnerFragment target;

  private View viewNormal;

  private View viewCity;

  @UiThread
  public PartnerFragment_ViewBinding(final PartnerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.normal, "method 'onViewClicked'");
    viewNormal = view;
    // DebouncingOnClickListener forwards to onViewClicked and filters out repeated clicks that
    // come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "method 'onViewClicked'");
    viewCity = view;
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
    // Calling unbind twice throws. Setting the listeners to null means the views no longer hold a
    // reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewNormal.setOnClickListener(null);
    viewNormal = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
  }
}
