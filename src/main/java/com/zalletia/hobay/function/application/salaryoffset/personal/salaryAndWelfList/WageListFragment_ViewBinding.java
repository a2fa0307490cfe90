/*
 * Binds the fragment's RecyclerView field from the inflated view and clears it again on unbind.
 * The constructor fails if rv_add_card_list is missing or is not a RecyclerView. A second unbind
 * throws IllegalStateException, because the first one nulls target.
 */
package com.zalletia.hobay.function.application.salaryoffset.personal.salaryAndWelfList;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class WageListFragment_ViewBinding implements Unbinder {
  private WageListFragment target;

  @UiThread
  public WageListFragment_ViewBinding(WageListFragment target, View source) {
    this.target = target;

    target.mRvAddCardList = Utils.findRequiredViewAsType(source, R.id.rv_add_card_list, "field 'mRvAddCardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAddCardList = null;
  }
}
