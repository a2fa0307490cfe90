/*
 * Attaches SuccessFragment to its layout. The constructor stores the title and subtitle TextViews
 * in the fragment and forwards debounced clicks on the done button to onViewClicked. unbind may
 * run only once; it clears those fields and the listener.
 */
package com.zalletia.hobay.function.me.accountsetting.accountsafety;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SuccessFragment_ViewBinding implements Unbinder {
  private SuccessFragment target;

  private View viewDone;

  @UiThread
  public SuccessFragment_ViewBinding(final SuccessFragment target, View source) {
    this.target = target;

    View view;
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onViewClicked'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessFragment target = this.target;
    // target is set to null right after, so a repeated unbind fails at once instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubTitle = null;
    target.mTvTitle = null;

    // Removing the listener stops the done button from calling into the fragment after unbinding.
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
