/*
 * Binds BarterCommunicationActivity's annotated view fields and its click handler to the views of
 * its layout. The constructor looks up each required view under the source view, casts it into the
 * target's fields, and routes five clickable views to onViewClicked. unbind reverses all of this.
 * The clickable views are kept in fields only so that unbind can detach their listeners. The
 * target is cleared first, so calling unbind a second time throws.
 */
package com.zalletia.hobay.function.handelsdelegation.communication;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.function.handelsdelegation.publish.CustomBottomSheet;

public class BarterCommunicationActivity_ViewBinding implements Unbinder {
  private BarterCommunicationActivity target;

  /**
   * tv_publish is both a bound field and a click target; the other four views below only carry
   * click handling.
   */
  private View publishView;

  private View backView;

  private View displayView;

  private View topRightView;

  private View expandView;

  @UiThread
  public BarterCommunicationActivity_ViewBinding(BarterCommunicationActivity target) {
    // With no root given, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarterCommunicationActivity_ViewBinding(final BarterCommunicationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the id is missing from the
    // layout or has another view type. The layout ids and field types must therefore stay in step.
    target.mCommentPanel = Utils.findRequiredViewAsType(source, R.id.comment_panel, "field 'mCommentPanel'", CommentPanelView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RefreshView.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheet'", CustomBottomSheet.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRvCommunication = Utils.findRequiredViewAsType(source, R.id.rv_communication, "field 'mRvCommunication'", RecyclerView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
    target.mTvDealCount = Utils.findRequiredViewAsType(source, R.id.tv_deal_count, "field 'mTvDealCount'", TextView.class);
    target.mTvLastDay = Utils.findRequiredViewAsType(source, R.id.tv_last_day, "field 'mTvLastDay'", TextView.class);
    // tv_publish is looked up once. It is cast into mTvPublish and also given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onViewClicked'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    publishView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. onViewClicked also
    // applies its own RapidClickGuard check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_display, "method 'onViewClicked'");
    displayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_right, "method 'onViewClicked'");
    topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_expand, "method 'onViewClicked'");
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BarterCommunicationActivity target = this.target;
    // A null target means unbind already ran, so a repeated call stops here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds its views after teardown.
    target.mCommentPanel = null;
    target.mRlContainer = null;
    target.mBottomSheet = null;
    target.mTvCenter = null;
    target.mRvCommunication = null;
    target.mTvTotalAmount = null;
    target.mTvDealCount = null;
    target.mTvLastDay = null;
    target.mTvPublish = null;

    // Removing each listener drops the views' references to the target before the saved views are
    // cleared.
    publishView.setOnClickListener(null);
    publishView = null;
    backView.setOnClickListener(null);
    backView = null;
    displayView.setOnClickListener(null);
    displayView = null;
    topRightView.setOnClickListener(null);
    topRightView = null;
    expandView.setOnClickListener(null);
    expandView = null;
  }
}
