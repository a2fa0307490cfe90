/*
 * Assigns UnactivateFrag's RecyclerView and RefreshView from a root view by id, and nulls both on
 * unbind.
 */
package com.zalletia.hobay.function.client;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class UnactivateFrag_ViewBinding implements Unbinder {
  private UnactivateFrag target;

  @UiThread
  public UnactivateFrag_ViewBinding(UnactivateFrag target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the view type differs, and the error
    // message names the field.
    target.mRcyActivate = Utils.findRequiredViewAsType(source, R.id.rcy_activate, "field 'mRcyActivate'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", RefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnactivateFrag target = this.target;
    // target is nulled by the first unbind, so any later call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyActivate = null;
    target.mRefresh = null;
  }
}
