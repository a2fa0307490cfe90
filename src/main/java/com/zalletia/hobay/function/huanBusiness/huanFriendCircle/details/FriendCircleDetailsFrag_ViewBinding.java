/*
 * Binds the fragment's RecyclerView and emoji input panel from the inflated layout through
 * ButterKnife. It fails if either id is missing or the view has the wrong type, and unbind clears
 * both fields again.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.handelsdelegation.communication.EmojeInputPanel;

public class FriendCircleDetailsFrag_ViewBinding implements Unbinder {
  private FriendCircleDetailsFrag target;

  @UiThread
  public FriendCircleDetailsFrag_ViewBinding(FriendCircleDetailsFrag target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is absent.
    target.mRcyFriendCircleDetails = Utils.findRequiredViewAsType(source, R.id.rcy_friend_circle_details, "field 'mRcyFriendCircleDetails'", RecyclerView.class);
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.emoji_panel, "field 'inputPanel'", EmojeInputPanel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendCircleDetailsFrag target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyFriendCircleDetails = null;
    target.inputPanel = null;
  }
}
