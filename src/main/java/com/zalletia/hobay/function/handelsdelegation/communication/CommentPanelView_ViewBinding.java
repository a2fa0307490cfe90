/*
 * Looks up each view the panel needs in the source view, casts it and assigns it to the panel's
 * package-private fields, failing if an id is missing or has the wrong type. The four clickable
 * views also get debounced click listeners that forward to onViewClicked. References to those four
 * views are kept so unbind can detach their listeners and clear every field. The one-argument
 * constructor uses the panel as both target and source.
 */
package com.zalletia.hobay.function.handelsdelegation.communication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class CommentPanelView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private CommentPanelView target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewEtCommentary;

  private View viewIvIco;

  private View viewTvLeftEmoji;

  private View viewTvSend;

  @UiThread
  public CommentPanelView_ViewBinding(CommentPanelView target) {
    this(target, target);
  }

  @UiThread
  public CommentPanelView_ViewBinding(final CommentPanelView target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception raised when the id is absent or cannot be
    // cast.
    view = Utils.findRequiredView(source, R.id.et_commentary, "field 'mEtCommentary' and method 'onViewClicked'");
    target.mEtCommentary = Utils.castView(view, R.id.et_commentary, "field 'mEtCommentary'", EditText.class);
    viewEtCommentary = view;
    // The debouncing listener filters clicks before onViewClicked, which applies RapidClickGuard
    // on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ico, "field 'mIvIco' and method 'onViewClicked'");
    target.mIvIco = Utils.castView(view, R.id.iv_ico, "field 'mIvIco'", ImageView.class);
    viewIvIco = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlCommentary = Utils.findRequiredViewAsType(source, R.id.rl_commentary, "field 'mRlCommentary'", RelativeLayout.class);
    target.mVpEmoji = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'mVpEmoji'", ViewPager.class);
    target.mLlDotContainer = Utils.findRequiredViewAsType(source, R.id.ll_dotContainer, "field 'mLlDotContainer'", LinearLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.mVEmoji = Utils.findRequiredView(source, R.id.v_emoji, "field 'mVEmoji'");
    view = Utils.findRequiredView(source, R.id.tv_leftEmoji, "field 'mTvLeftEmoji' and method 'onViewClicked'");
    target.mTvLeftEmoji = Utils.castView(view, R.id.tv_leftEmoji, "field 'mTvLeftEmoji'", TextView.class);
    viewTvLeftEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlEmojiPanel = Utils.findRequiredViewAsType(source, R.id.rl_emojiPanel, "field 'mRlEmojiPanel'", RelativeLayout.class);
  }

  /**
   * Clears the panel's fields before removing the listeners; afterwards code in the panel such as
   * removePageListener must null-check them.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentPanelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCommentary = null;
    target.mIvIco = null;
    target.mRlCommentary = null;
    target.mVpEmoji = null;
    target.mLlDotContainer = null;
    target.mVEmoji = null;
    target.mTvLeftEmoji = null;
    target.mTvSend = null;
    target.mRlEmojiPanel = null;

    viewEtCommentary.setOnClickListener(null);
    viewEtCommentary = null;
    viewIvIco.setOnClickListener(null);
    viewIvIco = null;
    viewTvLeftEmoji.setOnClickListener(null);
    viewTvLeftEmoji = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
