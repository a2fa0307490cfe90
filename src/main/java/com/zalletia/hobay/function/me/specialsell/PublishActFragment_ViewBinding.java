/*
 * Binds PublishActFragment's view fields and click handlers to a given view hierarchy and later
 * releases them. The constructor looks up each required view, assigns it to the fragment's
 * package-visible fields, and attaches debounced listeners that all forward to onViewClicked.
 * unbind reverses all of this and may be called only once.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PublishActFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private PublishActFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View viewBtnSearch;

  private View viewSetDiscount;

  private View viewSetSpecialPrice;

  private View viewImmediatelyApply;

  private View viewSearchImmediatelyApply;

  @UiThread
  public PublishActFragment_ViewBinding(final PublishActFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the given field if the id is missing or
    // the view has another type; the description strings serve only that message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvSelectGoods = Utils.findRequiredViewAsType(source, R.id.rv_select_goods, "field 'rvSelectGoods'", RecyclerView.class);
    target.rvSellGoods = Utils.findRequiredViewAsType(source, R.id.rv_sell_goods, "field 'rvSellGoods'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.ll_search_empty = Utils.findRequiredViewAsType(source, R.id.ll_search_empty, "field 'll_search_empty'", LinearLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.ll_select_goods = Utils.findRequiredViewAsType(source, R.id.ll_select_goods, "field 'll_select_goods'", LinearLayout.class);
    // Each clickable view gets its own DebouncingOnClickListener, which drops clicks that arrive
    // in quick succession. The clicked view is passed on so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_discount, "method 'onViewClicked'");
    viewSetDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_special_price, "method 'onViewClicked'");
    viewSetSpecialPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_immediately_apply, "method 'onViewClicked'");
    viewImmediatelyApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_immediately_apply, "method 'onViewClicked'");
    viewSearchImmediatelyApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without keeping them reachable.
    target.etSearch = null;
    target.rvSelectGoods = null;
    target.rvSellGoods = null;
    target.layout = null;
    target.ll_search_empty = null;
    target.layoutEmpty = null;
    target.ll_select_goods = null;

    // The listeners are removed as well, since each one holds a reference to the fragment.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewSetDiscount.setOnClickListener(null);
    viewSetDiscount = null;
    viewSetSpecialPrice.setOnClickListener(null);
    viewSetSpecialPrice = null;
    viewImmediatelyApply.setOnClickListener(null);
    viewImmediatelyApply = null;
    viewSearchImmediatelyApply.setOnClickListener(null);
    viewSearchImmediatelyApply = null;
  }
}
