/*
 * Wires AuctionPayBailAct's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id and assigns it to the target's field. It gives the six
 * tappable views a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this
 * by clearing the fields and the listeners. Every lookup is required, so a layout that lacks any
 * of these ids makes binding fail rather than leaving a null field.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class AuctionPayBailAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to reject a second call with
   * IllegalStateException.
   */
  private AuctionPayBailAct target;

  /**
   * This field and the five View fields below keep the clickable views so unbind can detach their
   * listeners: rl_yhe, rl_crash, iv_back, tv_pay, rl_zhifubao and rl_weixin, in that order.
   */
  private View view2131297674;

  private View view2131297648;

  private View view2131297038;

  private View view2131298554;

  private View view2131297675;

  private View view2131297673;

  @UiThread
  public AuctionPayBailAct_ViewBinding(AuctionPayBailAct target) {
    // Searches from the activity's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionPayBailAct_ViewBinding(final AuctionPayBailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.ivSelectYhe = Utils.findRequiredViewAsType(source, R.id.iv_select_yhe, "field 'ivSelectYhe'", ImageView.class);
    target.ivSelectCrash = Utils.findRequiredViewAsType(source, R.id.iv_select_crash, "field 'ivSelectCrash'", ImageView.class);
    target.ivSelectZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_select_zhifubao, "field 'ivSelectZhifubao'", ImageView.class);
    target.ivSelectWeixin = Utils.findRequiredViewAsType(source, R.id.iv_select_weixin, "field 'ivSelectWeixin'", ImageView.class);
    target.mTvYheText = Utils.findRequiredViewAsType(source, R.id.tv_yhe_text, "field 'mTvYheText'", TextView.class);
    target.mTvYhe = Utils.findRequiredViewAsType(source, R.id.tv_yhe, "field 'mTvYhe'", TextView.class);
    target.mTvCrashText = Utils.findRequiredViewAsType(source, R.id.tv_crash_text, "field 'mTvCrashText'", TextView.class);
    target.mTvCrash = Utils.findRequiredViewAsType(source, R.id.tv_crash, "field 'mTvCrash'", TextView.class);
    // rl_yhe and rl_crash are both fields and click targets, so each is found once, cast into the
    // field, remembered and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_yhe, "field 'mRlYhe' and method 'onViewClicked'");
    target.mRlYhe = Utils.castView(view, R.id.rl_yhe, "field 'mRlYhe'", RelativeLayout.class);
    view2131297674 = view;
    // Repeated taps in quick succession are ignored, so a double tap on tv_pay calls submitPay
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_crash, "field 'mRlCrash' and method 'onViewClicked'");
    target.mRlCrash = Utils.castView(view, R.id.rl_crash, "field 'mRlCrash'", RelativeLayout.class);
    view2131297648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    // iv_back, tv_pay, rl_zhifubao and rl_weixin have no field in the activity; they are bound
    // only for their click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    view2131298554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhifubao, "method 'onViewClicked'");
    view2131297675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin, "method 'onViewClicked'");
    view2131297673 = view;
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
    AuctionPayBailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException.
    target.ivSelectYhe = null;
    target.ivSelectCrash = null;
    target.ivSelectZhifubao = null;
    target.ivSelectWeixin = null;
    target.mTvYheText = null;
    target.mTvYhe = null;
    target.mTvCrashText = null;
    target.mTvCrash = null;
    target.mRlYhe = null;
    target.mRlCrash = null;
    target.mTvOrderPrice = null;
    target.mTvCenter = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference target.
    view2131297674.setOnClickListener(null);
    view2131297674 = null;
    view2131297648.setOnClickListener(null);
    view2131297648 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131298554.setOnClickListener(null);
    view2131298554 = null;
    view2131297675.setOnClickListener(null);
    view2131297675 = null;
    view2131297673.setOnClickListener(null);
    view2131297673 = null;
  }
}
