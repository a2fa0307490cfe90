/*
 * Binds the title and button of the success page and routes button clicks to onViewClicked. unbind
 * clears the fields and removes the click listener, and the button is kept in completeButtonView
 * so that listener can be removed.
 */
package com.zalletia.hobay.function.me.commentary.publish;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PublishSuccessFragmnet_ViewBinding implements Unbinder {
  private PublishSuccessFragmnet target;

  /**
   * Held only so unbind can remove the click listener it attached.
   */
  private View completeButtonView;

  @UiThread
  public PublishSuccessFragmnet_ViewBinding(PublishSuccessFragmnet target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The lookup is required because the button feeds both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onViewClicked'");
    target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    completeButtonView = view;
    // DebouncingOnClickListener drops a click that follows another too closely; onViewClicked has
    // its own guard as well.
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
    PublishSuccessFragmnet target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mBtnComplete = null;

    // Removing the listener stops later clicks from reaching a fragment whose fields are now null.
    completeButtonView.setOnClickListener(null);
    completeButtonView = null;
  }
}
