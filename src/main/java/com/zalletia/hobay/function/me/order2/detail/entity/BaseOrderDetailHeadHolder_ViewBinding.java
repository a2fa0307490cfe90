/*
 * Links BaseOrderDetailHeadHolder's annotated fields to views under the given root. The logistics
 * line and the company name also get debounced listeners that call onViewClicked. unbind nulls the
 * fields and detaches those listeners, and it may run only once.
 */
package com.zalletia.hobay.function.me.order2.detail.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class BaseOrderDetailHeadHolder_ViewBinding implements Unbinder {
  private BaseOrderDetailHeadHolder target;

  private View viewCompanyName;

  private View viewLogisticsInfo;

  /**
   * Throws if a required id is missing or has the wrong type. The other fields are plain lookups.
   */
  @UiThread
  public BaseOrderDetailHeadHolder_ViewBinding(final BaseOrderDetailHeadHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logistics_info, "field 'mTvLogisticsInfo' and method 'onViewClicked'");
    target.mTvLogisticsInfo = Utils.castView(view, R.id.tv_logistics_info, "field 'mTvLogisticsInfo'", TextView.class);
    viewLogisticsInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName' and method 'onViewClicked'");
    target.mTvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    viewCompanyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'mIvCompanyLogo'", ImageView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
  }

  /**
   * Clears target before anything else, so a repeated call fails with IllegalStateException.
   * Afterward the holder's view fields are null and must not be touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseOrderDetailHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvLogisticsInfo = null;
    target.mTvAddress = null;
    target.mTvCompanyName = null;
    target.mIvCompanyLogo = null;
    target.mTvNote = null;

    // Detaching the listeners releases the views' hold on the holder through their click closures.
    viewLogisticsInfo.setOnClickListener(null);
    viewLogisticsInfo = null;
    viewCompanyName.setOnClickListener(null);
    viewCompanyName = null;
  }
}
