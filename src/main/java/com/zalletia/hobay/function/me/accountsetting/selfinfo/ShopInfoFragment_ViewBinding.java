/*
 * Connects ShopInfoFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it. It routes
 * clicks on the logo, the region and the save button to onViewClicked through a debouncing
 * listener. The clickable views are also kept in their own fields, so unbind can detach their
 * listeners and clear every reference.
 */
package com.zalletia.hobay.function.me.accountsetting.selfinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class ShopInfoFragment_ViewBinding implements Unbinder {
  private ShopInfoFragment target;

  private View ivAvatarView;
  private View etInputLocalAddressView;
  private View btnSaveInfoView;

  @UiThread
  public ShopInfoFragment_ViewBinding(final ShopInfoFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description if the id is missing from the layout, so
    // every bound view must exist.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputShopName = Utils.findRequiredViewAsType(source, R.id.et_input_shop_name, "field 'etInputShopName'", EditText.class);
    target.etInputCustomName = Utils.findRequiredViewAsType(source, R.id.et_input_custom_name, "field 'etInputCustomName'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.et_input_local_address, "field 'etInputLocalAddress' and method 'onViewClicked'");
    target.etInputLocalAddress = Utils.castView(view, R.id.et_input_local_address, "field 'etInputLocalAddress'", TextView.class);
    etInputLocalAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_input_detail_address, "field 'etInputDetailAddress'", CustomEditText.class);
    // The save button has no field in the fragment; only its listener is set, and this reference
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_save_info, "method 'onViewClicked'");
    btnSaveInfoView = view;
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
    ShopInfoFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.etInputShopName = null;
    target.etInputCustomName = null;
    target.etInputLocalAddress = null;
    target.etInputDetailAddress = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    etInputLocalAddressView.setOnClickListener(null);
    etInputLocalAddressView = null;
    btnSaveInfoView.setOnClickListener(null);
    btnSaveInfoView = null;
  }
}
