/*
 * Connects the fragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view in source and assigns it to the target field. It also
 * gives the five clickable views a DebouncingOnClickListener that forwards to onViewClicked.
 * References to those clickable views are kept so that unbind can later detach their listeners and
 * clear every field.
 */
package com.zalletia.hobay.function.me.accountsetting.address.addaddress;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class AddAddressFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
   */
  private AddAddressFragment target;

  /**
   * Clickable views kept only for unbind; iv_select_address and bt_save have no fragment field, so
   * these are their only references.
   */
  private View deleteClick;
  private View addressClick;
  private View deleteTextClick;
  private View selectAddressClick;
  private View saveClick;

  @UiThread
  public AddAddressFragment_ViewBinding(final AddAddressFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.mEtAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'mEtAddressName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAddressInfo = Utils.findRequiredViewAsType(source, R.id.et_address_info, "field 'mEtAddressInfo'", EditText.class);
    // Views that are both a field and a click target are found once, cast into the field, and
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    deleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'mCbSetDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    addressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    deleteTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only click targets have no field; their listener forwards to the same
    // onViewClicked switch.
    selectAddressClick = Utils.findRequiredView(source, R.id.iv_select_address, "method 'onViewClicked'");
    selectAddressClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    saveClick = Utils.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
    saveClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAddressName = null;
    target.mEtPhone = null;
    target.mEtAddressInfo = null;
    target.mIvDelete = null;
    target.mCbSetDefault = null;
    target.mTvAddress = null;
    target.mTvDelete = null;

    // Listeners are removed so the views no longer hold the fragment after unbinding.
    deleteClick.setOnClickListener(null);
    deleteClick = null;
    addressClick.setOnClickListener(null);
    addressClick = null;
    deleteTextClick.setOnClickListener(null);
    deleteTextClick = null;
    selectAddressClick.setOnClickListener(null);
    selectAddressClick = null;
    saveClick.setOnClickListener(null);
    saveClick = null;
  }
}
