/*
 * Connects DeliveryFragment's mRecycler field to the RecyclerView with id recycler inside the
 * given root view, and clears that field again in unbind.
 */
package com.zalletia.hobay.function.home.message.delivery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class DeliveryFragment_ViewBinding implements Unbinder {
  private DeliveryFragment fragment;

  @UiThread
  public DeliveryFragment_ViewBinding(DeliveryFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryFragment fragment = this.fragment;
    // Because the fragment reference is nulled first, a second unbind call fails here instead of
    // clearing the fields twice.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mRecycler = null;
  }
}
