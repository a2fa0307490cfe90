/*
 * Connects ProductDetailFragment's picture list and its two buttons to the fragment. Both buttons
 * send clicks through debouncing listeners to onViewClicked, and unbind undoes everything but
 * throws if called a second time.
 */
package com.zalletia.hobay.function.publishproduct.product.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  private ProductDetailFragment target;

  /**
   * Kept only so unbind can remove the listeners, since the fragment has no fields for these
   * buttons.
   */
  private View viewBtnAddPic;

  private View viewBtnComplete;

  @UiThread
  public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if rv_add_pic is missing or is not a RecyclerView.
    target.mRvAddPic = Utils.findRequiredViewAsType(source, R.id.rv_add_pic, "field 'mRvAddPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_pic, "method 'onViewClicked'");
    viewBtnAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share onViewClicked, which tells them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAddPic = null;
    // Removing the listeners stops the buttons from keeping the fragment reachable through the
    // captured target.
    viewBtnAddPic.setOnClickListener(null);
    viewBtnAddPic = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
