/*
 * Binds the ten views that PayDetailInfoFragment reads, looking each one up by id under the given
 * root view, and releases them on unbind. Only fields are bound and no click handlers are
 * attached, so unbind just nulls the fields. Calling unbind a second time throws.
 */
package com.zalletia.hobay.function.me.assets.paydetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PayDetailInfoFragment_ViewBinding implements Unbinder {
  private PayDetailInfoFragment target;

  @UiThread
  public PayDetailInfoFragment_ViewBinding(PayDetailInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is absent or the view is
    // not a TextView, so layout changes must keep these ids and types.
    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPay_in_out = Utils.findRequiredViewAsType(source, R.id.tv_pay_in_out, "field 'tvPay_in_out'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_apy_method, "field 'tvPayMethod'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRemainPay = Utils.findRequiredViewAsType(source, R.id.tv_remain_pay, "field 'tvRemainPay'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // llPay and llOrderNum are plain Views, so only their presence is checked, not their type.
    target.llPay = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay'");
    target.llOrderNum = Utils.findRequiredView(source, R.id.ll_orderNum, "field 'llOrderNum'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    // Nulling every field lets the fragment instance outlive its view tree without holding these
    // views.
    target.tvSerialNumber = null;
    target.tvType = null;
    target.tvPay_in_out = null;
    target.tvPay = null;
    target.tvPayMethod = null;
    target.tvTime = null;
    target.tvRemainPay = null;
    target.tvRemark = null;
    target.llPay = null;
    target.llOrderNum = null;
  }
}
