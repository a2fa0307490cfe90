/*
 * Binds the views of FriendCircleActivity's layout to its fields and routes clicks on the issue
 * and message areas to onViewClicked. The constructor looks each view up by id under the given
 * root and fails if a required view is missing or has the wrong type. unbind clears every field
 * and listener it set and may run only once.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.function.handelsdelegation.communication.EmojeInputPanel;

public class FriendCircleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private FriendCircleActivity target;

  /**
   * Kept so unbind can remove the click listener installed here.
   */
  private View rlIssueView;

  private View rlMessageView;

  @UiThread
  public FriendCircleActivity_ViewBinding(FriendCircleActivity target, View source) {
    this.target = target;

    View view;
    target.mRcyFriendCircle = Utils.findRequiredViewAsType(source, R.id.rcy_friend_circle, "field 'mRcyFriendCircle'", RecyclerView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mCommentPanel = Utils.findRequiredViewAsType(source, R.id.comment_panel, "field 'mCommentPanel'", EmojeInputPanel.class);
    view = Utils.findRequiredView(source, R.id.rl_issue, "field 'mRlIssue' and method 'onViewClicked'");
    target.mRlIssue = Utils.castView(view, R.id.rl_issue, "field 'mRlIssue'", RelativeLayout.class);
    rlIssueView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'mRlMessage' and method 'onViewClicked'");
    target.mRlMessage = Utils.castView(view, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", RefreshView.class);
    target.mMsgNum = Utils.findRequiredViewAsType(source, R.id.msg_num, "field 'mMsgNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendCircleActivity target = this.target;
    // A second call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyFriendCircle = null;
    target.mTextView2 = null;
    target.mCommentPanel = null;
    target.mRlIssue = null;
    target.mRlMessage = null;
    target.mRefresh = null;
    target.mMsgNum = null;

    // Removing the listeners stops them from holding the target after unbinding.
    rlIssueView.setOnClickListener(null);
    rlIssueView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
  }
}
