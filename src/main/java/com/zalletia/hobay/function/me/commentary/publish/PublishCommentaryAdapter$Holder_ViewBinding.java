/*
 * Connects a product-row Holder to its views. The constructor finds each required view in the row
 * and assigns it to the holder's fields, and unbind sets those fields back to null. The holder may
 * use these fields only between construction and unbind.
 */
package com.zalletia.hobay.function.me.commentary.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PublishCommentaryAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs, which is how a second unbind is detected.
   */
  private PublishCommentaryAdapter.Holder holder;

  @UiThread
  public PublishCommentaryAdapter$Holder_ViewBinding(PublishCommentaryAdapter.Holder holder,
      View source) {
    this.holder = holder;

    // Each required lookup throws, naming the field, if the id is missing or the view has a
    // different type.
    holder.mIvProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'mIvProductImg'", ImageView.class);
    holder.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductTitle'", TextView.class);
    holder.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    holder.mTvCommentaryResult = Utils.findRequiredViewAsType(source, R.id.tv_commentary_result, "field 'mTvCommentaryResult'", TextView.class);
    holder.mEtCommentary = Utils.findRequiredViewAsType(source, R.id.et_commentary, "field 'mEtCommentary'", EditText.class);
    holder.mRvPublishCommentary = Utils.findRequiredViewAsType(source, R.id.rv_publish_commentary, "field 'mRvPublishCommentary'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local so the binding can drop its reference first. A second call
    // throws instead of doing nothing.
    PublishCommentaryAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mIvProductImg = null;
    holder.mTvProductTitle = null;
    holder.mRatingBar = null;
    holder.mTvCommentaryResult = null;
    holder.mEtCommentary = null;
    holder.mRvPublishCommentary = null;
  }
}
