/*
 * Binds the auction hall fragment's views into the fragment's fields and wires six clickable views
 * to its single onViewClicked handler; unbind later undoes all of it. The constructor runs once on
 * the UI thread with the inflated root, and every lookup is required. A missing id or a view of
 * the wrong type therefore fails at once instead of leaving a null field. The views that carry
 * listeners are also kept here so unbind can detach them. Unbind may run only once, after which
 * the fragment holds none of the view references set by this binding.
 */
package com.zalletia.hobay.function.application.auction.hall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.ruffian.library.widget.RTextView;

public class AuctionHallFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as its already-cleared
   * marker.
   */
  private AuctionHallFrag target;

  /**
   * Views whose click listeners must be removed in unbind. They are kept separately because two of
   * them have no field on the target.
   */
  private View viewBtnBid;

  private View viewIvAddClick;

  private View viewIvSubtractClick;

  private View viewBtnDeal;

  private View viewLlReturnDetail;

  private View viewTvRecent;

  @UiThread
  public AuctionHallFrag_ViewBinding(final AuctionHallFrag target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the error message raised when the id is absent or the
    // view's type does not match.
    target.rvNewbid = Utils.findRequiredViewAsType(source, R.id.rv_newbid, "field 'rvNewbid'", RecyclerView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvDayTxt = Utils.findRequiredViewAsType(source, R.id.tv_day_txt, "field 'tvDayTxt'", TextView.class);
    target.tvHourTxt = Utils.findRequiredViewAsType(source, R.id.tv_hour_txt, "field 'tvHourTxt'", TextView.class);
    target.tvMinuteTxt = Utils.findRequiredViewAsType(source, R.id.tv_minute_txt, "field 'tvMinuteTxt'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.ivSubtract = Utils.findRequiredViewAsType(source, R.id.iv_subtract, "field 'ivSubtract'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvMyprice = Utils.findRequiredViewAsType(source, R.id.tv_myprice, "field 'tvMyprice'", TextView.class);
    target.tvMypriceTip = Utils.findRequiredViewAsType(source, R.id.tv_myprice_tip, "field 'tvMypriceTip'", TextView.class);
    // Views that both fill a field and take a click are found first as a plain View and then cast.
    // One reference then serves the field, the saved listener view and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.btn_bid, "field 'btnBid' and method 'onViewClicked'");
    target.btnBid = Utils.castView(view, R.id.btn_bid, "field 'btnBid'", Button.class);
    viewBtnBid = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a rapid
    // double tap on bid reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on; it is the only clue onViewClicked receives about
        // which of the six controls fired.
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // viewPic and llSelf are bound as plain View with no type check, so any view class in the
    // layout is accepted.
    target.viewPic = Utils.findRequiredView(source, R.id.view_pic, "field 'viewPic'");
    target.tvBeginPrice = Utils.findRequiredViewAsType(source, R.id.tv_beginprice, "field 'tvBeginPrice'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.prAuctionTimer = Utils.findRequiredViewAsType(source, R.id.pr_auction_timer, "field 'prAuctionTimer'", PercentRelativeLayout.class);
    target.tvActing = Utils.findRequiredViewAsType(source, R.id.tv_acting, "field 'tvActing'", TextView.class);
    target.tvEndtip = Utils.findRequiredViewAsType(source, R.id.tv_endtip, "field 'tvEndtip'", TextView.class);
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
    target.llSelf = Utils.findRequiredView(source, R.id.ll_self, "field 'llSelf'");
    target.tvPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price_txt, "field 'tvPriceTxt'", TextView.class);
    target.tvEndtimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_endtime_txt, "field 'tvEndtimeTxt'", TextView.class);
    // Field tvRealEndtimeTxt is bound to id tv_real_end_time. Field names and ids do not follow
    // one pattern here, so match by id when editing the layout.
    target.tvRealEndtimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_real_end_time, "field 'tvRealEndtimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_click, "field 'ivAddClick' and method 'onViewClicked'");
    target.ivAddClick = Utils.castView(view, R.id.iv_add_click, "field 'ivAddClick'", ImageView.class);
    viewIvAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_subtract_click, "field 'ivSubtractClick' and method 'onViewClicked'");
    target.ivSubtractClick = Utils.castView(view, R.id.iv_subtract_click, "field 'ivSubtractClick'", ImageView.class);
    viewIvSubtractClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout must be the RefreshView type; a standard layout class under this id fails
    // the type check.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshView.class);
    target.mTvSelfFirst = Utils.findRequiredViewAsType(source, R.id.tv_self_first, "field 'mTvSelfFirst'", TextView.class);
    target.mTvSelfSecond = Utils.findRequiredViewAsType(source, R.id.tv_self_second, "field 'mTvSelfSecond'", TextView.class);
    target.mTvSelfThird = Utils.findRequiredViewAsType(source, R.id.tv_self_third, "field 'mTvSelfThird'", TextView.class);
    target.mTvDealTip = Utils.findRequiredViewAsType(source, R.id.tv_deal_tip, "field 'mTvDealTip'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_deal, "field 'mBtnDeal' and method 'onViewClicked'");
    target.mBtnDeal = Utils.castView(view, R.id.btn_deal, "field 'mBtnDeal'", Button.class);
    viewBtnDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The return-to-detail and recent-bids views only get a click listener. The target has no fields
    // for them, so they are referenced only by the saved listener-view fields.
    view = Utils.findRequiredView(source, R.id.ll_returnDetail, "method 'onViewClicked'");
    viewLlReturnDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recent, "method 'onViewClicked'");
    viewTvRecent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears in a fixed order: it marks the binding cleared, nulls the fragment's fields, then
   * detaches listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuctionHallFrag target = this.target;
    // A second unbind throws instead of returning quietly, so duplicate teardown calls show up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so even if a later step throws, a repeat call still reports
    // the bindings as cleared.
    this.target = null;

    target.rvNewbid = null;
    target.ivProduct = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvCountdown = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvDayTxt = null;
    target.tvHourTxt = null;
    target.tvMinuteTxt = null;
    target.tvEnd = null;
    target.ivSubtract = null;
    target.ivAdd = null;
    target.tvMyprice = null;
    target.tvMypriceTip = null;
    target.btnBid = null;
    target.rl = null;
    target.viewPic = null;
    target.tvBeginPrice = null;
    target.tvDuration = null;
    target.tvEndtime = null;
    target.prAuctionTimer = null;
    target.tvActing = null;
    target.tvEndtip = null;
    target.llTimer = null;
    target.llSelf = null;
    target.tvPriceTxt = null;
    target.tvEndtimeTxt = null;
    target.tvRealEndtimeTxt = null;
    target.ivAddClick = null;
    target.ivGif = null;
    target.ivSubtractClick = null;
    target.refreshLayout = null;
    target.mTvSelfFirst = null;
    target.mTvSelfSecond = null;
    target.mTvSelfThird = null;
    target.mTvDealTip = null;
    target.mBtnDeal = null;

    // Removing each listener drops the anonymous object that captured the fragment, so the views
    // no longer reference it.
    viewBtnBid.setOnClickListener(null);
    viewBtnBid = null;
    viewIvAddClick.setOnClickListener(null);
    viewIvAddClick = null;
    viewIvSubtractClick.setOnClickListener(null);
    viewIvSubtractClick = null;
    viewBtnDeal.setOnClickListener(null);
    viewBtnDeal = null;
    viewLlReturnDetail.setOnClickListener(null);
    viewLlReturnDetail = null;
    viewTvRecent.setOnClickListener(null);
    viewTvRecent = null;
  }
}
