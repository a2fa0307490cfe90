/*
 * Connects ProductSpecificationFragment's attribute name field, the three attribute lists, the
 * scroll view, the dividers, the focusable root and the add and next buttons, and sends clicks on
 * the next, add-attribute and add-value buttons through debouncing listeners to onViewClicked.
 */
package com.zalletia.hobay.function.publishproduct.product.specification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

/**
 * Binds by resource id, and each required lookup throws at once when the id is missing from the
 * layout or has another view type. The quoted description names the field or method in that error.
 */
public class ProductSpecificationFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind clears it. A null target means the bindings are already cleared, so a second
   * unbind throws instead of clearing twice.
   */
  private ProductSpecificationFragment target;

  /**
   * The three clickable views are kept here as well, so unbind can remove their listeners.
   * iv_first_add has no field on the fragment to reach it through.
   */
  private View viewBtnNext;

  private View viewBtnAddSalesAttributes;

  private View viewIvFirstAdd;

  @UiThread
  public ProductSpecificationFragment_ViewBinding(final ProductSpecificationFragment target, View source) {
    this.target = target;

    View view;
    // btn_next is bound both as a field and as a click source, so it is looked up once and reused
    // for both.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    // ButterKnife's debouncing listener drops a click that comes before the previous one has been
    // reset on the main thread. A fast double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click sources call the same onViewClicked with the clicked view, so the
        // fragment must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mEtFirst = Utils.findRequiredViewAsType(source, R.id.et_first_attributes, "field 'mEtFirst'", EditText.class);
    target.mRvFirstAttributes = Utils.findRequiredViewAsType(source, R.id.rv_first_attributes, "field 'mRvFirstAttributes'", RecyclerView.class);
    target.mRvSecondAttributes = Utils.findRequiredViewAsType(source, R.id.rv_second_attributes, "field 'mRvSecondAttributes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_sales_attributes, "field 'mBtnAddSalesAttributes' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so the layout may use any view type for this button.
    target.mBtnAddSalesAttributes = view;
    viewBtnAddSalesAttributes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvThirdAttributes = Utils.findRequiredViewAsType(source, R.id.rv_third_attributes, "field 'mRvThirdAttributes'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line_b, "field 'mLine'");
    target.mRootLayout = Utils.findRequiredView(source, R.id.v_c, "field 'mRootLayout'");
    target.mView1 = Utils.findRequiredView(source, R.id.v_a, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.v_b, "field 'mView2'");
    // Bound only for its click, so the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_first_add, "method 'onViewClicked'");
    viewIvFirstAdd = view;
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
    ProductSpecificationFragment target = this.target;
    // Copies target and nulls it first, so the method works from the local copy while the instance
    // already counts as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. Afterwards the fragment no longer
    // references the views, and reading these fields gives null.
    target.mBtnNext = null;
    target.mEtFirst = null;
    target.mRvFirstAttributes = null;
    target.mRvSecondAttributes = null;
    target.mBtnAddSalesAttributes = null;
    target.mRvThirdAttributes = null;
    target.mScrollView = null;
    target.mLine = null;
    target.mRootLayout = null;
    target.mView1 = null;
    target.mView2 = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners, which capture target.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnAddSalesAttributes.setOnClickListener(null);
    viewBtnAddSalesAttributes = null;
    viewIvFirstAdd.setOnClickListener(null);
    viewIvFirstAdd = null;
  }
}
