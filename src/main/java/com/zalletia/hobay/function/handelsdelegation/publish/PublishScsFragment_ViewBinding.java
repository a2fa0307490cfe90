/*
 * Binds PublishScsFragment's status image, title, reason text and button from the source view, and
 * makes the button's debounced click call onViewClicked without passing the view. unbind clears
 * the four fields and the button listener, and it throws if called a second time.
 */
package com.zalletia.hobay.function.handelsdelegation.publish;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PublishScsFragment_ViewBinding implements Unbinder {
  private PublishScsFragment target;

  /**
   * Kept only so unbind can remove the button's listener.
   */
  private View view2131296552;

  @UiThread
  public PublishScsFragment_ViewBinding(final PublishScsFragment target, View source) {
    this.target = target;

    View view;
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'mTvFailReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_re_apply, "field 'mBtnReApply' and method 'onViewClicked'");
    target.mBtnReApply = Utils.castView(view, R.id.btn_re_apply, "field 'mBtnReApply'", Button.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishScsFragment target = this.target;
    // target is nulled right after this check, which is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatus = null;
    target.mTvTitle = null;
    target.mTvFailReason = null;
    target.mBtnReApply = null;

    view2131296552.setOnClickListener(null);
    view2131296552 = null;
  }
}
