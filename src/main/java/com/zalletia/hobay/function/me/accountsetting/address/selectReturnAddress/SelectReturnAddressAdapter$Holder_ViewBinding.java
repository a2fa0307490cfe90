/*
 * Finds the Holder's five views by id and stores them in its fields, and clears those fields again
 * in unbind. The constructor has to run before bind reads the fields. unbind may run only once.
 */
package com.zalletia.hobay.function.me.accountsetting.address.selectReturnAddress;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SelectReturnAddressAdapter$Holder_ViewBinding implements Unbinder {
  private SelectReturnAddressAdapter.Holder target;

  @UiThread
  public SelectReturnAddressAdapter$Holder_ViewBinding(SelectReturnAddressAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has the
    // wrong type.
    target.mCbSelectAddress = Utils.findRequiredViewAsType(source, R.id.cb_select_address, "field 'mCbSelectAddress'", CheckBox.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mTvDefault'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectReturnAddressAdapter.Holder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbSelectAddress = null;
    target.mTvName = null;
    target.mTvNumber = null;
    target.mTvDefault = null;
    target.mTvAddress = null;
  }
}
