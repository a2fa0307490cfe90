/*
 * Connects a store-row ShopHolder to its two rating bars and two labels through required lookups,
 * and sets those fields back to null in unbind.
 */
package com.zalletia.hobay.function.me.commentary.publish;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class PublishCommentaryAdapter$ShopHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind then throws.
   */
  private PublishCommentaryAdapter.ShopHolder holder;

  @UiThread
  public PublishCommentaryAdapter$ShopHolder_ViewBinding(PublishCommentaryAdapter.ShopHolder holder,
      View source) {
    this.holder = holder;

    // A missing id or a wrong view type makes the lookup throw, naming the field.
    holder.mRbAttributes = Utils.findRequiredViewAsType(source, R.id.rb_attributes, "field 'mRbAttributes'", RatingBar.class);
    holder.mTvAttributes = Utils.findRequiredViewAsType(source, R.id.tv_attributes, "field 'mTvAttributes'", TextView.class);
    holder.mRbQuality = Utils.findRequiredViewAsType(source, R.id.rb_quality, "field 'mRbQuality'", RatingBar.class);
    holder.mTvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'mTvQuality'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is cleared before the fields, so any repeat call hits the null check.
    PublishCommentaryAdapter.ShopHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mRbAttributes = null;
    holder.mTvAttributes = null;
    holder.mRbQuality = null;
    holder.mTvQuality = null;
  }
}
