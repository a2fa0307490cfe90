/*
 * ButterKnife binding that fills the Holder's four TextView fields from the item view by id and
 * nulls them again on unbind.
 */
package com.zalletia.hobay.function.shoppingcart.shippingaddress;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ShippingAddressAdapter$Holder_ViewBinding implements Unbinder {
  private ShippingAddressAdapter.Holder target;

  @UiThread
  public ShippingAddressAdapter$Holder_ViewBinding(ShippingAddressAdapter.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type. The string names the
    // field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mTvDefault'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingAddressAdapter.Holder target = this.target;
    // unbind works only once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvNumber = null;
    target.mTvDefault = null;
    target.mTvAddress = null;
  }
}
