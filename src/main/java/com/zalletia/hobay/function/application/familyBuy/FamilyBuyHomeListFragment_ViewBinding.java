/*
 * Binds the list fragment's RecyclerView from the inflated layout and clears it on unbind. The
 * constructor runs on the UI thread once the layout exists, and unbind may run only once.
 */
package com.zalletia.hobay.function.application.familyBuy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class FamilyBuyHomeListFragment_ViewBinding implements Unbinder {
  private FamilyBuyHomeListFragment target;

  @UiThread
  public FamilyBuyHomeListFragment_ViewBinding(FamilyBuyHomeListFragment target, View source) {
    this.target = target;

    target.mRvFamilyList = Utils.findRequiredViewAsType(source, R.id.rv_family_list, "field 'mRvFamilyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyBuyHomeListFragment target = this.target;
    // A second unbind finds target already null and throws, so a repeated teardown fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFamilyList = null;
  }
}
