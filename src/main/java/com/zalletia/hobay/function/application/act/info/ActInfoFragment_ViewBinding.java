/*
 * Binds the views of an activity-detail layout onto an ActInfoFragment's fields and routes taps on
 * the address icon, the phone icon and tv_click to the fragment's single onViewClicked(View). The
 * constructor does every lookup at once against the given root view. unbind later reverses this by
 * nulling each field and removing the three click listeners whose views it kept. unbind may run
 * only once per binding, and the fragment must not use the bound fields after it.
 */
package com.zalletia.hobay.function.application.act.info;

import android.view.View;
import android.webkit.WebView;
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
import com.zalletia.hobay.view.CustomViewPagerKT;

public class ActInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets this to null so that a second call can be
   * detected.
   */
  private ActInfoFragment target;

  /**
   * Kept only so unbind can detach the listener set on it; viewIvPhone and viewTvClick serve the
   * same purpose.
   */
  private View viewIvAddress;

  private View viewIvPhone;

  private View viewTvClick;

  /**
   * Each required lookup fails with an error naming the quoted field when the id is missing or the
   * view is of another class, so the layout must contain every id below.
   */
  @UiThread
  public ActInfoFragment_ViewBinding(final ActInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mVpActPic = Utils.findRequiredViewAsType(source, R.id.vp_act_pic, "field 'mVpActPic'", CustomViewPagerKT.class);
    target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvApplicants = Utils.findRequiredViewAsType(source, R.id.tv_applicants, "field 'mTvApplicants'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // mAddress and the two line views are stored as plain View, with no cast.
    target.mAddress = Utils.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mLineAddress = Utils.findRequiredView(source, R.id.vertical_address, "field 'mLineAddress'");
    target.mLineAddress2 = Utils.findRequiredView(source, R.id.line_address, "field 'mLineAddress2'");
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // The found view is both stored in a field and given a listener, so the description names both
    // uses and a failure message covers each.
    view = Utils.findRequiredView(source, R.id.iv_address, "field 'mIvAddress' and method 'onViewClicked'");
    target.mIvAddress = Utils.castView(view, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
    viewIvAddress = view;
    // All three listeners pass the clicked view itself, so the fragment's onViewClicked tells them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onViewClicked'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    viewIvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mRvTypeOfCharge = Utils.findRequiredViewAsType(source, R.id.rv_type_of_charge, "field 'mRvTypeOfCharge'", RecyclerView.class);
    target.mTvSupportCbp = Utils.findRequiredViewAsType(source, R.id.tv_support_cbp, "field 'mTvSupportCbp'", TextView.class);
    target.mTvSupportCash = Utils.findRequiredViewAsType(source, R.id.tv_support_cash, "field 'mTvSupportCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_click, "field 'mTvClick' and method 'onViewClicked'");
    target.mTvClick = Utils.castView(view, R.id.tv_click, "field 'mTvClick'", TextView.class);
    viewTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.show_logo, "field 'mIvLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the nulling below still reaches the
    // fragment while a repeat call sees null and throws.
    ActInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpActPic = null;
    target.mLlPoint = null;
    target.mTvTitle = null;
    target.mTvApplicants = null;
    target.mTvPrice = null;
    target.mTvTime = null;
    target.mAddress = null;
    target.mLineAddress = null;
    target.mLineAddress2 = null;
    target.mTvAddress = null;
    target.mIvAddress = null;
    target.mTvPhone = null;
    target.mIvPhone = null;
    target.mWebView = null;
    target.mRvTypeOfCharge = null;
    target.mTvSupportCbp = null;
    target.mTvSupportCash = null;
    target.mTvClick = null;
    target.mIvLogo = null;

    // Listeners are removed through the kept view references, because the fragment's fields were
    // just nulled.
    viewIvAddress.setOnClickListener(null);
    viewIvAddress = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewTvClick.setOnClickListener(null);
    viewTvClick = null;
  }
}
