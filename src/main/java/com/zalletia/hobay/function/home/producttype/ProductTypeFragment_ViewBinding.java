/*
 * Finds the fragment's two recycler views by id in the inflated view and sets them to null on
 * unbind. Lookup fails if either view is missing or of the wrong type.
 */
package com.zalletia.hobay.function.home.producttype;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ProductTypeFragment_ViewBinding implements Unbinder {
  private ProductTypeFragment target;

  @UiThread
  public ProductTypeFragment_ViewBinding(ProductTypeFragment target, View source) {
    this.target = target;

    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.mRvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'mRvShow'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductTypeFragment target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvType = null;
    target.mRvShow = null;
  }
}
