/*
 * Butter Knife view binding: the constructor fills the fragment's mRecycler from the inflated
 * layout, and unbind clears it.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class BarterCategoryFragment_ViewBinding implements Unbinder {
  private BarterCategoryFragment target;

  @UiThread
  public BarterCategoryFragment_ViewBinding(BarterCategoryFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarterCategoryFragment target = this.target;
    // A second unbind throws because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
