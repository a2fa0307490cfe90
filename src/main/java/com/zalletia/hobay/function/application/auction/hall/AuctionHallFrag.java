/*
 * Drives the auction hall screen for one auction item, whose id arrives in the fragment arguments.
 * Every reload goes through presenter160.loadDetail, and the presenter answers through the
 * HallView callbacks, chiefly showDetail. showDetail reads detail.isMarch and the server time,
 * then starts a countdown to the begin or end time. Inside the last hour it uses a per-second
 * SecondTimer, otherwise a MinuteCountdownTimer, and both timers trigger fresh reloads. A bid runs
 * signAuction → showSignResult → offerLead(sync 0) → showOfferLead → placeDeposit → showBidPrice.
 * When isSelfAuction is true, the seller sees a statistics panel and a deal button that go through
 * loadOrderDetail and showOrderPlaced.
 */
package com.zalletia.hobay.function.application.auction.hall;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.auction.AuctionSignResp;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.data.response.auction.hall.BidpriceResp;
import com.zalletia.hobay.data.response.auction.hall.ObtainResultResp;
import com.zalletia.hobay.data.response.auction.hall.OfferLeadResp;
import com.zalletia.hobay.data.source.DateBean;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.dialog.select.TipDialog;
import com.zalletia.hobay.function.application.auction.cbp.GetCreditFragKT;
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag;
import com.zalletia.hobay.function.application.auction.hall.recent.HallRecentFragKT;
import com.zalletia.hobay.function.me.order2.detail.zero.entity.buy.HaggleBuyEntityOrderDetailActivity;
import com.zalletia.hobay.function.me.order2.detail.zero.entity.sale.HaggleSalesEntityOrderDetailActivity;
import com.zalletia.hobay.function.webview.WebUrls;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.LogisticsNav;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpanBuilder;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 竞拍大厅
 */

