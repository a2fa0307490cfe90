/*
 * Connects SetDiscountPriceFragment to its layout. It finds the list and the two time labels by
 * id, stores them in the fragment's fields, and routes clicks on those labels and on the batch and
 * publish buttons to onViewClicked. unbind reverses all of this once and clears the fragment's
 * view fields.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SetDiscountPriceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private SetDiscountPriceFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View startTimesView;

  private View endTimesView;

  private View allSettingView;

  private View publishView;

  @UiThread
  public SetDiscountPriceFragment_ViewBinding(final SetDiscountPriceFragment target, View source) {
    this.target = target;

    View view;
    target.rvSelectGoodsSetting = Utils.findRequiredViewAsType(source, R.id.rv_select_goods_setting, "field 'rvSelectGoodsSetting'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_times, "field 'tvStartTimes' and method 'onViewClicked'");
    target.tvStartTimes = Utils.castView(view, R.id.tv_start_times, "field 'tvStartTimes'", TextView.class);
    startTimesView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap cannot, for example, publish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_times, "field 'tvEndTimes' and method 'onViewClicked'");
    target.tvEndTimes = Utils.castView(view, R.id.tv_end_times, "field 'tvEndTimes'", TextView.class);
    endTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The batch and publish buttons have no field in the fragment; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.tv_all_setting, "method 'onViewClicked'");
    allSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_publish, "method 'onViewClicked'");
    publishView = view;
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
    // Reads the target into a local first so it can still clear the fragment's fields after
    // this.target is nulled.
    SetDiscountPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectGoodsSetting = null;
    target.tvStartTimes = null;
    target.tvEndTimes = null;

    // Removing the listeners stops late clicks from reaching a fragment whose views are gone.
    startTimesView.setOnClickListener(null);
    startTimesView = null;
    endTimesView.setOnClickListener(null);
    endTimesView = null;
    allSettingView.setOnClickListener(null);
    allSettingView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
