/*
 * Binds the three views of one account row into a SelectPayAccountAdapter.Holder by id, throwing
 * if any view is missing or of the wrong type, and clears those fields again on unbind.
 */
package com.zalletia.hobay.function.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SelectPayAccountAdapter$Holder_ViewBinding implements Unbinder {
  private SelectPayAccountAdapter.Holder target;

  @UiThread
  public SelectPayAccountAdapter$Holder_ViewBinding(SelectPayAccountAdapter.Holder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPayAccountAdapter.Holder target = this.target;
    // unbind works only once: target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPrice = null;
    target.mIvCheck = null;
  }
}
