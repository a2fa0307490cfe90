/*
 * Assigns AllClientFrag's bound RecyclerView and RefreshView from a root view, and nulls them on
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

public class AllClientFrag_ViewBinding implements Unbinder {
  private AllClientFrag target;

  @UiThread
  public AllClientFrag_ViewBinding(AllClientFrag target, View source) {
    this.target = target;

    // If either id is missing or has a different view type, this throws with the field name in the
    // message.
    target.mRcyAllClient = Utils.findRequiredViewAsType(source, R.id.rcy_all_client, "field 'mRcyAllClient'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", RefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllClientFrag target = this.target;
    // Guards against double unbinding: target is null after the first call, so a repeat throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyAllClient = null;
    target.mRefresh = null;
  }
}
