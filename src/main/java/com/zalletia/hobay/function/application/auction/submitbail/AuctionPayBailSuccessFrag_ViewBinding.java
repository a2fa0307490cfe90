/*
 * Binds AuctionPayBailSuccessFrag's tv_tip and tv_apply fields inside the given fragment view and
 * forwards debounced taps on tvGotoHall to onViewClicked. unbind clears both fields and that
 * listener, and throws if it is called twice.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.ruffian.library.widget.RTextView;

public class AuctionPayBailSuccessFrag_ViewBinding implements Unbinder {
  private AuctionPayBailSuccessFrag target;

  /**
   * Holds tvGotoHall only so unbind can remove its listener.
   */
  private View view2131297993;

  @UiThread
  public AuctionPayBailSuccessFrag_ViewBinding(final AuctionPayBailSuccessFrag target, View source) {
    this.target = target;

    View view;
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'mTvApply'", RTextView.class);
    // tvGotoHall has no field in the fragment; it is bound only for the click.
    view = Utils.findRequiredView(source, R.id.tvGotoHall, "method 'onViewClicked'");
    view2131297993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionPayBailSuccessFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;
    target.mTvApply = null;

    view2131297993.setOnClickListener(null);
    view2131297993 = null;
  }
}
