/*
 * Binds the five views of a staff row into StaffViewHolder and clears them on unbind. Each lookup
 * throws if its id is missing or has the wrong type, so item_staff_manage must contain iv_pic,
 * tv_name, tv_state, tv_phone and iv_phone with the types given here. Because target is nulled
 * before the fields, any later unbind fails at once with IllegalStateException.
 */
package com.zalletia.hobay.function.application.staffManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class StaffManageAdapter$StaffViewHolder_ViewBinding implements Unbinder {
  private StaffManageAdapter.StaffViewHolder target;

  @UiThread
  public StaffManageAdapter$StaffViewHolder_ViewBinding(StaffManageAdapter.StaffViewHolder target,
      View source) {
    this.target = target;

    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffManageAdapter.StaffViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mTvName = null;
    target.mTvState = null;
    target.mTvPhone = null;
    target.mIvPhone = null;
  }
}
