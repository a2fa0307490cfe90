/*
 * Finds the product row's picture, title and count views by id and assigns them to the Holder.
 * Unlike the header, it attaches no listeners, because the row's click listener is set in
 * Holder.bind. unbind clears the fields and throws if called a second time.
 */
package com.zalletia.hobay.function.me.partner.high.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PlanAdapter$Holder_ViewBinding implements Unbinder {
  private PlanAdapter.Holder target;

  @UiThread
  public PlanAdapter$Holder_ViewBinding(PlanAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row view or the view has
    // another type.
    target.mIvProductPic = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'mIvProductPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProductPic = null;
    target.mTvName = null;
    target.mTvNumber = null;
  }
}
