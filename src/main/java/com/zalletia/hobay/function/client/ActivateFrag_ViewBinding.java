/*
 * Connects ActivateFrag's annotated fields to views found by id under a given root, and nulls them
 * again on unbind.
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

public class ActivateFrag_ViewBinding implements Unbinder {
  private ActivateFrag target;

  @UiThread
  public ActivateFrag_ViewBinding(ActivateFrag target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view has another type, and the field name
    // goes into the error message.
    target.mRcyActivate = Utils.findRequiredViewAsType(source, R.id.rcy_activate, "field 'mRcyActivate'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", RefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivateFrag target = this.target;
    // The first unbind nulls target, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyActivate = null;
    target.mRefresh = null;
  }
}
