/*
 * ButterKnife binding for SalaryOffsetSuccessActivity. The constructor looks up each annotated
 * view in the source tree and assigns it to the activity's fields. It routes the three click
 * targets to onViewClicked through DebouncingOnClickListener. It keeps the clicked views so that
 * unbind can detach their listeners and null the fields, after which the binding cannot be used
 * again.
 */
package com.zalletia.hobay.function.application.salaryoffset.company;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SalaryOffsetSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private SalaryOffsetSuccessActivity target;

  private View viewContinueSetting;

  private View viewGoHome;

  /**
   * tv_back has no field in the activity, so this reference is the only way unbind can reach it.
   */
  private View viewBack;

  @UiThread
  public SalaryOffsetSuccessActivity_ViewBinding(SalaryOffsetSuccessActivity target) {
    // Binds against the activity's decor view, so the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalaryOffsetSuccessActivity_ViewBinding(final SalaryOffsetSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue_setting, "field 'mBtnContinueSetting' and method 'onViewClicked'");
    // The cast to Button fails if the layout puts a different view type under this id.
    target.mBtnContinueSetting = Utils.castView(view, R.id.btn_continue_setting, "field 'mBtnContinueSetting'", Button.class);
    viewContinueSetting = view;
    // Each listener forwards to the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_home, "field 'mBtnGoHome' and method 'onViewClicked'");
    target.mBtnGoHome = Utils.castView(view, R.id.btn_go_home, "field 'mBtnGoHome'", Button.class);
    viewGoHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVsRecharge = Utils.findRequiredViewAsType(source, R.id.vs_recharge, "field 'mVsRecharge'", ViewStub.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvSettingSuccess = Utils.findRequiredViewAsType(source, R.id.tv_setting_success, "field 'mTvSettingSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryOffsetSuccessActivity target = this.target;
    // A second unbind fails fast instead of clearing an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDescription = null;
    target.mBtnContinueSetting = null;
    target.mBtnGoHome = null;
    target.mVsRecharge = null;
    target.mTvCenter = null;
    target.mTvSettingSuccess = null;

    // Listeners are removed so the views no longer reach the activity through their callbacks.
    viewContinueSetting.setOnClickListener(null);
    viewContinueSetting = null;
    viewGoHome.setOnClickListener(null);
    viewGoHome = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
