/*
 * Shows one auction's detail screen. It reads the auction id from its arguments and asks
 * AuctionDetailPresenter for the detail; the presenter's callbacks (showAuctionDetail,
 * showApplyerState, showNewbids, showObtainResult, showSignResult) fill the views and decide what
 * the bottom action bar does. The status code isMarch drives the page: updateStateUi styles it,
 * showAuctionDetail picks the countdown target from it, and onApplyClick routes taps by it, by
 * whether presenter.isSelfAuction() is true, and by the stored apply state. Countdowns use a
 * MinuteCountdownTimer when an hour or more is left and a SecondTimer inside the last hour, and
 * their callbacks reload the detail so the page can move on. The fields auctionDetail, applyerInfo
 * and highestBidId hold the latest server answers and stay null until those arrive, so click
 * handlers check them first.
 */
package com.zalletia.hobay.function.application.auction.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragKT;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.auction.AuctionSignResp;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailIsApplyer;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.data.response.auction.hall.ObtainResultResp;
import com.zalletia.hobay.data.source.DateBean;
import com.zalletia.hobay.data.source.ShareBean;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.dialog.select.TipDialog;
import com.zalletia.hobay.dialog.share.ShareDialog;
import com.zalletia.hobay.function.application.auction.hall.AuctionHallFrag;
import com.zalletia.hobay.function.application.auction.hall.MinuteCountdownTimer;
import com.zalletia.hobay.function.application.auction.hall.SecondTimer;
import com.zalletia.hobay.function.application.auction.list.AuctionListFragKT;
import com.zalletia.hobay.function.application.auction.manage.AuctionManageClickListener;
import com.zalletia.hobay.function.application.auction.manage.AuctionManageFragKT;
import com.zalletia.hobay.function.application.auction.cbp.GetCreditFragKT;
import com.zalletia.hobay.function.application.auction.submitbail.AuctionSubmitBailFrag;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.home.productdetail2.ProductQrDialog;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailBubblePopup;
import com.zalletia.hobay.function.home.productdetail2.ProductImagePagerAdapter;
import com.zalletia.hobay.function.home.productdetail2.adapter.ProductDetailAdapter;
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity;
import com.zalletia.hobay.function.me.order2.detail.zero.entity.buy.HaggleBuyEntityOrderDetailActivity;
import com.zalletia.hobay.function.shop2.ShopHomeAct;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.AppConstants;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.LogisticsNav;
import com.zalletia.hobay.utils.PriceFormatUtils;
import com.zalletia.hobay.utils.ProductTitleFormatter;
import com.zalletia.hobay.utils.QrCodeUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 竞拍详情
 */
public class AuctionDetailFrag extends BaseFragKT implements CommonActivity.BackPressListener, CommonActivity.OnMenuRightClickListener, AuctionDetailContract.AuctionDetailView, MinuteCountdownTimer.MinuteListener, SecondTimer.SecondInterface {

