/*
 * Binds the views of a SpecialDiscountManagerFragment layout into its fields, routes three clicks
 * to its onViewClicked, and undoes this in unbind. The constructor looks up each required view in
 * source, casts it and assigns it to the target, so a missing or mismatched view fails during
 * binding rather than later. The three clickable views are kept in fields only so unbind can
 * detach their listeners. The constructor must complete before unbind is called, and unbind may
 * run only once.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SpecialDiscountManagerFragment_ViewBinding implements Unbinder {
  private SpecialDiscountManagerFragment target;

  /**
   * Held together with viewTvDelete and view2131298312 so unbind can clear the listeners attached
   * here; unbind dereferences all three, so it relies on the constructor having finished.
   */
  private View view2131297364;

  private View viewTvDelete;

  private View view2131298312;

  @UiThread
  public SpecialDiscountManagerFragment_ViewBinding(final SpecialDiscountManagerFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvStartTimes = Utils.findRequiredViewAsType(source, R.id.tv_start_times, "field 'tvStartTimes'", TextView.class);
    target.tvEndTimes = Utils.findRequiredViewAsType(source, R.id.tv_end_times, "field 'tvEndTimes'", TextView.class);
    target.tvSpecialMangerVisit = Utils.findRequiredViewAsType(source, R.id.tv_special_manger_visit, "field 'tvSpecialMangerVisit'", TextView.class);
    target.imAct = Utils.findRequiredViewAsType(source, R.id.im_act, "field 'imAct'", ImageView.class);
    target.rvSellGoods = Utils.findRequiredViewAsType(source, R.id.rv_sell_goods, "field 'rvSellGoods'", RecyclerView.class);
    // The publish button is both a field and a click source, so it is found once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_immediately_publish, "field 'btnImmediatelyPublish' and method 'onViewClicked'");
    target.btnImmediatelyPublish = Utils.castView(view, R.id.btn_immediately_publish, "field 'btnImmediatelyPublish'", Button.class);
    view2131297364 = view;
    // Each debouncing wrapper drops repeated taps that come in quick succession; all three views
    // call the same target.onViewClicked, which receives the clicked View so it can tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inLayoutVisitSpecialAct = Utils.findRequiredViewAsType(source, R.id.in_layout_visit_special_act, "field 'inLayoutVisitSpecialAct'", LinearLayout.class);
    target.inLayoutPushGoodsEmpty = Utils.findRequiredViewAsType(source, R.id.in_layout_push_goods_empty, "field 'inLayoutPushGoodsEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298312, "method 'onViewClicked'");
    view2131298312 = view;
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
    SpecialDiscountManagerFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTimes = null;
    target.tvEndTimes = null;
    target.tvSpecialMangerVisit = null;
    target.imAct = null;
    target.rvSellGoods = null;
    target.btnImmediatelyPublish = null;
    target.inLayoutVisitSpecialAct = null;
    target.inLayoutPushGoodsEmpty = null;

    view2131297364.setOnClickListener(null);
    view2131297364 = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    view2131298312.setOnClickListener(null);
    view2131298312 = null;
  }
}
