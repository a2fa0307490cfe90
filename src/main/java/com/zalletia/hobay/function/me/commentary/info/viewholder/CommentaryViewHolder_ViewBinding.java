/*
 * Wires CommentaryViewHolder's annotated view fields to the views found by id under the source
 * view, then clears them again on unbind. The constructor fills every field at once, and unbind
 * may run only once, after which the holder's view fields are null.
 */
package com.zalletia.hobay.function.me.commentary.info.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class CommentaryViewHolder_ViewBinding implements Unbinder {
  private CommentaryViewHolder target;

  @UiThread
  public CommentaryViewHolder_ViewBinding(CommentaryViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears in the error ButterKnife raises when the id is missing or the
    // view is not of the requested type.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvFirstTag = Utils.findRequiredViewAsType(source, R.id.tv_first_tag, "field 'mTvFirstTag'", TextView.class);
    target.mTvSecondTag = Utils.findRequiredViewAsType(source, R.id.tv_second_tag, "field 'mTvSecondTag'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'mTvGood'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentaryViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeated call is caught by the check above.
    this.target = null;

    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvFirstTag = null;
    target.mTvSecondTag = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvGood = null;
  }
}
