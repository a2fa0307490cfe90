/*
 * Binds the two RecyclerViews of PublishProductTypeFragment from the inflated view and clears them
 * again on unbind. A missing or wrongly typed view fails in the constructor through
 * findRequiredViewAsType.
 */
package com.zalletia.hobay.function.publishproduct.producttype;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PublishProductTypeFragment_ViewBinding implements Unbinder {
  private PublishProductTypeFragment target;

  @UiThread
  public PublishProductTypeFragment_ViewBinding(PublishProductTypeFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'mRvShow'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishProductTypeFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRvShow = null;
  }
}
