/*
 * Binds the payment screen's views to the PayToOtherActivity fields and routes eight clickable
 * views to its single onViewClicked(View) handler. The constructor looks up each id under a root
 * view, stores the result on the activity, and attaches a click listener where a handler is
 * needed. It also keeps its own reference to every clickable view. unbind() must run once, after
 * binding, to null the activity's fields and detach those listeners.
 */
package com.zalletia.hobay.function.pay.qrPay.payToOther;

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

public class PayToOtherActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind, and that is how a second unbind call is
   * detected.
   */
  private PayToOtherActivity target;

  /**
   * This field and the other view fields below are kept only so unbind can remove each view's
   * click listener. Two of those views, back and change-pay-count, have no field on the
   * activity.
   */
  private View viewWechat;

  private View viewPayCbp;

  private View viewAlibaba;

  private View viewTransfer;

  private View viewBack;

  private View viewChangePayCount;

  private View viewRecharge;

  private View viewCashTitle;

  @UiThread
  public PayToOtherActivity_ViewBinding(PayToOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayToOtherActivity_ViewBinding(final PayToOtherActivity target, View source) {
    this.target = target;

    // Reused for every clickable view so the same found instance can be cast, remembered and given
    // a listener.
    View view;
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    viewRecharge = view;
    // DebouncingOnClickListener ignores a click that comes right after another click it handled,
    // so a quick double tap on one view calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, so the shared onViewClicked can tell the eight sources apart
        // by id.
        target.onViewClicked(v);
      }
    });
    target.mEtInputQuota = Utils.findRequiredViewAsType(source, R.id.et_input_quota, "field 'mEtInputQuota'", EditText.class);
    // mEtNote is bound to the id order, not to an id named after the field.
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.order, "field 'mEtNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'mBtnTransfer' and method 'onViewClicked'");
    target.mBtnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'mBtnTransfer'", TextView.class);
    viewTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
    target.mTvCashAccount = Utils.findRequiredViewAsType(source, R.id.tv_cash_account, "field 'mTvCashAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_cbp, "field 'mTvPayCbp' and method 'onViewClicked'");
    target.mTvPayCbp = Utils.castView(view, R.id.tv_pay_cbp, "field 'mTvPayCbp'", TextView.class);
    viewPayCbp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alibaba, "field 'mTvAlibaba' and method 'onViewClicked'");
    target.mTvAlibaba = Utils.castView(view, R.id.tv_alibaba, "field 'mTvAlibaba'", TextView.class);
    viewAlibaba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onViewClicked'");
    target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCbp = Utils.findRequiredViewAsType(source, R.id.tv_cbp, "field 'mTvCbp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_title, "field 'mTvCashTitle' and method 'onViewClicked'");
    target.mTvCashTitle = Utils.castView(view, R.id.tv_cash_title, "field 'mTvCashTitle'", TextView.class);
    viewCashTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view515 = Utils.findRequiredViewAsType(source, R.id.img_rfz, "field 'view515'", ImageView.class);
    // Back and change-pay-count only get a listener, because the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_pay_count, "method 'onViewClicked'");
    viewChangePayCount = view;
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
    // Reads into a local first so the cleared fields can still be reached after this.target is
    // nulled.
    PayToOtherActivity target = this.target;
    // Calling unbind twice throws here, before anything is cleared a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer holds the view tree after unbinding.
    target.mTvCenter = null;
    target.mIvAvatar = null;
    target.mTvDes = null;
    target.mTvRecharge = null;
    target.mEtInputQuota = null;
    target.mEtNote = null;
    target.mBtnTransfer = null;
    target.mTvCash = null;
    target.mTvCashAccount = null;
    target.mTvPayCbp = null;
    target.mTvAlibaba = null;
    target.mTvWechat = null;
    target.mTvCbp = null;
    target.mTvCashTitle = null;
    target.view515 = null;

    // Removes each listener, because the anonymous listeners capture target and would otherwise
    // keep the activity alive through the views.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewTransfer.setOnClickListener(null);
    viewTransfer = null;
    viewPayCbp.setOnClickListener(null);
    viewPayCbp = null;
    viewAlibaba.setOnClickListener(null);
    viewAlibaba = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewCashTitle.setOnClickListener(null);
    viewCashTitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChangePayCount.setOnClickListener(null);
    viewChangePayCount = null;
  }
}