public class AuctionHallFrag extends BaseFragment implements CommonActivity.BackPressListener, CommonActivity.OnMenuRightClickListener, AuctionHallContract.HallView, MinuteCountdownTimer.MinuteListener, SecondTimer.SecondInterface {

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_self)
    View llSelf;
    @BindView(R.id.btn_deal)
    Button mBtnDeal;
    @BindView(R.id.tv_deal_tip)
    RTextView mTvDealTip;
    @BindView(R.id.iv_gif)
    ImageView ivGif;

    public static final int REQUEST_CODE = 101;
    @BindView(R.id.tv_self_first)
    TextView mTvSelfFirst;
    @BindView(R.id.tv_self_second)
    TextView mTvSelfSecond;
    @BindView(R.id.tv_self_third)
    TextView mTvSelfThird;
    @BindView(R.id.view_pic)
    View viewPic;

    /**
     * Stores the id under "infoId", the key initView reads. "infoType" is never put, so fromList
     * takes its default of true for screens opened this way.
     */
    public static void open(Context context, long id) {

        Bundle bundle = new Bundle();
        bundle.putLong("infoId", id);
        CommonActivity.start(context, context.getString(R.string.auction_hall), AuctionHallFrag.class, bundle);
    }

    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.rv_newbid)
    RecyclerView rvNewbid;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_subtract)
    ImageView ivSubtract;
    @BindView(R.id.iv_add_click)
    ImageView ivAddClick;
    @BindView(R.id.iv_subtract_click)
    ImageView ivSubtractClick;
    @BindView(R.id.btn_bid)
    Button btnBid;
    @BindView(R.id.tv_myprice)
    TextView tvMyprice;
    @BindView(R.id.tv_myprice_tip)
    TextView tvMypriceTip;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;
    @BindView(R.id.tv_endtip)
    TextView tvEndtip;
    @BindView(R.id.refreshView)
    RefreshView refreshLayout;
    @BindView(R.id.tv_beginprice)
    TextView tvBeginPrice;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_real_end_time)
    TextView tvRealEndtimeTxt;
    @BindView(R.id.pr_auction_timer)
    PercentRelativeLayout prAuctionTimer;
    @BindView(R.id.tv_acting)
    TextView tvActing;
    @BindView(R.id.tv_endtime_txt)
    TextView tvEndtimeTxt;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_day_txt)
    TextView tvDayTxt;
    @BindView(R.id.tv_hour_txt)
    TextView tvHourTxt;
    @BindView(R.id.tv_minute_txt)
    TextView tvMinuteTxt;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_price_txt)
    TextView tvPriceTxt;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    //动态倒计时 开始 和 结束
    private static final int STATE_NOT_STARTED = 0;
    /**
     * These are updateTimerState's own step codes, not isMarch values. The ended state is passed
     * as the bare literal -1.
     */
    private static final int STATE_RUNNING = 1;

    /**
     * Created in createPresenter. initView calls setPendingId on it, so it relies on
     * createPresenter having run first.
     */
    protected AuctionHallPresenter presenter160;


    /**
     * Latest price reported by the server. The minus button never lets myPrice fall below this
     * plus one step.
     */
    private double currentPrice;
    /**
     * Amount the next bid will offer. Each showDetail or showBidPrice resets it to currentPrice
     * plus step, which discards the user's edits.
     */
    private double myPrice = 0;
    private AuctionHallAdapter bidAdapter;


    private SecondTimer shortTimer;
    private MinuteCountdownTimer longTimer;

    /**
     * Last detail response, null until the first showDetail. Bid and deal handlers guard against
     * null, but updateTimerState reads it directly.
     */
    AuctionDetailResp detail;
    /**
     * Makes sure confirmBid is asked for only once for an ended auction. showObtainResult clears
     * it, so later reloads skip the request.
     */
    private boolean firstLoad = true;
    /**
     * When false, the return-to-detail action opens AuctionDetailFrag before finishing this
     * screen.
     */
    private boolean fromList = true;

    /**
     * -1 means no order id has arrived yet. showOrderPlaced sets it, and the success dialog only
     * opens the buy order when it has changed.
     */
    private long pendingOrderId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.frag_auction_hall;
    }

    @Override
    public int getEmptyIconRes() {
        return R.drawable.ic_desc;
    }

    @Override
    public void initView() {

        Bundle bundle = getArguments();
        // With no arguments, infoId stays 0 and no detail is requested. Only the refresh listener
        // and the list are set up.
        if (null != bundle) {
            infoId = bundle.getLong("infoId");
            fromList = bundle.getBoolean("infoType", true);
            presenter160.setPendingId(infoId);
            requestHall(true);
        }


        // Pull-to-refresh reloads with loading=false. Every view callback stops the refresh
        // spinner once it answers.
        refreshLayout.setOnRefreshListener(this::refreshData);

        initRecyclerView();
    }

    private void refreshData() {
        requestHall(false);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter160 = new AuctionHallPresenter();
        presenter160.attachView(this);
        return presenter160;
    }

    @Override
    public void onReload() {

    }


    private void initRecyclerView() {
        // Starts with no data. showBids fills it from loadOlBids results.
        bidAdapter = new AuctionHallAdapter(null);
        rvNewbid.setAdapter(bidAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rvNewbid.setLayoutManager(manager);
    }

    private void showBids(List<FiveAuctionOlBids> newBids) {
        boolean isProfit = false;
        // A null or empty list leaves the list and divider visibility and the adapter data as they
        // were, and passes isProfit=false. Only the first entry's isProfit counts.
        if (newBids != null && newBids.size() > 0) {
            rvNewbid.setVisibility(View.VISIBLE);
            viewPic.setVisibility(View.VISIBLE);
            bidAdapter.setNewData(newBids);
            isProfit = newBids.get(0).isProfit;
        }
        updateDealTip(isProfit);
    }

    /**
     * 动态设置倒计时
     */
    private void updateTimerState(int step) {
        switch (step) {
            case STATE_RUNNING:
                prAuctionTimer.setVisibility(View.VISIBLE);
                prAuctionTimer.setBackgroundResource(R.drawable.ic_auction_detail_timering);
                tvHour.setBackgroundResource(R.color.color_ff4b00);
                tvMinute.setBackgroundResource(R.color.color_ff4b00);
                tvDay.setBackgroundResource(R.color.color_ff4b00);
                tvCountdown.setTextColor(getResources().getColor(R.color.color_ff4b00));
                tvEnd.setTextColor(getResources().getColor(R.color.color_ff4b00));
                tvPrice.setTextColor(getResources().getColor(R.color.color_ff4b00));
                tvPriceTxt.setTextColor(getResources().getColor(R.color.color_ff4b00));
                tvActing.setText("正在进行");
                tvEndtimeTxt.setText("预计结束时间");
                tvEndtime.setText(DateUtils.formatTimeSmart(detail.endTime));
                tvEnd.setText("结束");
                // The running state makes the bid controls clickable but leaves the bid button's
                // background alone. showOfferLead with sync 1 sets it.
                btnBid.setClickable(true);
                ivAddClick.setClickable(true);
                ivSubtractClick.setClickable(true);

                break;
            case STATE_NOT_STARTED:
                prAuctionTimer.setVisibility(View.VISIBLE);
                prAuctionTimer.setBackgroundResource(R.drawable.ic_auction_detail_timerprev);
                tvHour.setBackgroundResource(R.color.color_41aaec);
                tvMinute.setBackgroundResource(R.color.color_41aaec);
                tvDay.setBackgroundResource(R.color.color_41aaec);
                tvCountdown.setTextColor(getResources().getColor(R.color.color_41aaec));
                tvEnd.setTextColor(getResources().getColor(R.color.color_41aaec));
                tvPrice.setTextColor(getResources().getColor(R.color.color_41aaec));
                tvPriceTxt.setTextColor(getResources().getColor(R.color.color_41aaec));
                viewPic.setVisibility(View.GONE);
                tvActing.setText("即将开始");
                tvEnd.setText("开始");
                tvEndtimeTxt.setText("竞拍开始时间");
                tvEndtime.setText(DateUtils.formatTimeSmart(detail.beginTime));
                btnBid.setClickable(false);
                btnBid.setBackgroundResource(R.color.color_cecfd4);
                ivAddClick.setClickable(false);
                ivSubtractClick.setClickable(false);
                break;
            // Ended state: the day/hour/minute block is hidden, the end-time tip shows instead,
            // and the bid button is disabled and greyed.
            case -1:
                prAuctionTimer.setVisibility(View.VISIBLE);
                prAuctionTimer.setBackgroundResource(R.drawable.ic_auction_detail_timered);
                tvEndtip.setVisibility(View.VISIBLE);
                llTimer.setVisibility(View.GONE);
                tvCountdown.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                tvEnd.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                tvPrice.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                tvPriceTxt.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                tvActing.setText("已结束");
                tvEndtip.setText(String.format("%s  结束", DateUtils.formatYearMinute(detail.getEndTime())));
                ivAddClick.setClickable(false);
                ivSubtractClick.setClickable(false);
                tvEndtimeTxt.setText("预计结束时间");
                tvEndtime.setText(DateUtils.formatTimeSmart(detail.endTime));
                btnBid.setBackgroundResource(R.color.color_cecfd4);
                btnBid.setClickable(false);
                btnBid.setText("拍卖已结束");
                ivAddClick.setClickable(false);
                ivSubtractClick.setClickable(false);


                break;
        }
    }

    long infoId;

    @OnClick({R.id.iv_subtract_click, R.id.ll_returnDetail, R.id.btn_bid, R.id.iv_add_click, R.id.btn_deal, R.id.tv_recent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_click:
                //点击加号
                myPrice += step;
                refreshMyPrice();
                break;
            case R.id.iv_subtract_click:
                // Lowering is allowed only while the result stays at least one step above
                // currentPrice. For example, with currentPrice 100 and step 10, 130 goes to 120
                // and 120 goes to 110. At 110, 110-20=90 is below 100, so it stays: the floor is
                // currentPrice+step.
                if (myPrice - 2 * step >= currentPrice) {
                    myPrice -= step;
                    refreshMyPrice();
                }
                break;
            case R.id.btn_bid:
                // Drops repeated taps so one press does not start several sign requests.
                if (RapidClickGuard.getInstance().isRapidClick()){
                    return;
                }
                // Both 0 and -2 count as not started, and -1 counts as ended. If detail is still
                // null, none of these checks run and the bid is sent anyway.
                if (detail != null) {//-2：未开始；-1:结束;1:进行中
                    if (detail.isMarch == -2) {
                        ToastUtils.showToast("亲，拍卖未开始~");
                        return;
                    } else if (detail.isMarch == -1) {
                        ToastUtils.showToast("亲，您来晚了，拍卖结束了~");
                        return;
                    } else if (detail.isMarch == 0) {
                        ToastUtils.showToast("亲，拍卖未开始~");
                        return;
                    }
                }
                // Only the sign check is started here. The rest of the bid continues in
                // showSignResult once the presenter answers.
                presenter160.signAuction(infoId, myPrice);
                break;
            case R.id.btn_deal:
                onDealClick();
                break;
            case R.id.ll_returnDetail:
                if (!fromList) {
                    AuctionDetailFrag.start(activity, infoId);
                }
                // RESULT_OK is returned whether or not the detail screen was reopened. handleBack
                // does the same.
                activity.setResult(Activity.RESULT_OK);
                super.finishActivity();
                break;
            case R.id.tv_recent:
                //最新竞拍历史
                HallRecentFragKT.start(activity, infoId, presenter160.isSelfAuction());
                break;
        }
    }

    /**
     * The seller's deal button; its action depends on detail.isMarch. Values other than -1 and 1
     * do nothing, as does a null detail.
     */
    private void onDealClick() {
        if (detail != null) {
            List<FiveAuctionOlBids> items = bidAdapter.getData();
            switch (detail.isMarch) {
                case -1:
                    // These are two separate checks on endType. Only GENERATED_ORDER opens the
                    // order directly, and only WAITING_ORDER loads more data.
                    if (TextUtils.equals(detail.endType, "GENERATED_ORDER")) {
                        //直接生成订单
                        openSalesOrder(detail.orderId);
                    }
                    if (TextUtils.equals(detail.endType, "WAITING_ORDER")) {//需卖方确认
                        // With no bids listed yet, the bids are loaded and the user has to tap
                        // again once the list is filled.
                        if (items.isEmpty()) {//没有人竞拍 获取监拍信息
                            presenter160.loadOlBids(infoId, true);
                            ToastUtils.showToast("正在获取数据,请稍后...");
                        } else {
                            FiveAuctionOlBids bid = items.get(0);
                            // sync 2 makes showOrderPlaced reload the detail and open the seller's
                            // order page.
                            presenter160.loadOrderDetail(bid.id, 2);
                        }

                    }
                    break;
                case 1:
                    // Ending early needs at least one bid. The deal is confirmed against the first
                    // bid in the list, the one shown at the top.
                    if (items.isEmpty()) {
                        ToastUtils.showToast("亲，暂无用户出价，无法成交哦！");
                    } else {
                        //需要确认生成
                        FiveAuctionOlBids bid = items.get(0);
                        String content = String.format(Locale.CHINA, "确认提前结束，立即成交。\n竞价人信息：%s", bid.userNickname);
                        new SelectDialog(activity)
                                .setTitleText(content)
                                .setRightListener(v -> onConfirmEndBid(bid, v))
                                .show();
                    }


                    break;
            }
        }
    }

    private void onConfirmEndBid(FiveAuctionOlBids bid, View v) {
        // sync 1 makes showOrderPlaced reload the detail, so the screen picks up the new ended
        // state.
        presenter160.loadOrderDetail(bid.id, 1);
    }

    private void openSalesOrder(long orderId) {
        HaggleSalesEntityOrderDetailActivity.start(activity, orderId);
    }

    private void refreshMyPrice() {
        // The amount and the tip sentence are both formatted from myPrice, so they always show the
        // same number.
        tvMyprice.setText(TextFormatUtils.formatAmount(myPrice));
        tvMypriceTip.setText(String.format("您将出价%s易贝", TextFormatUtils.formatAmount(myPrice)));
    }

    /**
     * Bid increment taken from detail.scope. It stays 0 until the first showDetail, so plus and
     * minus change nothing before that.
     */
    double step;

    private void updateDealTip(boolean isProfit) {
        // The tip and animated image appear only for the seller, when the top bid is marked
        // profitable and the auction is running. Otherwise both are hidden.
        if (presenter160.isSelfAuction()) {
            if (isProfit && detail != null && detail.isMarch == 1) {
                mTvDealTip.setVisibility(View.VISIBLE);
                ivGif.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.ic_hall_deal).into(ivGif);
                return;
            }
        }

        mTvDealTip.setVisibility(View.GONE);
        ivGif.setVisibility(View.GONE);
    }


    @Override
    public void showDetail(AuctionDetailResp resp) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (resp == null) {
            return;
        }
        detail = resp;
        // Sets the increment first, because the next bid is derived from it: with a price of 100
        // and scope 10, myPrice starts at 110.
        step = detail.scope;//设置步数
        currentPrice = detail.getPrice();
        myPrice = currentPrice + step;

        tvTitle.setText(detail.name);
        // A current price of 0 falls back to detail.price, the same value shown as the start price
        // below.
        String price = TextFormatUtils.formatAmount(currentPrice == 0 ? detail.price : currentPrice);
        String priceStr = TextFormatUtils.withIconPrefix(price);
        tvPrice.setTypeface(TextFormatUtils.getIconTypeface());
        tvPrice.setText(LogisticsNav.createStyledText(priceStr, 2, -1, 22, getContext()));

        if (detail.auctionOlProductImages != null && detail.auctionOlProductImages.size() > 0) {
            String url = detail.auctionOlProductImages.get(0).imgUrl;
            ImageLoader.loadImage(ivProduct, url);
        }
        refreshMyPrice();
        TextFormatUtils.setAmount(detail.price, tvBeginPrice);//起拍价
        tvDuration.setText(DateUtils.formatDuration(detail.beginTime, detail.endTime));//竞拍时长

        boolean sameUser;
        String tipUser = "最新报价人";
        // -2 and 0 both count down to the begin time, and 1 counts down to the end time. Any other
        // value starts no timer.
        switch (detail.isMarch) {
            case -2:
                startBeginCountdown();
                break;
            case -1:
                onAuctionEnded();
                tipUser = "最终成交人";
                break;
            case 0:
                startBeginCountdown();
                break;
            case 1:
                startRunningCountdown();
                break;
        }

        // The seller's view swaps the bidding area (rl) for the statistics panel. The last line is
        // labelled as the final buyer only when the auction has ended.
        sameUser = presenter160.isSelfAuction();
        if (sameUser) {
            rl.setVisibility(View.GONE);
            llSelf.setVisibility(View.VISIBLE);

            mTvSelfFirst.setText(buildPriceText("出价次数", String.valueOf(detail.bidCount), 15));
            mTvSelfSecond.setText(buildPriceText("出价人数", String.valueOf(detail.personCount), 15));
            // An empty last bidder name is shown as a placeholder, so the panel never has a blank
            // value.
            String userName = TextUtils.isEmpty(detail.lastBidName) ? "-- /--" : detail.lastBidName;
            mTvSelfThird.setText(buildPriceText(tipUser, userName, 12));

            bidAdapter.setProfitOnly(true);


        }


    }

    private void startRunningCountdown() {
        // targetTime must be set before startCountdown, which compares against it. offerLead with
        // sync 1 only refreshes the bid button's leading state.
        updateTimerState(STATE_RUNNING);
        // 设置结束时间
        targetTime = detail.endTime;
        presenter160.offerLead(infoId, 1, false);
        presenter160.loadOlBids(infoId, false);

        // The remaining time is taken from the server's currentTime, not the device clock. For
        // example, an end of 10,000,000 with a current time of 9,000,000 leaves 1,000,000 ms.
        long current = detail.currentTime;
        remainingMillis = detail.endTime - current;
        startCountdown(current);
    }

    private void startCountdown(long current) {

        // Both timers are cancelled first, since every reload calls this again. Without this, old
        // timers would keep firing next to new ones.
        cancelShortTimer();
        cancelLongTimer();
        // 判断是使用短间隔还是长间隔
        if (DateUtils.isWithinOneHour(current, targetTime)) {
            remainingMillis = Math.max(remainingMillis, 1000);
            shortTimer = new SecondTimer(remainingMillis, this);
            shortTimer.start();
        } else {
            // The minute timer starts only for more than 3,600,000 ms. If isWithinOneHour is false
            // and the remainder is at most that, no timer runs until the next reload.
            if (remainingMillis > 3_600_000) {
                longTimer = new MinuteCountdownTimer(remainingMillis, this);
                longTimer.start();
            }
        }
    }

    private void startBeginCountdown() {

        long current = detail.currentTime;
        // Reads the server time before switching the view to the not-started look, then counts
        // down to beginTime in the same way as the running case.
        updateTimerState(STATE_NOT_STARTED);
        targetTime = detail.beginTime;
        remainingMillis = detail.beginTime - current;

        startCountdown(current);
    }


    private void onAuctionEnded() {
        // Ended auctions still load the bid list, so the final bids and the seller's deal tip stay
        // current.
        presenter160.loadOlBids(infoId, false);
        boolean sameUser = presenter160.isSelfAuction();
        // Only a bidder, not the seller, asks for the outcome, and only on the first load. The
        // answer arrives in showObtainResult.
        if (firstLoad && !sameUser) {
            //是竞拍者
            presenter160.confirmBid(infoId);
        }

        tvRealEndtimeTxt.setText(DateUtils.formatTimeSmart(detail.getEndTime()));
        // Only the seller's view is switched to the ended look here. A bidder gets it from
        // showObtainResult. A lost auction disables the deal button; otherwise it leads to the
        // order.
        if (sameUser) {
            updateTimerState(-1);
            if (detail.isLost()) {
                mBtnDeal.setText("已流拍");
                mBtnDeal.setClickable(false);
                mBtnDeal.setBackgroundResource(R.color.color_aaaaaa);
            } else {
                mBtnDeal.setText("查看成交订单");
            }
        }


    }

    @Override
    public void showOlBids(ArrayList<FiveAuctionOlBids> bids) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Stops the spinner before the null check, so an empty answer still ends a refresh.
        if (bids == null) {
            return;
        }
        showBids(bids);
    }

    @Override
    public void showError(String message) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        ToastUtils.showToast(message);
    }


    @Override
    public void showBidPrice(BidpriceResp resp) {
        if (resp == null) {
            return;
        }
        requestHall(true);
        //更新价格
        currentPrice = resp.currentPrice;
        String price = TextFormatUtils.formatAmount(currentPrice == 0 ? detail.price : currentPrice);
        String priceStr = TextFormatUtils.withIconPrefix(price);
        tvPrice.setTypeface(TextFormatUtils.getIconTypeface());
        tvPrice.setText(LogisticsNav.createStyledText(priceStr, 2, -1, 22, getContext()));
        // The next bid is set one step above the new price. For example, a price of 120 with step
        // 10 gives 130.
        myPrice = resp.currentPrice;
        myPrice += step;
        refreshMyPrice();

        // Bid rejected as too low: a dialog shows the current price, and closing it reloads the
        // detail without an indicator.
        if ("failure".equals(resp.status)) {
            SpannableStringBuilder span = SpanBuilder.with(getContext(), "出价过低,请重新出价\n")
                    .append("当前价格").setRelativeSize(0.8f).setForegroundColor(getResources().getColor(R.color.color_aaaaaa))
                    .append("  ").append(TextFormatUtils.withIconPrefix(TextFormatUtils.formatAmount(currentPrice))).setRelativeSize(0.8f).setForegroundColor(getResources().getColor(R.color.color_ff4b00))
                    .build();
            TipDialog tipDialog = new TipDialog(activity);
            tipDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestHall(false);
                }
            });
            tipDialog.setTitleText(span)
                    .setConfirmText("确定")
                    .show();
            btnBid.setBackgroundResource(R.color.color_cecfd4);
            btnBid.setTextColor(Color.WHITE);
            btnBid.setText("正在进行");
        } else if ("success".equals(resp.status)) {
            btnBid.setBackgroundResource(R.color.color_cecfd4);
            btnBid.setTextColor(getResources().getColor(R.color.color_ff4b00));
            btnBid.setText("正在领先中");
        }

    }

    @Override
    public void showObtainResult(ObtainResultResp result) {
        if (result == null) {
            return;
        }
        updateTimerState(-1);
        firstLoad = false;
        if ("success".equals(result.state)) {
            //竞拍成功
            presenter160.loadOrderDetail(result.highestBidId, 0);
            SpannableStringBuilder span = SpanBuilder.with(getContext(), "恭喜！竞拍成功！\n")
                    .append("成交价格").setRelativeSize(0.8f).setForegroundColor(getResources().getColor(R.color.color_aaaaaa))
                    .append("  ").append(TextFormatUtils.withIconPrefix(TextFormatUtils.formatAmount(result.finalPrice))).setRelativeSize(0.8f).setForegroundColor(getResources().getColor(R.color.color_ff4b00))
                    .build();
            TipDialog tipDialog = new TipDialog(activity);
            tipDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pendingOrderId != -1) {
                        showBidSuccess(pendingOrderId);
                    }

                }
            });
            tipDialog.setTitleText(span)
                    .setConfirmText("查看订单")
                    .show();
        } else if ("failure".equals(result.state)) {
            SpannableStringBuilder span = SpanBuilder.with(getContext(), "抱歉，竞价失败了\n")
                    .append("最终价格").setRelativeSize(0.8f).setForegroundColor(getResources().getColor(R.color.color_aaaaaa))
                    .append("  ").append(TextFormatUtils.withIconPrefix(TextFormatUtils.formatAmount(result.finalPrice))).setRelativeSize(0.8f).setForegroundColor(getResources().getColor(R.color.color_ff4b00))
                    .build();
            TipDialog tipDialog = new TipDialog(activity);
            tipDialog.setTitleText(span)
                    .setConfirmText("关闭")
                    .show();
        }
    }

    @Override
    public void showOfferLead(OfferLeadResp resp, int sync) {
        if (resp == null) {
            return;
        }
        if (1 == sync) {//同步领先状态
            if ("success".equals(resp.state)) {
                btnBid.setBackgroundResource(R.color.color_cecfd4);
                btnBid.setTextColor(getResources().getColor(R.color.color_ff4b00));
                btnBid.setText("正在领先中");
            } else {
                // In the not-leading case the style follows isMarch. For -2 or other values only
                // the text colour changes, and the not-started look keeps its grey background.
                if (detail != null) {
                    switch (detail.isMarch) {
                        case -1:
                            btnBid.setBackgroundResource(R.color.color_aaaaaa);
                            btnBid.setText("拍卖已结束");
                            break;
                        case 0:
                            btnBid.setBackgroundResource(R.color.color_41aaec);
                            btnBid.setText("立即出价");

                            break;
                        case 1:
                            btnBid.setBackgroundResource(R.color.color_ff4b00);
                            btnBid.setText("立即出价");

                            break;
                    }
                }

                btnBid.setTextColor(Color.WHITE);

            }
        } else if (sync == 0) {//出价
            // If the user already leads, a dialog asks whether to bid again: cancelling reloads
            // and confirming places the deposit. If the user does not lead, the deposit is placed
            // at once with myPrice.
            if ("success".equals(resp.state)) {

                SpannableStringBuilder content = SpanBuilder.with(getContext(), "出价领先中，是否继续出价？\n").append("您的出价").setRelativeSize(0.8f).setForegroundColor(getResources().getColor(R.color.color_aaaaaa))
                        .append("  ").append(TextFormatUtils.withIconPrefix(TextFormatUtils.formatAmount(myPrice))).setRelativeSize(0.8f).setForegroundColor(getResources().getColor(R.color.color_ff4b00)).build();
                new SelectDialog(activity, true, true)
                        .setTitleText(content)
                        .setLeftText("取消")
                        .setRightText("确定")
                        .setLeftListener(this::onKeepBidding)
                        .setRightListener(this::onConfirmBid)
                        .show();

            } else {
                presenter160.placeDeposit(infoId, myPrice);
            }
        }

    }

    private void onKeepBidding(View v) {
        requestHall(false);
    }

    private void onConfirmBid(View view) {
        presenter160.placeDeposit(infoId, myPrice);
    }

    @Override
    public void showBidSuccess(long orderId) {
        // Opens the buyer's order page. It is used both as a presenter callback and by the success
        // dialog with pendingOrderId.
        HaggleBuyEntityOrderDetailActivity.launch(activity, orderId);
    }

    @Override
    public void showOrderPlaced(long orderId, int sync) {
        // The id is kept for every sync value. sync 0, from a won auction, only stores it for the
        // success dialog.
        pendingOrderId = orderId;
        switch (sync) {
            case 1:
                presenter160.loadDetail(infoId, true);
                break;
            case 2:
                //处理订单成功 重新获取详情...
                presenter160.loadDetail(infoId, true);
                // The id is written into the current detail so a tap before the reload answers
                // still has it. The reload then replaces detail.
                detail.orderId = orderId;
                openSalesOrder(orderId);
                break;
        }
    }

    @Override
    public void showSignResult(AuctionSignResp resp) {
        if (resp == null) {
            return;
        }
        // Enough credit lets the bid go on to the leading check. Otherwise the user is warned and
        // offered the credit application, and no bid is sent.
        if (resp.cbpEnough) {
            //满足
            presenter160.offerLead(infoId, 0, false);
        } else {
            new SelectDialog(activity)
                    .setTitleText("亲，当前出价已经超出您的可用易贝额度，要谨慎出价哦！")
                    .setLeftTextRes(R.string.close)
                    .setRightText("申请易贝")
                    .setRightListener(v -> onSignCbpClick(resp, v))
                    .show();
        }
    }

    private void onSignCbpClick(AuctionSignResp resp, View v) {
        GetCreditFragKT.start(activity, infoId, resp);
    }


    /**
     * Single entry point for reloads. loading=true asks the presenter to show its loading
     * indicator, and the refresh and timer paths pass their own choice.
     */
    public void requestHall(boolean loading) {

        presenter160.loadDetail(infoId, loading);
    }

    /**
     * The time the current countdown runs towards, begin or end, set just before startCountdown.
     */
    long targetTime;
    /**
     * Milliseconds left when the timer was created, derived from the server time, not kept up to
     * date while ticking.
     */
    private long remainingMillis;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers are stopped with the view, so their callbacks do not start reloads after the
        // fragment is gone.
        cancelShortTimer();
        cancelLongTimer();
    }

    public void cancelShortTimer() {
        if (shortTimer != null) {
            shortTimer.cancel();
            shortTimer = null;
        }
    }


    public void cancelLongTimer() {
        if (longTimer != null) {
            longTimer.cancel();
            longTimer = null;
        }
    }

    @Override
    public boolean handleBack() {
        // Back always returns RESULT_OK and closes the screen itself. Returning true tells the
        // host the press has been handled.
        activity.setResult(Activity.RESULT_OK);
        finishActivity();
        return true;
    }


    //定义一个变量来记录上一次刷新成功的时间
    long lastMinuteTick = 0;
    long lastSecondTick = 0;

    @Override
    public void refreshThrottled() {
        long now = System.currentTimeMillis();
        long elapsedTime = now - lastMinuteTick;
        if (elapsedTime >= 60 * 1000) { // 1分钟间隔
            lastMinuteTick = now;
            requestHall(true);
            Log.i("onMinuteTimerFinish", LogisticsNav.join(now, "-", lastSecondTick));
        }
    }

    @Override
    public void onDayCountdown(long millisUntilFinished) {
        if (tvDay != null && tvHour != null && tvMinute != null) {
            DateBean bean = DateUtils.toDateBean(millisUntilFinished);
            tvDay.setText(String.valueOf(bean.day));
            tvHour.setText(String.valueOf(bean.hour));
            tvMinute.setText(String.valueOf(bean.minute));

            tvDayTxt.setText("天");
            tvHourTxt.setText("时");
            tvMinuteTxt.setText("分");

        }
        // 3600 * 1000 is one hour in milliseconds.
        if (millisUntilFinished <= 3600 * 1000) {
            refreshThrottled();
        }
    }

    @Override
    public void onFinish2() {
        long now = System.currentTimeMillis();
        long elapsedTime = now - lastSecondTick;
        Logger.d((Object) ("毫秒倒计时结束  剩余的时间: " + elapsedTime));
        if (elapsedTime >= 1000) {
            lastSecondTick = now;
            requestHall(true);
            Log.i("onSecondTimerFinish", LogisticsNav.join(now, "-", lastSecondTick));
        }
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        if (tvDay != null && tvHour != null && tvMinute != null) {
            DateBean bean = DateUtils.toDateBean(millisUntilFinished);
            tvDay.setText(String.valueOf(bean.hour));
            tvHour.setText(String.valueOf(bean.minute));
            tvMinute.setText(String.valueOf(bean.second));

            tvDayTxt.setText("时");
            tvHourTxt.setText("分");
            tvMinuteTxt.setText("秒");
        }
    }

    //帮助说明点击

    @Override
    public void onExplainClick(View view) {
        // Opens the help page in the in-app web view.
        WebViewActKT.start(activity, WebUrls.HELP_DETAIL_DEFAULT_URL, "说明");
    }

    private CharSequence buildPriceText(String tip, String price, int TextSize) {
        // An empty or null value is shown as nothing instead of the text "null".
        if (TextUtils.isEmpty(price)) {
            price = "";
        }
        // The value is HTML-escaped, so markup inside a nickname is shown as text. For example,
        // ("出价次数", "3", 15) gives the label, a line break, then 3 in the highlight colour.
        String content = String.format(Locale.CHINA, "%s<br/><font size=%d color='#FF7334'>%s</font>", tip, TextSize, TextUtils.htmlEncode(price));
        return Html.fromHtml(content);
    }


}
