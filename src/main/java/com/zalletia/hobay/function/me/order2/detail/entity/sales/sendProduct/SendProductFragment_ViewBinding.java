/*
 * Connects SendProductFragment's layout to its fields and click handler. The constructor looks up
 * the required views by id, assigns the two text fields and routes taps on the company field and
 * the submit button to onViewClicked. That method tells the two apart by view id. unbind undoes
 * all of this and may run only once per binding.
 */
package com.zalletia.hobay.function.me.order2.detail.entity.sales.sendProduct;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class SendProductFragment_ViewBinding implements Unbinder {
  private SendProductFragment target;

  private View viewChooseCompany;

  private View viewSubmit;

  @UiThread
  public SendProductFragment_ViewBinding(final SendProductFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_choose_company, "field 'mEtChooseCompany' and method 'onViewClicked'");
    target.mEtChooseCompany = Utils.castView(view, R.id.et_choose_company, "field 'mEtChooseCompany'", CustomEditText.class);
    viewChooseCompany = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, before the fragment's
    // own rapid-click guard is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtLogisticNum = Utils.findRequiredViewAsType(source, R.id.et_logistic_num, "field 'mEtLogisticNum'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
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
    SendProductFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtChooseCompany = null;
    target.mEtLogisticNum = null;

    viewChooseCompany.setOnClickListener(null);
    viewChooseCompany = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
