/*
 * Wires the unopened fragment's views and its two click targets from the inflated layout, and
 * undoes all of it on unbind. Each field is looked up by id and cast to its declared type, and the
 * lookup fails with an exception if a required view is missing or has the wrong type. Both click
 * targets forward to the fragment's single onViewClicked, which tells them apart by view id.
 */
package com.zalletia.hobay.function.application.familyBuy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.baseWaveAnim.CircleWaveImageView;

public class FamilyBuyHomeUnOpenFragment_ViewBinding implements Unbinder {
  private FamilyBuyHomeUnOpenFragment target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View btnLeftView;

  private View salaryCenterCircleView;

  @UiThread
  public FamilyBuyHomeUnOpenFragment_ViewBinding(final FamilyBuyHomeUnOpenFragment target,
      View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mTvStaffShare = Utils.findRequiredViewAsType(source, R.id.tv_staff_share, "field 'mTvStaffShare'", TextView.class);
    target.mTvShareAmount = Utils.findRequiredViewAsType(source, R.id.tv_share_amount, "field 'mTvShareAmount'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'mTvBottomTips'", TextView.class);
    target.mTvTopTips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'mTvTopTips'", TextView.class);
    // btn_left is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVDividerTop = Utils.findRequiredView(source, R.id.v_divider_top, "field 'mVDividerTop'");
    target.mCwivAnim = Utils.findRequiredViewAsType(source, R.id.cwiv_anim, "field 'mCwivAnim'", CircleWaveImageView.class);
    // iv_salary_center_circle has no field; it is found only so it can receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_salary_center_circle, "method 'onViewClicked'");
    salaryCenterCircleView = view;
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
    FamilyBuyHomeUnOpenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvStaffShare = null;
    target.mTvShareAmount = null;
    target.mBtnRight = null;
    target.mTvBottomTips = null;
    target.mTvTopTips = null;
    target.mBtnLeft = null;
    target.mVDividerTop = null;
    target.mCwivAnim = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released fragment.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    salaryCenterCircleView.setOnClickListener(null);
    salaryCenterCircleView = null;
  }
}
