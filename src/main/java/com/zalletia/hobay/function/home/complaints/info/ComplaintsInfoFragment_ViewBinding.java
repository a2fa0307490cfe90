/*
 * Connects the annotated fields of ComplaintsInfoFragment to the views in its layout and routes
 * clicks on the product image, title and price to onViewClicked. The constructor looks up every
 * view by id and fails if one is missing or has the wrong type. It also keeps the three clickable
 * views in fields of its own. unbind reverses all of this: it nulls the fragment's fields,
 * detaches the three click listeners, and may run only once for each binding.
 */
package com.zalletia.hobay.function.home.complaints.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ComplaintsInfoFragment_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, and a null target marks the binding as already cleared.
   */
  private ComplaintsInfoFragment target;

  /**
   * The view is kept here so that unbind can still remove its click listener after the fragment's
   * own field has been nulled.
   */
  private View viewProductPic;

  private View viewProductName;

  private View viewProductPrice;

  @UiThread
  public ComplaintsInfoFragment_ViewBinding(final ComplaintsInfoFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both so
    // that a failure message points at each of them.
    view = Utils.findRequiredView(source, R.id.iv_product_pic, "field 'mIvProductPic' and method 'onViewClicked'");
    target.mIvProductPic = Utils.castView(view, R.id.iv_product_pic, "field 'mIvProductPic'", ImageView.class);
    viewProductPic = view;
    // DebouncingOnClickListener drops a click that comes before it has re-enabled itself after the
    // previous one, so such a click never reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_name, "field 'mTvProductName' and method 'onViewClicked'");
    target.mTvProductName = Utils.castView(view, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    viewProductName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_price, "field 'mTvProductPrice' and method 'onViewClicked'");
    target.mTvProductPrice = Utils.castView(view, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    viewProductPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are only assigned to fields and get no listeners.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'mIvHeader'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvEvidence = Utils.findRequiredViewAsType(source, R.id.evidence, "field 'mTvEvidence'", TextView.class);
    target.mTvComplaintsReason = Utils.findRequiredViewAsType(source, R.id.tv_complaints_reason, "field 'mTvComplaintsReason'", TextView.class);
    target.mTvComplaintsContent = Utils.findRequiredViewAsType(source, R.id.tv_complaints_content, "field 'mTvComplaintsContent'", TextView.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a later call to unbind fails at once instead of working on
    // fields that are already null.
    this.target = null;

    target.mIvProductPic = null;
    target.mTvProductName = null;
    target.mTvProductPrice = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvEvidence = null;
    target.mTvComplaintsReason = null;
    target.mTvComplaintsContent = null;
    target.mRvPic = null;

    // The anonymous listeners hold the final target, so they are detached here; otherwise the
    // views would keep the fragment reachable.
    viewProductPic.setOnClickListener(null);
    viewProductPic = null;
    viewProductName.setOnClickListener(null);
    viewProductName = null;
    viewProductPrice.setOnClickListener(null);
    viewProductPrice = null;
  }
}
