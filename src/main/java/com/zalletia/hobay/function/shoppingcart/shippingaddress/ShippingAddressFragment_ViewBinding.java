/*
 * ButterKnife binding for the fragment. It finds the RecyclerView and routes taps on both address
 * buttons to onViewClicked through debouncing listeners. It keeps the two button views so unbind
 * can detach them.
 */
package com.zalletia.hobay.function.shoppingcart.shippingaddress;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ShippingAddressFragment_ViewBinding implements Unbinder {
  private ShippingAddressFragment target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View manageAddressView;

  private View newAddressView;

  @UiThread
  public ShippingAddressFragment_ViewBinding(final ShippingAddressFragment target, View source) {
    this.target = target;

    target.mRvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'mRvAddressList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_manage_address, "method 'onViewClicked'");
    manageAddressView = view;
    // DebouncingOnClickListener filters repeated clicks before onViewClicked runs. The fragment's
    // RapidClickGuard adds a second filter on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_address, "method 'onViewClicked'");
    newAddressView = view;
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
    ShippingAddressFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAddressList = null;

    // Removing the listeners drops the anonymous listeners, which hold the fragment through
    // target.
    manageAddressView.setOnClickListener(null);
    manageAddressView = null;
    newAddressView.setOnClickListener(null);
    newAddressView = null;
  }
}
