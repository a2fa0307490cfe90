/*
 * Binds the recycler view of a ComplaintsListFragment to its layout and clears it again;
 * findRequiredViewAsType fails if the view is missing or has another type.
 */
package com.zalletia.hobay.function.home.complaints;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ComplaintsListFragment_ViewBinding implements Unbinder {
  private ComplaintsListFragment target;

  @UiThread
  public ComplaintsListFragment_ViewBinding(ComplaintsListFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintsListFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
