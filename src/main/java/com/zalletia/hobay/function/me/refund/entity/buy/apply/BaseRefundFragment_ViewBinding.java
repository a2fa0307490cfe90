/*
 * Binds BaseRefundFragment's annotated fields to views in the given layout, wires its two click
 * targets, and releases them on unbind. The constructor fills every field by id. The reason field
 * and the submit button get debouncing listeners that both call onViewClicked, which tells them
 * apart by view id. unbind must run only once per binding, and afterwards the fragment's view
 * fields are null.
 */
package com.zalletia.hobay.function.me.refund.entity.buy.apply;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class BaseRefundFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private BaseRefundFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewSubmit;

  private View viewReason;

  @UiThread
  public BaseRefundFragment_ViewBinding(final BaseRefundFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed forms throw when the id is missing, so the layout must
    // contain every bound view.
    target.mTvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'mTvRefund'", TextView.class);
    target.mTvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'mTvRefundType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_reason, "field 'mEtReason' and method 'onViewClicked'");
    // The reason field is looked up once and used both as the typed field and as a click target,
    // since tapping it opens the reason picker.
    target.mEtReason = Utils.castView(view, R.id.et_reason, "field 'mEtReason'", CustomEditText.class);
    viewReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvMoneyLeft = Utils.findRequiredViewAsType(source, R.id.tv_money_left, "field 'mTvMoneyLeft'", TextView.class);
    target.mTvRefundIntro = Utils.findRequiredViewAsType(source, R.id.tv_refund_intro, "field 'mTvRefundIntro'", TextView.class);
    target.mEtRefundIntro = Utils.findRequiredViewAsType(source, R.id.et_refund_intro, "field 'mEtRefundIntro'", CustomEditText.class);
    target.mRvProof = Utils.findRequiredViewAsType(source, R.id.rv_proof, "field 'mRvProof'", RecyclerView.class);
    target.mVRefund = Utils.findRequiredView(source, R.id.v_refund, "field 'mVRefund'");
    view = Utils.findRequiredView(source, R.id.btn_submit_refund, "method 'onViewClicked'");
    viewSubmit = view;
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
    BaseRefundFragment target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRefund = null;
    target.mTvRefundType = null;
    target.mEtReason = null;
    target.mTvReason = null;
    target.mTvMoney = null;
    target.mTvMoneyLeft = null;
    target.mTvRefundIntro = null;
    target.mEtRefundIntro = null;
    target.mRvProof = null;
    target.mVRefund = null;

    // Listeners are removed so the views no longer call into the released fragment.
    viewReason.setOnClickListener(null);
    viewReason = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
