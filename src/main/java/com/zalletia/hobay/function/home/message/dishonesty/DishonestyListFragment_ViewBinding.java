/*
 * Connects DishonestyListFragment's mRecycler field to the RecyclerView with id recycler in the
 * given root view, and clears that field in unbind.
 */
package com.zalletia.hobay.function.home.message.dishonesty;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class DishonestyListFragment_ViewBinding implements Unbinder {
  private DishonestyListFragment fragment;

  @UiThread
  public DishonestyListFragment_ViewBinding(DishonestyListFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DishonestyListFragment fragment = this.fragment;
    // The fragment reference is cleared first, so calling unbind a second time throws here.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mRecycler = null;
  }
}
