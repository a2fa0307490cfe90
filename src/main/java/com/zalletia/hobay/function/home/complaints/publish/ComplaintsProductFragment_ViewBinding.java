/*
 * Binds each injected view field of ComplaintsProductFragment from the inflated root and wires the
 * submit button to onViewClicked. unbind reverses this: it nulls every field, detaches the click
 * listener, and refuses a second call.
 */
package com.zalletia.hobay.function.home.complaints.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ComplaintsProductFragment_ViewBinding implements Unbinder {
  private ComplaintsProductFragment target;

  private View viewSubmit;

  @UiThread
  public ComplaintsProductFragment_ViewBinding(final ComplaintsProductFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name appears in that error.
    target.mIvProductPic = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'mIvProductPic'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mTvComplaintsReason = Utils.findRequiredViewAsType(source, R.id.tv_complaints_reason, "field 'mTvComplaintsReason'", TextView.class);
    target.mRvComplaintsReason = Utils.findRequiredViewAsType(source, R.id.rv_complaints_reason, "field 'mRvComplaintsReason'", RecyclerView.class);
    target.mTvComplaintsContent = Utils.findRequiredViewAsType(source, R.id.tv_complaints_content, "field 'mTvComplaintsContent'", TextView.class);
    target.mEtComplaintsContent = Utils.findRequiredViewAsType(source, R.id.et_complaints_content, "field 'mEtComplaintsContent'", EditText.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    // The submit view is kept so unbind can remove its listener later.
    viewSubmit = view;
    // Butterknife's debouncing listener drops clicks that arrive too close together before
    // target.onViewClicked is called.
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
    ComplaintsProductFragment target = this.target;
    // The target is cleared before the fields, so calling unbind a second time always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProductPic = null;
    target.mTvProductName = null;
    target.mTvProductPrice = null;
    target.mTvComplaintsReason = null;
    target.mRvComplaintsReason = null;
    target.mTvComplaintsContent = null;
    target.mEtComplaintsContent = null;
    target.mRvPic = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
