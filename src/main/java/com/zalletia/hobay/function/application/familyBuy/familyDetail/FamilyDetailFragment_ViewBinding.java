/*
 * Binds the detail fragment's avatars, its name, tip and amount text views, and its wave view from
 * the inflated layout. It also hooks the centre circle and pay-history views to the fragment's
 * onViewClicked. Lookups fail with an exception when a required view is missing or has the wrong
 * type, so the layout must contain every id used here. unbind clears the fields and listeners and
 * can run only once.
 */
package com.zalletia.hobay.function.application.familyBuy.familyDetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.baseWaveAnim.CircleWaveImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FamilyDetailFragment_ViewBinding implements Unbinder {
  private FamilyDetailFragment target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View salaryCenterCircleView;

  private View payHistoryView;

  @UiThread
  public FamilyDetailFragment_ViewBinding(final FamilyDetailFragment target, View source) {
    this.target = target;

    // Reused for each click-only view, since these views have no field of their own.
    View view;
    target.mIvLeftAvatar = Utils.findRequiredViewAsType(source, R.id.iv_left_avatar, "field 'mIvLeftAvatar'", CircleImageView.class);
    target.mIvRightAvatar = Utils.findRequiredViewAsType(source, R.id.iv_right_avatar, "field 'mIvRightAvatar'", CircleImageView.class);
    target.mTvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'mTvLeftName'", TextView.class);
    target.mTvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'mTvRightName'", TextView.class);
    target.mTvLeftTips = Utils.findRequiredViewAsType(source, R.id.tv_left_tips, "field 'mTvLeftTips'", TextView.class);
    target.mTvRightTips = Utils.findRequiredViewAsType(source, R.id.tv_right_tips, "field 'mTvRightTips'", TextView.class);
    target.mTvShareAmount = Utils.findRequiredViewAsType(source, R.id.tv_share_amount, "field 'mTvShareAmount'", TextView.class);
    target.mTvThisMonthCbp = Utils.findRequiredViewAsType(source, R.id.tv_this_month_cbp, "field 'mTvThisMonthCbp'", TextView.class);
    target.mCwivAnim = Utils.findRequiredViewAsType(source, R.id.cwiv_anim, "field 'mCwivAnim'", CircleWaveImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_salary_center_circle, "method 'onViewClicked'");
    salaryCenterCircleView = view;
    // The debounced listener passes the clicked view along, so the fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_history, "method 'onViewClicked'");
    payHistoryView = view;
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
    FamilyDetailFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the fragment's references to views from the discarded
    // layout.
    target.mIvLeftAvatar = null;
    target.mIvRightAvatar = null;
    target.mTvLeftName = null;
    target.mTvRightName = null;
    target.mTvLeftTips = null;
    target.mTvRightTips = null;
    target.mTvShareAmount = null;
    target.mTvThisMonthCbp = null;
    target.mCwivAnim = null;

    // Listeners are detached before the references are dropped, so these views stop calling the
    // unbound fragment.
    salaryCenterCircleView.setOnClickListener(null);
    salaryCenterCircleView = null;
    payHistoryView.setOnClickListener(null);
    payHistoryView = null;
  }
}
