/*
 * Links BaseOrderDetailFootHolder's annotated fields to the views under the given root and wires
 * its click handling. ButterKnife.bind creates this with the holder and its inflated root. The
 * constructor looks up every field's view and attaches debounced listeners that call
 * onViewClicked. unbind later nulls those fields and detaches the listeners. Unbinding is allowed
 * once, and the target field doubles as the cleared flag.
 */
package com.zalletia.hobay.function.me.order2.detail.entity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class BaseOrderDetailFootHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private BaseOrderDetailFootHolder target;

  private View viewChat;

  private View viewCustomers;

  /**
   * Each required lookup throws if its id is missing from the layout, or if the view is not of the
   * stated class. The holder therefore only works with a layout that has all of these views.
   */
  @UiThread
  public BaseOrderDetailFootHolder_ViewBinding(final BaseOrderDetailFootHolder target,
      View source) {
    this.target = target;

    View view;
    target.mVOrderPrice = Utils.findRequiredView(source, R.id.v_order_price, "field 'mVOrderPrice'");
    target.mLlRealPay = Utils.findRequiredView(source, R.id.ll_real_pay, "field 'mLlRealPay'");
    target.mLlOrderPrice = Utils.findRequiredView(source, R.id.ll_order_price, "field 'mLlOrderPrice'");
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mTvPostFee = Utils.findRequiredViewAsType(source, R.id.tv_post_fee, "field 'mTvPostFee'", TextView.class);
    target.mTvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'mTvRealPay'", TextView.class);
    target.mTvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'mTvOrderInfo'", TextView.class);
    target.mTvContactSeller = Utils.findRequiredViewAsType(source, R.id.tv_contact_seller, "field 'mTvContactSeller'", TextView.class);
    // tv_chat, which holds tv_contact_seller, has no field, only the click: it is kept in viewChat
    // so unbind can remove its listener. The debouncing listener ignores rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onViewClicked'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'mTvCoupons'", TextView.class);
    target.mTvCouponsLeft = Utils.findRequiredViewAsType(source, R.id.tv_coupons_left, "field 'mTvCouponsLeft'", TextView.class);
    target.mLlCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'mLlCoupons'", LinearLayout.class);
    target.ll_call = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'll_call'", LinearLayout.class);
    target.mTvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'mTvCustomerService'", TextView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
    target.mTvCbpService = Utils.findRequiredViewAsType(source, R.id.tv_cbp_service, "field 'mTvCbpService'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mClSwapMoney = Utils.findRequiredViewAsType(source, R.id.cl_swap_money, "field 'mClSwapMoney'", ConstraintLayout.class);
    // tv_customers has no field, only the click. The reference is still kept so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_customers, "method 'onViewClicked'");
    viewCustomers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Copies and clears target first, so a second call throws instead of nulling fields twice.
   * Clearing the holder's fields leaves later access to them null, so the holder must not be used
   * after release.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseOrderDetailFootHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVOrderPrice = null;
    target.mLlRealPay = null;
    target.mLlOrderPrice = null;
    target.mTvOrderPrice = null;
    target.mTvProductPrice = null;
    target.mTvPostFee = null;
    target.mTvRealPay = null;
    target.mTvOrderInfo = null;
    target.mTvContactSeller = null;
    target.mTvCoupons = null;
    target.mTvCouponsLeft = null;
    target.mLlCoupons = null;
    target.ll_call = null;
    target.mTvCustomerService = null;
    target.mTvService = null;
    target.mTvCbpService = null;
    target.mTvMoney = null;
    target.mClSwapMoney = null;

    // Removing the listeners stops the views from keeping the target reachable through the click
    // closures.
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewCustomers.setOnClickListener(null);
    viewCustomers = null;
  }
}
