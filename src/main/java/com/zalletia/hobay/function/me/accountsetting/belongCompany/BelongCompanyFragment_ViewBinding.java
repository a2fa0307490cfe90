/*
 * Connects BelongCompanyFragment's view fields to their ids and routes both buttons' clicks to
 * onViewClicked, undoing all of it in unbind. The join button is both a field and a click target,
 * so it is found once and then cast. The remove button is only a click target. Both button views
 * are kept here only so unbind can remove their listeners.
 */
package com.zalletia.hobay.function.me.accountsetting.belongCompany;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class BelongCompanyFragment_ViewBinding implements Unbinder {
  private BelongCompanyFragment target;

  private View joinToCompanyView;

  private View removeShipView;

  @UiThread
  public BelongCompanyFragment_ViewBinding(final BelongCompanyFragment target, View source) {
    this.target = target;

    View view;
    target.mIvCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'mIvCompanyLogo'", ImageView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
    target.mTvAddedTime = Utils.findRequiredViewAsType(source, R.id.tv_added_time, "field 'mTvAddedTime'", TextView.class);
    target.mLlJoinedContainer = Utils.findRequiredViewAsType(source, R.id.ll_joined_container, "field 'mLlJoinedContainer'", LinearLayout.class);
    target.mLlNotJoinContainer = Utils.findRequiredViewAsType(source, R.id.ll_not_join_container, "field 'mLlNotJoinContainer'", LinearLayout.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    // One lookup serves both the field and the listener, and the description names both uses so a
    // missing id reports them together.
    view = Utils.findRequiredView(source, R.id.btn_join_to_company, "field 'mBtnJoinToCompany' and method 'onViewClicked'");
    // castView throws an exception naming the field when the view is not a Button.
    target.mBtnJoinToCompany = Utils.castView(view, R.id.btn_join_to_company, "field 'mBtnJoinToCompany'", Button.class);
    joinToCompanyView = view;
    // Debouncing listeners drop a click that arrives just after another one, before the fragment's
    // own guard runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_ship, "method 'onViewClicked'");
    removeShipView = view;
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
    BelongCompanyFragment target = this.target;
    // Only the first unbind proceeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCompanyLogo = null;
    target.mTvCompanyName = null;
    target.mTvCompanyAddress = null;
    target.mTvAddedTime = null;
    target.mLlJoinedContainer = null;
    target.mLlNotJoinContainer = null;
    target.mRvHistory = null;
    target.mBtnJoinToCompany = null;

    // Detaching both listeners means neither button calls into the fragment after unbind.
    joinToCompanyView.setOnClickListener(null);
    joinToCompanyView = null;
    removeShipView.setOnClickListener(null);
    removeShipView = null;
  }
}
