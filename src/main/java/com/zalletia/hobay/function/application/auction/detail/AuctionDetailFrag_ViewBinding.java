/*
 * Binds the auction detail fragment's view fields from an inflated layout and routes six clickable
 * views to the fragment's single onViewClicked handler. The constructor looks up each required
 * view in source and casts it to the field's declared type. It also keeps the clickable views in
 * its own fields so that unbind can later detach their listeners. unbind clears the fragment's
 * view references and those listeners in one pass. It may run only once per binding, because a
 * second call throws. Every view bound here must exist in the layout, since each lookup is a
 * required one.
 */
package com.zalletia.hobay.function.application.auction.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class AuctionDetailFrag_ViewBinding implements Unbinder {
  /**
   * Live fragment reference. It is non-null from construction until unbind, and unbind uses that
   * to detect a repeated call.
   */
  private AuctionDetailFrag target;

  /**
   * These clickable views are held so that unbind can remove their listeners. Three of them,
   * include_shop, tv_more_auction and the view found by a literal id, have no field on the
   * fragment, so these fields are the only references unbind has to them.
   */
  private View viewTvRemind;

  private View viewTvAsk;

  private View viewRlApply;

  private View viewTvMoreAuction;

  private View viewIncludeShop;

  private View viewExtraAction;

  /**
   * Must run on the UI thread with a source view that contains every id below. If a lookup finds
   * no view, or finds a view of the wrong type, it throws an IllegalStateException that names the
   * field or method from the description string.
   */
  @UiThread
  public AuctionDetailFrag_ViewBinding(final AuctionDetailFrag target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so it holds only the most recently found clickable view.
    View view;
    target.vpProductImgs = Utils.findRequiredViewAsType(source, R.id.vp_product_imgs, "field 'vpProductImgs'", ViewPager.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.rvNewbid = Utils.findRequiredViewAsType(source, R.id.rv_newbid, "field 'rvNewbid'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvDayTxt = Utils.findRequiredViewAsType(source, R.id.tv_day_txt, "field 'tvDayTxt'", TextView.class);
    target.tvHourTxt = Utils.findRequiredViewAsType(source, R.id.tv_hour_txt, "field 'tvHourTxt'", TextView.class);
    target.tvMinuteTxt = Utils.findRequiredViewAsType(source, R.id.tv_minute_txt, "field 'tvMinuteTxt'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The layout id and the field name differ here (tv_apply_num feeds tvApplernum). Search by id,
    // not by field name, when editing the layout. The same holds for tv_onlookers_num,
    // tv_beginprice, include_bottom and tv_duration below.
    target.tvApplernum = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'tvApplernum'", TextView.class);
    target.tvBrowsernum = Utils.findRequiredViewAsType(source, R.id.tv_onlookers_num, "field 'tvBrowsernum'", TextView.class);
    target.tvRemindNum = Utils.findRequiredViewAsType(source, R.id.tv_remind_num, "field 'tvRemindNum'", TextView.class);
    // Found first as a plain View so that the same object can be cast into the fragment's field
    // and also kept for listener removal. The description mentions both the field and the click
    // method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'onViewClicked'");
    target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    viewTvRemind = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // Every clickable view calls the same onViewClicked, which must tell the views apart by the id
    // of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBeginbidPrice = Utils.findRequiredViewAsType(source, R.id.tv_beginbid_price, "field 'tvBeginbidPrice'", TextView.class);
    target.tvBailPrice = Utils.findRequiredViewAsType(source, R.id.tv_bail_price, "field 'tvBailPrice'", TextView.class);
    target.tvPriceRangeNum = Utils.findRequiredViewAsType(source, R.id.tv_price_range_num, "field 'tvPriceRangeNum'", TextView.class);
    target.tvMarketpriceNum = Utils.findRequiredViewAsType(source, R.id.tv_beginprice, "field 'tvMarketpriceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ask, "field 'tvAsk' and method 'onViewClicked'");
    target.tvAsk = Utils.castView(view, R.id.tv_ask, "field 'tvAsk'", TextView.class);
    viewTvAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply, "field 'rlApply' and method 'onViewClicked'");
    target.rlApply = Utils.castView(view, R.id.rl_apply, "field 'rlApply'", RelativeLayout.class);
    viewRlApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmountguaranteedNum = Utils.findRequiredViewAsType(source, R.id.tv_amountguaranteed_num, "field 'tvAmountguaranteedNum'", TextView.class);
    // Bound as a plain View with no cast, so any view type at this id satisfies the lookup.
    target.viewPic = Utils.findRequiredView(source, R.id.view_pic, "field 'viewPic'");
    target.tvNewbidTxt = Utils.findRequiredViewAsType(source, R.id.tv_newbid_txt, "field 'tvNewbidTxt'", TextView.class);
    target.tvActing = Utils.findRequiredViewAsType(source, R.id.tv_acting, "field 'tvActing'", TextView.class);
    target.prAuctionTimer = Utils.findRequiredViewAsType(source, R.id.pr_auction_timer, "field 'prAuctionTimer'", PercentRelativeLayout.class);
    target.prIncludeBottom = Utils.findRequiredViewAsType(source, R.id.include_bottom, "field 'prIncludeBottom'", PercentRelativeLayout.class);
    target.tvEndtip = Utils.findRequiredViewAsType(source, R.id.tv_endtip, "field 'tvEndtip'", TextView.class);
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
    target.tvBottomEndtip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_endtip, "field 'tvBottomEndtip'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvBegintime = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvBegintime'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
    target.tvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'tvAuditStatus'", TextView.class);
    target.tvPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price_txt, "field 'tvPriceTxt'", TextView.class);
    target.ivShopicon = Utils.findRequiredViewAsType(source, R.id.iv_shopicon, "field 'ivShopicon'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.viewPic2 = Utils.findRequiredView(source, R.id.view_pic2, "field 'viewPic2'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Bound only for its click. The fragment gets no field for this view, so the fragment can
    // reach it only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.include_shop, "method 'onViewClicked'");
    viewIncludeShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_auction, "method 'onViewClicked'");
    viewTvMoreAuction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up by a literal id rather than an R constant. Like the others, it must be present or
    // binding throws.
    view = Utils.findRequiredView(source, 2131298736, "method 'onViewClicked'");
    viewExtraAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding. After it returns, every view field on the fragment is null, so fragment
   * code that touches them after this point will see null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuctionDetailFrag target = this.target;
    // A second unbind, or an unbind on a binding that was never completed, fails loudly instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the binding's own reference first, which marks the binding as dead before the
    // fragment fields are cleared.
    this.target = null;

    target.vpProductImgs = null;
    target.tvIndicator = null;
    target.rvNewbid = null;
    target.tab = null;
    target.vp = null;
    target.tvCountdown = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvDayTxt = null;
    target.tvHourTxt = null;
    target.tvMinuteTxt = null;
    target.tvEnd = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvApplernum = null;
    target.tvBrowsernum = null;
    target.tvRemindNum = null;
    target.tvRemind = null;
    target.tvBeginbidPrice = null;
    target.tvBailPrice = null;
    target.tvPriceRangeNum = null;
    target.tvMarketpriceNum = null;
    target.tvAsk = null;
    target.rlApply = null;
    target.tvAmountguaranteedNum = null;
    target.viewPic = null;
    target.tvNewbidTxt = null;
    target.tvActing = null;
    target.prAuctionTimer = null;
    target.prIncludeBottom = null;
    target.tvEndtip = null;
    target.llTimer = null;
    target.tvBottomEndtip = null;
    target.rlBottom = null;
    target.tvBegintime = null;
    target.tvEndtime = null;
    target.tvManager = null;
    target.tvShopname = null;
    target.tvAuditStatus = null;
    target.tvPriceTxt = null;
    target.ivShopicon = null;
    target.line = null;
    target.viewPic2 = null;
    target.refreshLayout = null;
    target.appbar = null;

    // Each anonymous listener captures the fragment. Removing it stops these views from keeping
    // the fragment reachable after unbind.
    viewTvRemind.setOnClickListener(null);
    viewTvRemind = null;
    viewTvAsk.setOnClickListener(null);
    viewTvAsk = null;
    viewRlApply.setOnClickListener(null);
    viewRlApply = null;
    viewIncludeShop.setOnClickListener(null);
    viewIncludeShop = null;
    viewTvMoreAuction.setOnClickListener(null);
    viewTvMoreAuction = null;
    viewExtraAction.setOnClickListener(null);
    viewExtraAction = null;
  }
}