    /**
     * Holds the two detail tabs built in initDetailTabs; tab is linked to it through
     * setupWithViewPager, so tab titles come from the pager adapter.
     */
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Product photo carousel. Its first child view is also snapshotted by captureProductImage and
     * passed to the QR encoder.
     */
    @BindView(R.id.vp_product_imgs)
    ViewPager vpProductImgs;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_txt)
    TextView tvPriceTxt;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;
    @BindView(R.id.tv_beginprice)
    TextView tvMarketpriceNum;// 市场价
    @BindView(R.id.tv_begin_price)
    TextView tvBeginbidPrice;// 起拍价
    @BindView(R.id.tv_apply_num)
    TextView tvApplernum;// 报名 人数
    @BindView(R.id.tv_duration)
    TextView tvBegintime;// 开始时间
    @BindView(R.id.tv_amountguaranteed_num)
    TextView tvAmountguaranteedNum;// 保证金
    @BindView(R.id.tv_price_range_num)
    TextView tvPriceRangeNum;// 加价幅度
    @BindView(R.id.tv_onlookers_num)
    TextView tvBrowsernum;// 围观数量
    @BindView(R.id.tv_remind_num)
    TextView tvRemindNum;// 提醒次数
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;// 结束时间
    @BindView(R.id.iv_shopicon)
    ImageView ivShopicon;// 店铺图标
    @BindView(R.id.tv_manager)
    TextView tvManager;// 店铺管理
    @BindView(R.id.tv_shopname)
    TextView tvShopname;// 店铺名字
    @BindView(R.id.tv_altbailnum)
    TextView tvBailPrice;
    @BindView(R.id.rv_newbid)
    RecyclerView rvNewbid;// 最新报价
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;// 底部提醒条
    @BindView(R.id.rl_apply)
    RelativeLayout rlApply;// 底部状态
    @BindView(R.id.view_pic)
    View viewPic;// 最新报价上图片
    @BindView(R.id.view_pic2)
    View viewPic2;// 起拍时间下面图片
    @BindView(R.id.tvAuditStatus)
    TextView tvAuditStatus;
    /**
     * tvDay, tvHour and tvMinute are three countdown boxes whose meaning changes: onDayCountdown
     * fills them with days, hours and minutes, and onHourCountdown fills them with hours, minutes
     * and seconds, relabelling tvDayTxt, tvHourTxt and tvMinuteTxt to match.
     */
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.pr_auction_timer)
    PercentRelativeLayout prAuctionTimer;
    @BindView(R.id.include_bottom)
    PercentRelativeLayout prIncludeBottom;
    @BindView(R.id.tv_acting)
    TextView tvActing;
    @BindView(R.id.tv_endtip)
    TextView tvEndtip;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_bottom_endtip)
    TextView tvBottomEndtip;
    @BindView(R.id.tv_newbid_txt)
    TextView tvNewbidTxt;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    // 倒计时
    @BindView(R.id.tv_hour_txt)
    TextView tvHourTxt;
    @BindView(R.id.tv_minute_txt)
    TextView tvMinuteTxt;
    @BindView(R.id.tv_day_txt)
    TextView tvDayTxt;
    @BindView(R.id.refresh_layout)
    RefreshView refreshLayout;
    private ProductImagePagerAdapter imageAdapter;
    private ProductDetailAdapter desAdapter;
    private AuctionDetailNewbidAdapter newbidAdapter;
    private ProductDetailBubblePopup qrPopup;
    /**
     * Latest detail from the server. It is null before the first answer and again after a null
     * answer, and most handlers return early while it is null.
     */
    private AuctionDetailResp auctionDetail;
    /**
     * Last bid list delivered to showNewbids, stored even when that list is null.
     */
    ArrayList<FiveAuctionOlBids> olBids;
    /**
     * Set only by showApplyerState. For a non-owner on an auction that has not ended, onApplyClick
     * does nothing until this is set.
     */
    AuctionDetailIsApplyer applyerInfo;// 当前用户关于此场拍卖信息

    /**
     * Filled from a success result in showObtainResult. onApplyClick uses it to create the order
     * when an ended auction has no orderId yet.
     */
    private Long highestBidId;// 订单提交

    /**
     * Auction id taken from the arguments; it stays 0 if the fragment was opened without one.
     */
    long infoId;
    /**
     * End point of the visible countdown: beginTime for status 0 and endTime for status 1. Other
     * statuses leave it unchanged.
     */
    long targetTime;
    /**
     * Remind control handed in through setRemindView; showAuctionDetail hides it for status 2.
     */
    private TextView remindView;
    /**
     * At most one timer of each kind is kept. scheduleCountdown cancels the old one of the same
     * kind before it starts a new one, and onDestroy cancels both.
     */
    private MinuteCountdownTimer dayTimer;
    private SecondTimer secondTimer;
    /**
     * Time left to targetTime, computed from server time in scheduleCountdown and used as the
     * length of whichever timer starts.
     */
    private long remainingMillis;
    /**
     * Last QR bitmap made by buildQrCode. onPermissionResult saves this bitmap, so a save is only
     * meaningful after the QR dialog has built one.
     */
    private Bitmap qrBitmap;
    /**
     * Request code for the manage screen opened from openHallByStatus; onActivityResult matches it
     * to show the share prompt.
     */
    private final int requestCodeSetRemind = 1092;

    /**
     * Stores the id under the "infoId" key that initEvents reads back, so the two keys must stay
     * identical.
     */
    public static void start(Context context, long infoId) {
        Bundle bundle = new Bundle();
        bundle.putLong("infoId", infoId);
        CommonActivity.start(context, context.getString(R.string.auction_detail), AuctionDetailFrag.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_auction_detail;
    }

    @Override
    public void initData() {
        // A pull-to-refresh reloads the detail without the progress dialog.
        refreshLayout.setOnRefreshListener(this::refreshData);

        // 只有顶部栏完全展开时才允许下拉刷新
        refreshLayout.setShouldHandle(new kotlin.jvm.functions.Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return isAtTop();
            }

            // The app bar counts as fully expanded when its behaviour's top-and-bottom offset is
            // 0. Any other layout params or behaviour type yields false, which turns
            // pull-to-refresh off.
            public Boolean isAtTop() {
                int range = appbar.getTotalScrollRange();
                ViewGroup.LayoutParams params = appbar.getLayoutParams();
                if (params instanceof CoordinatorLayout.LayoutParams) {
                    CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
                    CoordinatorLayout.Behavior behavior = lp.getBehavior();
                    if (behavior instanceof AppBarLayout.Behavior) {
                        AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                        int offset = appBarLayoutBehavior.getTopAndBottomOffset();
                        return offset == 0;
                    }
                }
                return false;
            }
        });

        // The image pager, description tabs and bid list all start empty; showAuctionDetail and
        // showNewbids fill them once the presenter answers.
        initProductPager();
        initDetailTabs();
        initBidList();
    }

    private void refreshData() {
        loadDetail(false);
    }

    @Override
    public void initEvents() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getLong returns 0 for a missing key, so a missing id makes loadDetail request
            // id 0.
            infoId = arguments.getLong("infoId");
        }
        loadDetail(true);
    }

    protected AuctionDetailPresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is also kept in a typed field so the fragment can call its
        // auction-specific methods. attachView links it back to this view before it is returned to
        // the base class.
        this.presenter = new AuctionDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showSharePopup(View v) {
        // The popup is created once and reused for later taps; its buttons go to onButtonClick.
        if (qrPopup == null) {
            qrPopup = new ProductDetailBubblePopup(activity, this::onButtonClick);
        }
        qrPopup.showNearView(v);
    }

    @Override
    public void setRemindView(TextView remindView) {
        this.remindView = remindView;
    }

    private void onButtonClick(final View v) {
        // Rapid repeat taps are dropped. Both actions below read auctionDetail, so nothing happens
        // until the detail has loaded.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        if (auctionDetail == null) {
            ToastUtils.showToast("获取数据出错, 请重试");
            return;
        }

        switch (v.getId()) {
            case R.id.tv_save:// 产品二维码
                showQrDialog();
                break;
            case R.id.tv_store:
                shareAuction();
                break;
        }
    }

    private void showQrDialog() {
        // buildQrCode runs while the dialog is assembled, which also refreshes qrBitmap for the
        // dialog's save button.
        new ProductQrDialog(activity)
                .withTitle(auctionDetail.name)
                .withQrBitmap(buildQrCode())
                .withClickListener(this::saveQrImage)
                .show();
    }

    private void saveQrImage(View v) {
        // Storage write permission is requested first; the actual save happens in
        // onPermissionResult once the result arrives.
        requestPermissionsThen(this::onPermissionResult, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private void onPermissionResult(Permission res) throws Exception {
        // Saves qrBitmap under the auction name. When the permission is refused, with or without
        // the rationale flag, the same failure toast is shown.
        if (res.granted) {
            ImageLoader.saveBitmap(activity, qrBitmap, auctionDetail.name);
        } else if (res.shouldShowRequestPermissionRationale) {
            ToastUtils.showPermissionFailToast();
        } else {
            ToastUtils.showPermissionFailToast();
        }
    }

    private void shareAuction() {
        // The first product image becomes the share thumbnail, so sharing stops with a toast when
        // the image list is null or empty.
        if (auctionDetail.auctionOlProductImages == null || auctionDetail.auctionOlProductImages.size() < 1) {
            ToastUtils.showToast("获取数据出错, 请重试");
            return;
        }
        // 分享标题要展示产品名，与app名称无关，如果名称为空设置app名
        String title = auctionDetail.name;
        if (TextUtils.isEmpty(title)) {
            title = Environmental.INSTANCE.getAppName();
        }
        // The shared link is the same detail page URL that the QR code encodes, built from infoId.
        new ShareDialog(activity)
                .setShareBean(new ShareBean(buildDetailUrl(infoId),//链接
                        title,//标题
                        "[优品竞拍]最低1元起拍!称霸星集的人气断货王，错过它，你就是错过了一个亿!",//描述
                        ImageLoader.resolveUrl(auctionDetail.auctionOlProductImages.get(0).imgUrl), //图片
                        activity))
                .show();
    }

    // 构建拍品二维码
    private Bitmap buildQrCode() {
        // Encodes buildDetailUrl as a 250 dp bitmap, black on white, and passes it a snapshot of
        // the first product page. That snapshot is null before the pager has any child.
        qrBitmap = QrCodeUtils.encodeQrCode(buildDetailUrl(infoId),
                (int) DisplayUtils.dpToPx(250f), Color.BLACK, Color.WHITE, captureProductImage());
        return qrBitmap;
    }

    private Bitmap captureProductImage() {
        View photoView = vpProductImgs.getChildAt(0);
        if (photoView == null) {
            return null;
        }
        // Draws the pager's first child into a bitmap of the same width and height in ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(photoView.getWidth(), photoView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        photoView.draw(canvas);
        return bitmap;
    }

    private String buildDetailUrl(long infoId) {
        // Example: infoId 42 gives VUESPA_BASE_URL followed by auctionDetails?param=42&type=6.
        return AppConstants.VUESPA_BASE_URL + "auctionDetails?param=" + infoId + "&type=" + 6;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any progress indicator left over from a load that was still running when the
        // screen paused.
        hideProgress();
    }

    private void initProductPager() {
        // Starts with no images; showAuctionDetail supplies them later through setImages.
        imageAdapter = new ProductImagePagerAdapter(null);
        imageAdapter.setItemClickListener(this::onProductImageClick);
        vpProductImgs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The indicator is 1-based: selecting page index 2 with 5 images passes 3 and 5 to
                // the look_number string.
                tvIndicator.setText(getString(R.string.look_number, i + 1, imageAdapter.getCount()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        vpProductImgs.setAdapter(imageAdapter);
        tvIndicator.setText(getString(R.string.look_number, 1, imageAdapter.getCount()));
    }

    private void onProductImageClick(ProductImagesBean bean, View view, int position) {
        openProductImages(position);
    }

    private WebView assuranceWebView = null;

    private void initDetailTabs() {
        // Each tab page is built once here and kept in this list. The adapter below only attaches
        // and detaches these same views and never recreates them.
        List<View> pages = new ArrayList<>();

        desAdapter = new ProductDetailAdapter(null);
        desAdapter.setOnItemClickListener(this::onDescriptionImageClick);
        RecyclerView descView = new RecyclerView(activity);
        descView.setLayoutManager(new LinearLayoutManager(activity));
        descView.setAdapter(desAdapter);
        pages.add(descView);

        // The second tab hosts a web page loaded from VUESPA_BASE_URL with JavaScript and DOM
        // storage turned on. The WebView is held in a field so onDestroyView can destroy it.
        View assuranceView = View.inflate(getContext(), R.layout.include_auction_detail_assurance, null);
        assuranceWebView = assuranceView.findViewById(R.id.assurance_webview);
        String url = AppConstants.VUESPA_BASE_URL + "auctionDetailsAgreement";
        WebSettings webSettings = assuranceWebView.getSettings();
        webSettings.setTextZoom(85);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        assuranceWebView.setWebChromeClient(new WebChromeClient());
        assuranceWebView.setWebViewClient(new WebViewClient());

        assuranceWebView.loadUrl(url);
        pages.add(assuranceView);

        // titles must have as many entries as pages, because getCount reads titles while
        // instantiateItem and destroyItem index into pages.
        final String[] titles = {"拍品介绍", "服务保障"};
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page view itself serves as the key object, which is why isViewFromObject
                // compares by identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tab.setupWithViewPager(vp);
        // Setting the same layout params again makes the pager request a new layout pass after the
        // tabs are attached.
        vp.setLayoutParams(vp.getLayoutParams());

    }

    private void onDescriptionImageClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the photo viewer at the tapped position with every description image URL. Nothing
        // happens when the detail has no description image list.
        if (auctionDetail.auctionOlProductDescriptionImages != null) {
            String[] urls = new String[auctionDetail.auctionOlProductDescriptionImages.size()];
            for (int i = 0; i < urls.length; i++) {
                urls[i] = auctionDetail.auctionOlProductDescriptionImages.get(i).imgUrl;
            }
            LookPhotoActivity.start(activity, position, urls);
        }
    }

    /**
     * Builds the text header shown above the description images: padding of margin_30px on every
     * side, 14sp text and 1.4 line spacing. Letter spacing is set only on Lollipop and later,
     * where that method exists.
     */
    private View createDescriptionView(String text) {
        TextView textView = new TextView(getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_30px);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.register_et_textcolror));
        textView.setTextSize(14f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setLetterSpacing(0.1f);
        }
        textView.setLineSpacing(0f, 1.4f);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private void openProductImages(int currentIndex) {
        // Reads the URLs back from the pager adapter, so the viewer shows the same images in the
        // same order as the carousel.
        int count = imageAdapter.getCount();
        String[] urls = new String[count];
        for (int i = 0; i < count; i++) {
            urls[i] = ((ProductImagesBean) imageAdapter.getImages().get(i)).imageUrl;
        }
        LookPhotoActivity.start(activity, currentIndex, urls);
    }

    private void initBidList() {
        // Starts with no rows; updateBidList later supplies both the auction status and the data.
        newbidAdapter = new AuctionDetailNewbidAdapter(null, this.getContext(), 0);
        rvNewbid.setAdapter(newbidAdapter);
        rvNewbid.setLayoutManager(new LinearLayoutManager(activity));
        rvNewbid.addItemDecoration(new DIYItemDecoration());
    }

    private void updateBidList(List<FiveAuctionOlBids> bids) {
        // A missing detail or a null or empty list leaves the adapter as it is. showNewbids hides
        // the section for an empty list before this is reached.
        if (auctionDetail == null || bids == null || bids.size() <= 0) {
            return;
        }
        // The status is set before the data so the rows are bound with the current status.
        newbidAdapter.setAuctionStatus(this.auctionDetail.isMarch);// 状态
        newbidAdapter.setNewData(bids);
    }

    /**
     * <pre>
     *     拍卖状态
     *     未开拍    -2
     *     待开始    0
     *     正在进行中 1
     *     待审核    2
     *     审核不通过  3
     *     已结束    -1
     * </pre>
     *
     * @param isMarch 拍卖状态
     */
    private void updateStateUi(int isMarch) {
        // Codes not listed change no view here. Each case sets only the views it names, so a view
        // keeps whatever an earlier status gave it unless the new case overwrites it.
        switch (isMarch) {
            // Not-started state: hides the latest-bid list, the timer box and the bottom bar, and
            // shows the grey badge with the start-price label in blue.
            case -2:
                tvNewbidTxt.setVisibility(View.GONE);// 最新报价
                rvNewbid.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                viewPic2.setVisibility(View.GONE);
                prAuctionTimer.setVisibility(View.GONE);
                prIncludeBottom.setVisibility(View.GONE);
                tvAuditStatus.setVisibility(View.VISIBLE);
                tvPrice.setTextColor(getResources().getColor(R.color.color_41aaec));// price color 起拍的字  底部的颜色
                tvPriceTxt.setTextColor(getResources().getColor(R.color.color_41aaec));
                tvAuditStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_together_audit_nopass, 0, 0, 0);
                tvAuditStatus.setText("未开拍");
                tvPriceTxt.setText("起拍价");
                tvAuditStatus.setBackgroundResource(R.color.color_b5b5b5);
                break;
            case 0:
                /**
                 * 待开始
                 */

                tvActing.setText("即将开始");
                // Countdown to the start, so the end label reads 开始 and the palette is blue. The
                // price label reads 起拍价 while currentPrice is 0 and 当前价 otherwise.
                prAuctionTimer.setVisibility(View.VISIBLE);
                prAuctionTimer.setBackgroundResource(R.drawable.ic_auction_detail_timerprev);
                tvHour.setBackgroundResource(R.color.color_41aaec);
                tvMinute.setBackgroundResource(R.color.color_41aaec);
                tvDay.setBackgroundResource(R.color.color_41aaec);
                tvCountdown.setTextColor(getResources().getColor(R.color.color_41aaec));
                tvEnd.setTextColor(getResources().getColor(R.color.color_41aaec));
                tvPrice.setTextColor(getResources().getColor(R.color.color_41aaec));// price color 起拍的字  底部的颜色
                tvPriceTxt.setTextColor(getResources().getColor(R.color.color_41aaec));
                rlApply.setBackgroundResource(R.color.color_41aaec);
                rvNewbid.setVisibility(View.GONE);
                tvNewbidTxt.setVisibility(View.GONE);
                viewPic.setVisibility(View.GONE);
                tvAuditStatus.setVisibility(View.GONE);
                tvEnd.setText("开始");

                tvPriceTxt.setText("当前价");
                rlApply.setClickable(true);
                if (auctionDetail.currentPrice == 0) {
                    tvPriceTxt.setText("起拍价");
                } else {
                    tvPriceTxt.setText("当前价");
                }
                break;
            case 1:
                /**
                 * 正在进行中
                 */

                tvActing.setText("正在进行");
                // Running state: orange palette and a countdown to the end. It uses the same
                // price-label rule as status 0.
                prAuctionTimer.setVisibility(View.VISIBLE);
                prAuctionTimer.setBackgroundResource(R.drawable.ic_auction_detail_timering);
                tvHour.setBackgroundResource(R.color.color_ff4b00);
                tvMinute.setBackgroundResource(R.color.color_ff4b00);
                tvDay.setBackgroundResource(R.color.color_ff4b00);
                tvCountdown.setTextColor(getResources().getColor(R.color.color_ff4b00));
                tvEnd.setTextColor(getResources().getColor(R.color.color_ff4b00));
                tvPrice.setTextColor(getResources().getColor(R.color.color_ff4b00));
                tvPriceTxt.setTextColor(getResources().getColor(R.color.color_ff4b00));
                rlApply.setBackgroundResource(R.color.color_ff4b00);
                tvAuditStatus.setVisibility(View.GONE);

                tvEnd.setText("结束");

                if (auctionDetail.currentPrice == 0) {
                    tvPriceTxt.setText("起拍价");
                } else {
                    tvPriceTxt.setText("当前价");
                }
                rlApply.setClickable(true);
                break;
            case 2:
                /**
                 * 待审核
                 */
                tvNewbidTxt.setVisibility(View.GONE);// 最新报价
                rvNewbid.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                viewPic2.setVisibility(View.GONE);
                prAuctionTimer.setVisibility(View.GONE);
                prIncludeBottom.setVisibility(View.GONE);
                tvAuditStatus.setVisibility(View.VISIBLE);

                tvAuditStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_together_audit_ing, 0, 0, 0);
                tvAuditStatus.setText("待审核");
                tvPriceTxt.setText("起拍价");
                tvAuditStatus.setBackgroundResource(R.color.color_11aefd);
                break;
            case 3:
                /**
                 * 审核不通过
                 */
                tvNewbidTxt.setVisibility(View.GONE);// 最新报价
                rvNewbid.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                viewPic2.setVisibility(View.GONE);
                prAuctionTimer.setVisibility(View.GONE);
                prIncludeBottom.setVisibility(View.GONE);
                tvAuditStatus.setVisibility(View.VISIBLE);

                tvAuditStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_together_audit_nopass, 0, 0, 0);
                tvAuditStatus.setText("审核不通过");
                tvPriceTxt.setText("起拍价");
                tvAuditStatus.setBackgroundResource(R.color.fe563b);
                break;
            case -1:
                /**
                 * 已结束
                 */
                tvActing.setText("已结束");
                // The timer box stays, but its digits are hidden and the end time is printed
                // instead. The label is 起拍价 for a lost auction and 成交价 otherwise. The bottom bar
                // is disabled here, though the owner branch below enables it again.
                prAuctionTimer.setVisibility(View.VISIBLE);
                prAuctionTimer.setBackgroundResource(R.drawable.ic_auction_detail_timered);
                tvEndtip.setVisibility(View.VISIBLE);
                tvEndtip.setText(
                        String.format("%s  结束", DateUtils.formatYearMinute(auctionDetail.getEndTime()))
                );
                tvBottomEndtip.setVisibility(View.VISIBLE);
                tvBottomEndtip.setText("拍卖已结束");
                rlBottom.setVisibility(View.GONE);
                llTimer.setVisibility(View.GONE);
                tvHour.setBackgroundResource(R.color.color_aaaaaa);
                tvMinute.setBackgroundResource(R.color.color_aaaaaa);
                tvDay.setBackgroundResource(R.color.color_aaaaaa);
                tvCountdown.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                tvEnd.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                tvPrice.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                tvPriceTxt.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                tvPriceTxt.setText(auctionDetail.isLost() ? "起拍价" : "成交价");
                rlApply.setBackgroundResource(R.color.color_aaaaaa);
                tvAuditStatus.setVisibility(View.GONE);
                tvRemind.setVisibility(View.GONE);
                rlApply.setClickable(false);
                break;
        }

        // Owner overrides run after the status styling so they win. For -2 the bottom bar shows
        // 立即开拍; for -1 it turns orange only for a successful auction; for 0, 1 and -1 the hall
        // hint is shown and the bar stays clickable.
        if (presenter.isSelfAuction()) {
            switch (isMarch) {
                case -2// 待拍的
                -> {
                    prIncludeBottom.setVisibility(View.VISIBLE);// 显示底部选项
                    tvBottomEndtip.setVisibility(View.VISIBLE);
                    tvBottomEndtip.setText("立即开拍");
                    rlApply.setBackgroundResource(R.color.color_41aaec);
                }
                case -1 -> {
                    // 结束且成交显示橙色，其余灰色
                    if (auctionDetail.auctionSuccess()) {
                        rlApply.setBackgroundResource(R.color.color_ff4b00);
                    }
                    showHammerHint();
                    rlApply.setClickable(true);
                }
                case 0// 待开始
                        , 1// 进行中
                        -> {
                    showHammerHint();
                    rlApply.setClickable(true);
                }
            }
        }
    }

    /**
     * 隐藏用户视角不需要查看的操作
     */
    private void hideActionsForMember() {
        // On the owner's own auction the remind, ask and deposit controls are hidden.
        // showAuctionDetail calls this on every load, before any other styling.
        if (presenter.isSelfAuction()) {
            tvRemind.setVisibility(View.GONE);
            tvAsk.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        }
    }

    @Override// 当前用户的报名信息
    public void showApplyerState(AuctionDetailIsApplyer bean) {
        // A null answer keeps the previous applyerInfo and leaves the bottom bar unchanged.
        if (bean == null) {
            return;
        }
        this.applyerInfo = bean;
        // failure shows the deposit bar and hides the bottom tip; success swaps in the hall hint.
        // Any other status leaves the bar as it was, and onApplyClick then toasts its notice.
        if ("failure".equals(applyerInfo.status)) {// 交保证金
            tvBottomEndtip.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
        } else if ("success".equals(applyerInfo.status)) {
            // 去竞价大厅
            showHammerHint();
        }
    }

    private void showHammerHint() {
        // Turns the bottom tip into the hall entry with a hammer icon and hides the deposit bar,
        // so the two are never visible together.
        tvBottomEndtip.setVisibility(View.VISIBLE);
        tvBottomEndtip.setText("去竞价大厅");
        tvBottomEndtip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_auction_detail_hammer, 0, 0, 0);
        rlBottom.setVisibility(View.GONE);
    }

    private Spanned formatPriceHtml(String prefix, String unit, int price) {
        // Negative counts are shown as 0. The formatted number is wrapped in a #222222 font tag
        // between prefix and unit. Example: prefix 报名, count 12 and unit 人 give 报名, the formatted
        // 12 in dark text, then 人.
        String formatted = PriceFormatUtils.INSTANCE.formatCount(price < 0 ? 0 : price);
        return Html.fromHtml(String.format(Locale.CHINA, "%s <font color='#222222'>%s</font> %s",
                prefix, formatted, unit));
    }

    @Override
    public void showAuctionDetail(AuctionDetailResp product) {
        // The refresh spinner is stopped before the null check, so a failed load still ends the
        // pull gesture.
        stopRefreshing();
        this.auctionDetail = product;
        if (auctionDetail == null) {
            // A null detail only reveals the content area; every other view keeps its previous
            // values.
            super.onContentShown();
            return;
        }
        hideActionsForMember();

        tvTitle.setText(auctionDetail.name);
        String price = TextFormatUtils.withSecondIconPrefix(
                TextFormatUtils.formatAmount(auctionDetail.getPrice())
        );
        tvPrice.setTypeface(TextFormatUtils.getIconTypeface());
        tvPrice.setText(LogisticsNav.createStyledText(price, 2, Color.WHITE, 22, getContext()));// 22
        // 人数, 次数
        tvApplernum.setText(formatPriceHtml("报名", "人", auctionDetail.applerNumber));
        tvBrowsernum.setText(formatPriceHtml("围观", "人", auctionDetail.browserNum));
        tvRemindNum.setText(formatPriceHtml("设置提醒", "人", auctionDetail.interestNumber));
        // The remind button mirrors isInterest. When it is set, the button shows the selected
        // icon, the text 已提醒 and grey text colour.
        boolean isInterest = auctionDetail.isInterest;
        tvRemind.setCompoundDrawablesWithIntrinsicBounds(0, isInterest ? R.drawable.ic_remind_select : R.drawable.ic_remind_normal, 0, 0);
        tvRemind.setText(isInterest ? "已提醒" : "提醒");
        tvRemind.setTextColor(ContextCompat.getColor(activity, isInterest ? R.color.color_999999 : R.color.color_222));

        List<ProductImagesBean> images = new ArrayList<>();
        if (auctionDetail.auctionOlProductImages != null) {
            for (AuctionDetailResp.AuctionOlProductImagesBean b : auctionDetail.auctionOlProductImages) {
                images.add(new ProductImagesBean(b.imgUrl));
            }
        }
        TextFormatUtils.setFormattedAmountAlt(auctionDetail.price, tvBeginbidPrice);// 起拍价
        TextFormatUtils.setFormattedAmountAlt(auctionDetail.securityPayment, tvBailPrice);// 保证金
        TextFormatUtils.setFormattedAmountAlt(auctionDetail.securityPayment, tvAmountguaranteedNum);// 保证金
        TextFormatUtils.setFormattedAmountAlt(auctionDetail.scope, tvPriceRangeNum);// 加价区间

        // A zero market price, begin time or end time is shown as 无 instead of a formatted value.
        if (auctionDetail.normalPrice == 0) {
            tvMarketpriceNum.setText("无");
        } else {
            TextFormatUtils.setFormattedAmountAlt(auctionDetail.normalPrice, tvMarketpriceNum);// 市场价

        }
        long endTime = auctionDetail.endTime;
        tvBegintime.setText(auctionDetail.beginTime == 0 ? "无" : DateUtils.formatTimeSmart(auctionDetail.beginTime));
        tvEndtime.setText(endTime == 0 ? "无" : DateUtils.formatTimeSmart(endTime));

        ImageLoader.load(ivShopicon, auctionDetail.headPortrait);
        tvManager.setText(auctionDetail.nickname);
        tvShopname.setText(String.format("(%s)", auctionDetail.shopName));
        // The new images are handed to the pager before the indicator below is reset to page 1 of
        // the new count.
        imageAdapter.setImages(images);

        List<MultiItemEntity> descImages = new ArrayList<>();
        if (auctionDetail.auctionOlProductDescriptionImages != null) {
            for (AuctionDetailResp.AuctionOlProductImagesBean b : auctionDetail.auctionOlProductDescriptionImages) {
                descImages.add(new ProductImagesBean(b.imgUrl));
            }
        }
        desAdapter.setNewData(descImages);

        tvIndicator.setText(getString(R.string.look_number, 1, imageAdapter.getCount()));
        if (!TextUtils.isEmpty(auctionDetail.description)) {
            desAdapter.removeAllHeaderView();
            desAdapter.addHeaderView(createDescriptionView(auctionDetail.description));
        }

        // Status styling runs before the countdown is scheduled, because later steps only start
        // timers and requests.
        updateStateUi(auctionDetail.isMarch);
        boolean isNotSigned = auctionDetail.isMarch == 2;
        if (remindView != null) {
            remindView.setVisibility(isNotSigned ? View.GONE : View.VISIBLE);
        }
        // For an ended, successful auction viewed by someone other than the owner,
        // presenter.signAuction is called with this auction id on every load.
        if (auctionDetail.isMarch == -1 && !presenter.isSelfAuction() && auctionDetail.auctionSuccess()) {
            presenter.signAuction(infoId);
        }

        // Statuses -2, 2 and 3 have no countdown and no bid list, so the rest of the method is
        // skipped.
        if (auctionDetail.isMarch == -2 || auctionDetail.isMarch == 2 || auctionDetail.isMarch == 3) {
            return;
        }

        // Server time is used when present, so the countdown does not depend on the device clock.
        // It falls back to the device clock when the server sends 0 or a negative value.
        long cTime = product.currentTime;
        if (cTime <= 0) {
            cTime = System.currentTimeMillis();
        }

        // Ended and running auctions load the latest bids. Only upcoming and running auctions set
        // a countdown target.
        if (auctionDetail.isMarch == -1) {// 已结束
            presenter.refreshNewbids(infoId, false);
        } else if (auctionDetail.isMarch == 0) {// 待开始
            targetTime = auctionDetail.beginTime;
        } else {// else = 1 | 进行中
            presenter.refreshNewbids(infoId, false);
            targetTime = auctionDetail.endTime;
        }
        scheduleCountdown(cTime);
    }

    private void scheduleCountdown(long cTime) {
        // Ended auctions never start a timer.
        if (auctionDetail.isMarch == -1) {
            return;
        }
        // This runs only while the reference time is before endTime. It first requests the user's
        // apply state, then lets the remaining time pick the timer.
        if (cTime < auctionDetail.endTime) {// 拍卖未结束
            presenter.refreshApplyState(infoId, false);

            remainingMillis = targetTime - cTime;

            // Example: 30 minutes left gives 1,800,000 ms and starts a SecondTimer when
            // DateUtils.isWithinOneHour agrees, while less than 1,000 ms left starts nothing. Two
            // hours left gives 7,200,000 ms, which passes the 3,600,000 check and starts a
            // MinuteCountdownTimer.
            if (DateUtils.isWithinOneHour(cTime, targetTime)) { // 一个小时以内用秒倒计时
                if (remainingMillis >= 1_000) {
                    cancelDayTimer();
                    cancelSecondTimer();
                    secondTimer = new SecondTimer(remainingMillis, this);
                    secondTimer.start();
                }
            } else if (remainingMillis >= 3_600_000) { // 只有在大于一个小时时才启动倒计时
                cancelDayTimer();
                dayTimer = new MinuteCountdownTimer(remainingMillis, this);
                dayTimer.start();
            }
        }
    }

    private void stopRefreshing() {
        // Called from showAuctionDetail, showNewbids and showMessage, so any reply or error ends
        // an active pull-to-refresh.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the screen starts again, the user's apply state is requested for any auction
        // that has not ended. Nothing happens before the first detail arrives.
        if (auctionDetail != null) {
            if (auctionDetail.isMarch != -1)// 除了结束都要刷新当前用户的拍卖状态
                presenter.refreshApplyState(infoId, false);
        }

    }

    @Override
    public void showMessage(String msg) {
        stopRefreshing();
        ToastUtils.showToast(msg);
    }

    @Override
    public void showInterestState(boolean isInterest) {
        // true means the reminder was just set, and the dialog explains when it fires. false means
        // it was cancelled.
        if (isInterest) {
            new TipDialog(activity)
                    .setTitleText("设置成功")
                    .setSubtitleText("将通过系统消息提醒您参与竞换，提醒时间：\n1、竞换开启时\n2、竞换结束前30分钟")
                    .setConfirmText("我知道了")
                    .show();
        } else {
            ToastUtils.showToast("取消成功");
        }
    }

    @Override
    public void showObtainResult(ObtainResultResp bean) {
        if (bean == null) {
            return;
        }

        // Only a success state changes the bar: it becomes an orange, clickable link to the order
        // and stores highestBidId for onApplyClick. Any other state is ignored.
        if (TextUtils.equals(bean.state, "success")) {// 中标
            tvBottomEndtip.setText("您已中标，查看订单");
            rlApply.setClickable(true);
            highestBidId = bean.highestBidId;
            rlApply.setBackgroundResource(R.color.color_ff4b00);
        }
    }

    @Override// 最新报价
    public void showNewbids(ArrayList<FiveAuctionOlBids> bids) {
        stopRefreshing();
        this.olBids = bids;
        // A null list leaves the section as it was. An empty list hides the heading, the picture
        // above it and the list.
        if (bids == null) {
            return;
        }
        if (bids.size() == 0) {
            tvNewbidTxt.setVisibility(View.GONE);
            viewPic.setVisibility(View.GONE);
            rvNewbid.setVisibility(View.GONE);
        } else {
            tvNewbidTxt.setVisibility(View.VISIBLE);
            viewPic.setVisibility(View.VISIBLE);
            rvNewbid.setVisibility(View.VISIBLE);
            updateBidList(bids);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({
            R.id.include_shop,
            R.id.rl_apply,
            R.id.tv_ask,
            R.id.tv_remind,
            R.id.tv_share,
            R.id.tv_more_auction
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_apply:
                onApplyClick();
                break;
            case R.id.tv_ask:
                openChat();
                break;
            case R.id.tv_more_auction:
                AuctionListFragKT.start(activity);
                break;
            case R.id.tv_remind:
                // Toggling the reminder first requires login through isAvailable. The shop entry
                // needs the loaded detail for the seller's userId.
                if (super.isAvailable()) {
                    presenter.toggleInterest(infoId);
                }
                break;
            case R.id.tv_share:
                if (auctionDetail != null) {
                    shareAuction();
                }
                break;
            case R.id.include_shop:
                if (auctionDetail != null) {
                    ShopHomeAct.start(activity, auctionDetail.userId);
                }
                break;
        }
    }

    // 提交保证金/竞拍状态不一样（待拍卖/拍卖中/已结束）
    private void onApplyClick() {

        // Checks run in this order: login, loaded detail, ownership, then status. An owner is
        // routed by status alone, whatever the apply state.
        if (!isAvailable()) {
            return;
        }
        if (auctionDetail == null) {
            return;
        }
        if (presenter.isSelfAuction()) {// 我的拍卖
            openHallByStatus(auctionDetail.isMarch);
            return;
        }

        // Ended auction: an existing orderId opens that order, otherwise a stored winning bid
        // creates the order. With neither, the tap does nothing.
        if (auctionDetail.isMarch == -1) {
            if (auctionDetail.orderId != 0) {// 有订单
                showAuctionId(auctionDetail.orderId);
            } else if (highestBidId != null) {// 创建订单
                presenter.createOrder(highestBidId);
            }
        } else {
            if (applyerInfo == null) {
                return;
            }
            if ("failure".equals(applyerInfo.status)) {// 交保证金
                if (auctionDetail == null) {
                    return;
                }
                // The deposit is requested only while the device clock is still before endTime;
                // after that the tap is ignored.
                if (System.currentTimeMillis() > auctionDetail.endTime) {
                    return;
                }
                presenter.applyDeposit(infoId);
            } else if ("success".equals(applyerInfo.status)) {// 进入竞价大厅
                if (auctionDetail == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("infoId", infoId);
                // The hall opens with request code 100, and its result returns through
                // onActivityResult.
                super.openFragment(super.getString(R.string.auction_hall), AuctionHallFrag.class, bundle, 100);
            } else {
                ToastUtils.showToast(applyerInfo.notice);
            }
        }
    }

    private void goSubmitBail() {
        // Reached only from showSignResult: directly for a null result, when the member's balance
        // is enough, or through the cash-payment choice. The deposit amount and auction id are
        // passed on.
        Bundle bundle = new Bundle();
        bundle.putDouble("securityPayment", auctionDetail.securityPayment);
        bundle.putLong("infoId", infoId);
        super.openFragment(super.getString(R.string.submit_bail), AuctionSubmitBailFrag.class, bundle);

    }

    private void openHallByStatus(int status) {
        // Owner routing: -2 opens the manage screen for a result under requestCodeSetRemind, 1 and
        // -1 open the hall, 0 only shows a toast, and other statuses do nothing.
        switch (status) {
            case -2:// 待拍的状态
                AuctionManageClickListener.start(activity, auctionDetail.id, requestCodeSetRemind);
                break;
            case 1:
            case -1:
                AuctionHallFrag.open(activity, infoId);
                break;
            case 0:
                ToastUtils.showToast("亲，竞拍还没开始哦！");
                break;
        }
    }

    public void openChat() {
        if (!isAvailable()) {
            return;
        }
        if (auctionDetail == null) {
            return;
        }
        ChatAct.start(activity, String.valueOf(auctionDetail.userId));
    }

    @Override
    public boolean isAvailable() {
        // Login gate used before user actions. ProductTitleFormatter.checkLogin receives the
        // activity and null.
        return ProductTitleFormatter.INSTANCE.checkLogin(activity, null);
    }

    @Override
    public void showAuctionId(long orderId) {
        // A zero id is ignored. Otherwise the id is cached on the detail, so the next tap on the
        // bottom bar opens this order instead of creating another.
        if (orderId != 0) {
            if (auctionDetail != null) {
                auctionDetail.orderId = orderId;
            }
            HaggleBuyEntityOrderDetailActivity.launch(activity, orderId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results matter. After the manage screen the detail is reloaded and a prompt
        // offers to keep setting items or to share. Any other OK result reloads with progress only
        // when the device clock is between beginTime and endTime.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCodeSetRemind) {
                presenter.refreshDetail(infoId, false);
                new SelectDialog(activity)
                        .setTitleText("已成功设置开拍时间")
                        .setSubtitleText("可以分享给您的小伙伴来参与哦！")
                        .setLeftText("继续设置拍品")
                        .setLeftListener(this::onOpenRules)
                        .setRightText("立即分享")
                        .setRightListener(this::onShareClick)
                        .show();
            } else {
                if (auctionDetail != null) {
                    if (System.currentTimeMillis() >= auctionDetail.beginTime && System.currentTimeMillis() < auctionDetail.endTime) {
                        loadDetail(true);
                    }
                }
            }
        }
    }

    private void onOpenRules(View v) {
        AuctionManageFragKT.start(activity);
    }

    private void onShareClick(View v) {
        shareAuction();
    }

    @Override
    protected void onPostInit() {
        // Both RxBus subscriptions go through addDisposable: event 17 may open the hall, and event
        // 15 reloads the detail without progress.
        super.addDisposable(
                RxBus.register(17)
                        .onEvent(this::onAuctionStartEvent)
                        .subscribe()
        );

        super.addDisposable(
                RxBus.register(15)
                        .onEvent(this::onRefreshEvent)
                        .subscribe()
        );
    }

    private void onAuctionStartEvent(Object v) throws Exception {
        if (v instanceof Long) {
            Long infoId = (Long) v;
            // The Long payload is unboxed against the primitive field, so ids compare by value.
            // Events for other auctions are ignored.
            if (infoId != this.infoId) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("infoId", this.infoId);
            super.openFragment(super.getString(R.string.auction_hall), AuctionHallFrag.class, bundle, 100);
        }
    }

    private void onRefreshEvent(Object v) throws Exception {
        loadDetail(false);
    }

    @Override
    public void onDestroyView() {
        // The assurance WebView is destroyed before the base class tears down the views, and the
        // field is cleared so a second call skips it.
        if (assuranceWebView != null) {
            assuranceWebView.destroy();
            assuranceWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled here so no further tick or finish callback reaches this
        // fragment.
        cancelSecondTimer();
        cancelDayTimer();
    }

    public void cancelSecondTimer() {
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
        }
    }

    public void cancelDayTimer() {
        if (dayTimer != null) {
            dayTimer.cancel();
            dayTimer = null;
        }
    }

    public void loadDetail(boolean showProgress) {
        // Every reload path ends here. The presenter's answer arrives in showAuctionDetail, which
        // restyles the page and reschedules the countdown.
        presenter.refreshDetail(infoId, showProgress);
    }

    long lastRefreshTime = 0;

    @Override
    public void refreshThrottled() {
        long now = System.currentTimeMillis();
        // Allows at most one reload per 60,000 ms. lastRefreshTime starts at 0, so the first call
        // always loads. Calls at 0 s, 30 s and 61 s load only at 0 s and 61 s.
        if (now - lastRefreshTime >= 60_000) {
            lastRefreshTime = now;
            loadDetail(true);
        }
    }

    @Override
    public void onActionDone() {
        ToastUtils.showToast("意向已提交，请等待工作人员联系您。");
    }

    @Override
    public void showSignResult(AuctionSignResp resp) {
        if (resp == null) {
            // A null result reports no restriction, so the deposit screen opens at once.
            goSubmitBail();
        } else if (resp.iaAuctionFailMsgVOList()) {
            // Example: two entries produce the heading line, then 1、 with the first level and 2、
            // with the second, each on its own line, shown as the dialog title.
            StringBuilder builder = new StringBuilder();
            builder.append("达到以下任意条件，即可参与：\n");
            int i = 1;
            for (AuctionSignResp.AuctionFailMsgVO vo : resp.auctionFailMsgVOList) {
                builder.append(i++);
                builder.append("、");
                builder.append(vo.level);
                builder.append("\n");
            }
            new TipDialog(activity)
                    .setTitleText(builder.toString())
                    .setConfirmText("我知道了")
                    .show();
        } else if (resp.memberTag) {
            // A member with enough balance goes straight to the deposit screen. Otherwise the
            // member chooses between cash payment and applying for credit through onApplyCbp.
            if (resp.cbpEnough) {
                goSubmitBail();
            } else {//余额不足
                new SelectDialog(activity)
                        .setTitleText("亲，当前可用易贝不足以支付，您可以申请易贝后再支付或使用现金支付哦！")
                        .setLeftText("现金支付")
                        .setLeftListener(this::onPayBailNow)
                        .setRightText("申请易贝")
                        .setRightListener(v -> onApplyCbp(resp, v))
                        .show();
            }
        } else {
            // A non-member who has already submitted an intention only sees a notice. Otherwise
            // the dialog offers to submit one, which calls presenter.confirmApply.
            if (resp.intention) {// 已提交意向
                new TipDialog(activity)
                        .setTitleText("亲，当前竞换仅限定部分会员参与哦！您的参与意向已提交，请等待工作人员与您联系。")
                        .setConfirmTextRes(R.string.close)
                        .show();
            } else {
                new SelectDialog(activity)
                        .setTitleText("亲，当前竞换仅限定部分会员参与哦！需先提交意向哦！")
                        .setLeftTextRes(R.string.close)
                        .setRightText("提交意向")
                        .setRightListener(this::onSubmitIntention)
                        .show();
            }
        }
    }

    private void onSubmitIntention(View v) {
        presenter.confirmApply(infoId);
    }

    private void onPayBailNow(View v) {
        goSubmitBail();
    }

    private void onApplyCbp(AuctionSignResp resp, View v) {
        // Passes the auction id and the whole sign result to GetCreditFragment.startIfSigned.
        GetCreditFragKT.start(activity, infoId, resp);
    }

    @Override
    public void onDayCountdown(long remainingMillis) {
        // Ticks write to the boxes only when all three views are bound.
        if (tvDay != null && tvHour != null && tvMinute != null) {
            DateBean dateBean = DateUtils.toDateBean(remainingMillis);
            tvDay.setText(String.valueOf(dateBean.day));
            tvHour.setText(String.valueOf(dateBean.hour));
            tvMinute.setText(String.valueOf(dateBean.minute));
            tvDayTxt.setText("天");
            tvHourTxt.setText("时");
            tvMinuteTxt.setText("分");
        }
        // Once an hour or less is left, a throttled reload lets showAuctionDetail reach the
        // SecondTimer branch of scheduleCountdown.
        if (remainingMillis <= 60 * 60 * 1000) {
            refreshThrottled();
        }
    }

    long lastSecondRefreshTime = 0;

    @Override
    public void onFinish2() {
        long now = System.currentTimeMillis();
        Logger.d("拍品详情 倒计时结束,刷新界面");
        // Finish callbacks arriving within 1,000 ms of each other trigger a single reload. The
        // reloaded detail then decides the new status and countdown.
        if (now - lastSecondRefreshTime >= 1_000) {
            lastSecondRefreshTime = now;
            loadDetail(true);
            Log.i("onSecondTimerFinish", LogisticsNav.concat(new Serializable[]{now, "-", lastSecondRefreshTime}));
        }
    }

    @Override
    public void onTick2(long millis) {
        if (tvDay != null && tvHour != null && tvMinute != null) {
            DateBean dateBean = DateUtils.toDateBean(millis);
            // Uses the same three boxes as onDayCountdown, shifted one unit down: hours go in the
            // day box, minutes in the hour box and seconds in the minute box, with the labels
            // changed to 时, 分 and 秒.
            tvDay.setText(String.valueOf(dateBean.hour));
            tvHour.setText(String.valueOf(dateBean.minute));
            tvMinute.setText(String.valueOf(dateBean.second));
            tvDayTxt.setText("时");
            tvHourTxt.setText("分");
            tvMinuteTxt.setText("秒");
        }
    }

    @Override
    public boolean onBackPressed() {
        // Sets RESULT_OK before finishing so the opener's onActivityResult sees an OK result.
        // Returning true marks the back press as handled.
        activity.setResult(Activity.RESULT_OK);
        finishActivity();
        return true;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_product_option;
    }

}
