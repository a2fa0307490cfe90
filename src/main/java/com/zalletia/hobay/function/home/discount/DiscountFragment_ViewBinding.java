/*
 * Binds DiscountFragment's sort tabs and product list to views found in the inflated layout, and
 * routes clicks on all five tabs to its onViewClicked. Each tab view is kept in a field here so
 * unbind can detach its click listener later; the distance tab has no field in the fragment and is
 * kept only for that. unbind may run only once: it clears the fragment's view fields and the
 * listeners, and a second call throws.
 */
package com.zalletia.hobay.function.home.discount;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class DiscountFragment_ViewBinding implements Unbinder {
  private DiscountFragment target;

  private View sortComplexView;
  private View sortNewView;
  private View sortHotView;
  private View sortPriceView;
  private View sortDistanceView;

  @UiThread
  public DiscountFragment_ViewBinding(final DiscountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_sort_complex, "field 'mTvSortComplex' and method 'onViewClicked'");
    target.mTvSortComplex = Utils.castView(view, R.id.tv_sort_complex, "field 'mTvSortComplex'", TextView.class);
    sortComplexView = view;
    // ButterKnife's debouncing listener drops clicks that arrive together, before the fragment's
    // own rapid-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_new, "field 'mTvSortNew' and method 'onViewClicked'");
    target.mTvSortNew = Utils.castView(view, R.id.tv_sort_new, "field 'mTvSortNew'", TextView.class);
    sortNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_hot, "field 'mTvSortHot' and method 'onViewClicked'");
    target.mTvSortHot = Utils.castView(view, R.id.tv_sort_hot, "field 'mTvSortHot'", TextView.class);
    sortHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_price, "field 'mTvSortPrice' and method 'onViewClicked'");
    target.mTvSortPrice = Utils.castView(view, R.id.tv_sort_price, "field 'mTvSortPrice'", TextView.class);
    sortPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvSaleList = Utils.findRequiredViewAsType(source, R.id.rv_sale_list, "field 'mRvSaleList'", RecyclerView.class);
    // The distance tab has only a click binding and no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_sort_distance, "method 'onViewClicked'");
    sortDistanceView = view;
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
    DiscountFragment target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSortComplex = null;
    target.mTvSortNew = null;
    target.mTvSortHot = null;
    target.mTvSortPrice = null;
    target.mRvSaleList = null;

    // Listeners are removed so the tab views no longer hold a reference back to the fragment.
    sortComplexView.setOnClickListener(null);
    sortComplexView = null;
    sortNewView.setOnClickListener(null);
    sortNewView = null;
    sortHotView.setOnClickListener(null);
    sortHotView = null;
    sortPriceView.setOnClickListener(null);
    sortPriceView = null;
    sortDistanceView.setOnClickListener(null);
    sortDistanceView = null;
  }
}
