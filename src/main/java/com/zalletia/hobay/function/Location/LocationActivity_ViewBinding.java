/*
 * Connects LocationActivity's annotated fields to views in its layout and sends clicks on back,
 * complete and search to onViewClicked. unbind reverses this by nulling the fields and removing
 * the listeners. It can run only once.
 */
package com.zalletia.hobay.function.Location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.zalletia.hobay.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View viewIvBack;

  private View viewTvComplete;

  private View viewIvSearch;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Uses the window's decor view as the root that all views are looked up from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when a view is missing or has the wrong type, so layout id
    // changes surface at bind time.
    target.mTvSelectedAddress = Utils.findRequiredViewAsType(source, R.id.tv_selected_address, "field 'mTvSelectedAddress'", TextView.class);
    target.mRvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'mRvAddressList'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The clickable views are kept here so unbind can remove their listeners later.
    viewIvBack = view;
    // The debouncing listener drops a click that follows another too closely, before onViewClicked
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    viewIvSearch = view;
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
    LocationActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelectedAddress = null;
    target.mRvAddressList = null;
    target.mMapView = null;
    target.mIvBack = null;
    target.mTvComplete = null;
    target.mIvSearch = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
