/*
 * Connects PayOrderActivity to its layout. The constructor looks up each required view by id under
 * the given root and stores it in the activity's fields. For the eight clickable views it also
 * attaches a debouncing click listener that forwards to the activity's single onViewClicked
 * handler. Those eight views are kept in this object's own fields as well, so unbind can detach
 * their listeners after the activity's fields are nulled. Construction must happen on the UI
 * thread once the layout is set, and unbind may be called only once; a second call throws.
 */
package com.zalletia.hobay.function.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, because unbind needs them to
   * remove listeners; btn_change_pay_count and iv_back have no activity field at all, so this
   * is the only reference kept to them.
   */
  private View viewTvAlibaba;

  private View viewTvWechat;

  private View viewTvPayCbp;

  private View viewTvCashTitle;

  private View viewTvRecharge;

  private View viewBtnPay;

  private View viewBtnChangePayCount;

  private View viewIvBack;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the activity's content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is absent
    // from the layout, so a renamed or removed id fails at bind time rather than later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.tv_alibaba, "field 'mTvAlibaba' and method 'onViewClicked'");
    target.mTvAlibaba = Utils.castView(view, R.id.tv_alibaba, "field 'mTvAlibaba'", TextView.class);
    viewTvAlibaba = view;
    // All clickable views share one handler, so onViewClicked must tell them apart by the id of v.
    // After a click, the debouncing listener ignores further clicks until the UI thread re-enables
    // it, which keeps a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onViewClicked'");
    target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    viewTvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound with findRequiredViewAsType, which also checks the view's type
    // and throws if it does not match the requested class.
    target.mTvCbp = Utils.findRequiredViewAsType(source, R.id.tv_cbp, "field 'mTvCbp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_cbp, "field 'mTvPayCbp' and method 'onViewClicked'");
    target.mTvPayCbp = Utils.castView(view, R.id.tv_pay_cbp, "field 'mTvPayCbp'", TextView.class);
    viewTvPayCbp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvCashAccount = Utils.findRequiredViewAsType(source, R.id.tv_cash_account, "field 'mTvCashAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_title, "field 'mTvCashTitle' and method 'onViewClicked'");
    target.mTvCashTitle = Utils.castView(view, R.id.tv_cash_title, "field 'mTvCashTitle'", TextView.class);
    viewTvCashTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlPayCbp = Utils.findRequiredViewAsType(source, R.id.ll_pay_cbp, "field 'mLlPayCbp'", RelativeLayout.class);
    target.mLlOffer = Utils.findRequiredViewAsType(source, R.id.rl_offer, "field 'mLlOffer'", RelativeLayout.class);
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.order, "field 'mOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvRecharge = Utils.findRequiredViewAsType(source, R.id.iv_recharge, "field 'mIvRecharge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", TextView.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCbpServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_cbp_service_charge, "field 'mTvCbpServiceCharge'", TextView.class);
    target.mTvRmbServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_rmb_service_charge, "field 'mTvRmbServiceCharge'", TextView.class);
    target.mTvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'mTvGift'", TextView.class);
    target.ivActStart = Utils.findRequiredViewAsType(source, R.id.iv_act_start, "field 'ivActStart'", ImageView.class);
    // These two buttons are only click targets, so the description names the method alone and no
    // activity field receives them.
    view = Utils.findRequiredView(source, R.id.btn_change_pay_count, "method 'onViewClicked'");
    viewBtnChangePayCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    // Nulling this.target before anything else is cleared makes the null check above reject a
    // second unbind call.
    PayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAlibaba = null;
    target.mTvWechat = null;
    target.mTvCbp = null;
    target.mTvPayCbp = null;
    target.mTvPrice = null;
    target.mTvCenter = null;
    target.mTvCashAccount = null;
    target.mTvCashTitle = null;
    target.mLlPayCbp = null;
    target.mLlOffer = null;
    target.mTvCash = null;
    target.mOrder = null;
    target.mTvRecharge = null;
    target.mIvRecharge = null;
    target.mBtnPay = null;
    target.mTvCbpServiceCharge = null;
    target.mTvRmbServiceCharge = null;
    target.mTvGift = null;
    target.ivActStart = null;

    // Listeners are removed explicitly because each anonymous listener captures the activity, and
    // leaving them attached would keep the activity reachable through any view still referenced
    // elsewhere.
    viewTvAlibaba.setOnClickListener(null);
    viewTvAlibaba = null;
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
    viewTvPayCbp.setOnClickListener(null);
    viewTvPayCbp = null;
    viewTvCashTitle.setOnClickListener(null);
    viewTvCashTitle = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBtnChangePayCount.setOnClickListener(null);
    viewBtnChangePayCount = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
