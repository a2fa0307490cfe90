/*
 * Shows one promotional activity's detail page and drives sign-up, cancellation and sharing for
 * it. The presenter fetches the activity; onInfoLoaded fills the banner, time, address, price
 * options, pay ways and HTML description, then either asks the presenter for the user's
 * application or shows a countdown. onApplyLoaded and the cancel callbacks decide what the bottom
 * button says and whether it is enabled, and onViewClicked reads actInfo, applyInfo and canJoin to
 * pick the action. needReload makes onStart fetch the activity again after the user joins or while
 * logged out.
 */
package com.zalletia.hobay.function.application.act.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.act.JoinActRequest;
import com.zalletia.hobay.data.response.act.ActApplyResponse;
import com.zalletia.hobay.data.response.act.ActInfoResponse;
import com.zalletia.hobay.data.source.ShareBean;
import com.zalletia.hobay.dialog.select.TipDialog;
import com.zalletia.hobay.dialog.share.ShareDialog;
import com.zalletia.hobay.dialog.share.ShareItem;
import com.zalletia.hobay.function.application.act.info.join.JoinActData;
import com.zalletia.hobay.function.application.act.info.join.JoinActFragment;
import com.zalletia.hobay.function.application.act.list.ActListAdapterKT;
import com.zalletia.hobay.function.home.productdetail2.NavigationActivity;
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.module.config.ApiHosts;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.view.CustomViewPagerKT;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment that acts as the presenter's View2 and as the share-menu listener; every handler except
 * the logged-out guard relies on actInfo having been set by onInfoLoaded first.
 */
public class ActInfoFragment extends BaseFragment implements CommonActivity.OnMenuRightClickListener, ActInfoContract.View {

    @BindView(R.id.vp_act_pic)
    CustomViewPagerKT mVpActPic;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    @BindView(R.id.tv_support_cash)
    TextView mTvSupportCash;
    @BindView(R.id.tv_support_cbp)
    TextView mTvSupportCbp;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_click)
    TextView mTvClick;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.show_logo)
    ImageView mIvLogo;
    @BindView(R.id.iv_address)
    ImageView mIvAddress;

    /**
     * Kept with its concrete type so activity-specific calls like queryInfo and isApply are
     * possible, unlike the BasePresenter handed to the base class.
     */
    private ActInfoPresenter presenter2;
    /**
     * Built on the first sign-up tap and reused, so it keeps the options of the activity as loaded
     * at that moment.
     */
    private ActTypeDialog typeDialog;
    /**
     * Set when leaving for the join screen or when shown logged out; onStart then fetches the
     * activity again once the user is logged in, and clears the flag.
     */
    private boolean needReload;
    /**
     * False while a status-1 application is being removed; a tap in that state calls deleteApply
     * again with the flag true instead of opening the option dialog.
     */
    private boolean canJoin = true;

    /**
     * The id goes into the arguments under "infoId", which getInfoId reads back, so the fragment
     * must be opened through this method or with the same key.
     */
    public static void start(BaseActivity activity, long infoId) {
        Bundle b = new Bundle();
        b.putLong("infoId", infoId);
        activity.openFragment(activity.getString(R.string.deal_detail_title), ActInfoFragment.class, b);
    }

    @Override
    public BasePresenter createPresenter() {
        // attachView is called here so the presenter can call back into this view before any
        // request is made.
        presenter2 = new ActInfoPresenter();
        presenter2.attachView(this);
        return presenter2;
    }

    @Override
    public void initData() {
        // The logo drawable is looked up by name through the environment settings rather than by a
        // fixed resource id.
        mIvLogo.setImageResource(Environmental.INSTANCE.getDrawResource("ic_show_logo"));

        // The option list sits inside the page's own scroll, so nested scrolling is turned off to
        // let the outer container scroll as one piece.
        mRvTypeOfCharge.addItemDecoration(new DIYItemDecoration());
        mRvTypeOfCharge.setLayoutManager(new LinearLayoutManager(activity));
        mRvTypeOfCharge.setNestedScrollingEnabled(false);
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.setNestedScrollingEnabled(false);
        }
        WebSettings webSettings = mWebView.getSettings();
        // Text zoom is a percentage, so 85 draws the description at 85% of normal size; older APIs
        // only offer the coarse SMALLER step.
        if (Build.VERSION.SDK_INT >= 14) {
            webSettings.setTextZoom(85);
        } else {
            webSettings.setTextSize(WebSettings.TextSize.SMALLER);
        }
        mVpActPic.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The dot selected is position modulo the dot count, e.g. with 3 dots page 4
                // lights dot 1; with no dots the loop never runs, so the modulo is never computed.
                int count = mLlPoint.getChildCount();
                for (int i = 0; i < count; i++) {
                    mLlPoint.getChildAt(i).setSelected(position % count == i);
                }
            }
        });
    }

    @Override
    public void initEvents() {
        // Loading starts from here, and the result arrives in onInfoLoaded.
        presenter2.queryInfo(getInfoId());
    }

    private long getInfoId() {
        return getArguments().getLong("infoId");
    }

    /**
     * Null until the first load finishes; the click handlers check it and show a wait message
     * instead of acting.
     */
    private ActInfoResponse actInfo;

    @Override
    public void onMenuRightClick(View v) {
        // The share card uses the first promotion image, so sharing does nothing until at least
        // one image is loaded.
        if (actInfo == null || actInfo.promotionImages == null || actInfo.promotionImages.size() <= 0) {
            return;
        }
        String url = ApiHosts.UrlBuilder.build("vuespa/index.html#/activity_details?promId=" + getInfoId() + "&type=5");
        String title = actInfo.title;
        String description = "活动正在火热报名中！更多精彩，尽在示例平台~快速报名通道>>";
        String image = ImageLoader.resolveUrl(actInfo.promotionImages.get(0).imageUrl);
        ShareBean shareBean = new ShareBean(url, title, description, image, activity);
        // Besides copy-link, an extra sign-up QR item is added; its clicks go to
        // onShareOptionSelected with the same ShareBean.
        new ShareDialog(activity)
                .setShareBean(shareBean)
                .addCopyLinkItem()
                .addItem(new ShareItem("报名二维码", R.drawable.ic_apply_qr))
                .setItemClickListener(item -> {
                    onShareOptionSelected(shareBean, item);
                })
                .show();
    }

    private void onShareOptionSelected(ShareBean shareBean, ShareItem item) {
        // Items are told apart by their icon resource, so the QR dialog opens only for the item
        // built with ic_apply_qr.
        if (item.iconRes == R.drawable.ic_apply_qr) {
            new ActQRDialog(self, shareBean).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any progress indicator is dismissed when the page loses the foreground.
        hideProgress();
    }

    @OnClick({R.id.iv_phone, R.id.tv_click, R.id.iv_address})
    public void onViewClicked(View view) {
        if (actInfo == null) {
            ToastUtils.showToast(R.string.please_wait);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_phone:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + actInfo.phone));
                startActivity(intent);
                break;
            case R.id.tv_click:
                // isAvailable is checked first, and nothing happens when it returns false.
                if (!isAvailable()) {
                    return;
                }
                // canJoin is checked before orderStatus, so while it is false the tap always
                // repeats the removal, whatever the status.
                if (!canJoin) {
                    presenter2.deleteApply(getInfoId(), applyInfo.orderId, true);
                } else if (applyInfo.orderStatus == 4) {
                    if (System.currentTimeMillis() > actInfo.beginTime) {
                        ToastUtils.showToast("活动已开始不可取消报名");
                        return;
                    }
                    // The dialog returns the text the user entered, which cancelApply sends along
                    // with the order id.
                    new CancelDialog(activity)
                            .setCancelListener(out -> cancelApply(out))
                            .show();
                } else if (applyInfo.orderStatus == 20) {
                    // Status 20 means a cancellation is already waiting, so a second one is
                    // refused.
                    ToastUtils.showToast("不能重复取消报名");
                } else {
                    // Any other status opens the option picker, and the chosen option goes to
                    // joinAct.
                    if (typeDialog == null) {
                        typeDialog = new ActTypeDialog(activity)
                                .setPromotionOptions(actInfo.promotionOptions)
                                .setSelectListener(this::joinAct);
                    }
                    typeDialog.show();
                }
                break;
            case R.id.iv_address:
                // A zero latitude or longitude counts as no location, so navigation opens only
                // when both are set; the address serves as both names.
                if (actInfo.lat != 0 && actInfo.lon != 0) {
                    NavigationActivity.start(activity,
                            new LatLng(actInfo.lat, actInfo.lon),
                            actInfo.address, actInfo.address);
                }
                break;
        }
    }

    /**
     * Needs applyInfo, which is only set in onApplyLoaded, so it is reached only after the
     * application has loaded.
     */
    private void cancelApply(String cancel) {
        presenter2.cancelApply(getInfoId(), applyInfo.orderId, cancel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_act_info;
    }

    @Override
    public int getMenuRightIcon() {
        return R.drawable.ic_share;
    }

    public String getTitleText() {
        return "";
    }

    @BindView(R.id.rv_type_of_charge)
    RecyclerView mRvTypeOfCharge;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(2131298572)
    TextView mTvPhone;
    @BindView(2131298049)
    TextView mTvAddress;
    @BindView(R.id.tv_applicants)
    TextView mTvApplicants;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.vertical_address)
    View mLineAddress;
    @BindView(R.id.line_address)
    View mLineAddress2;
    @BindView(R.id.address)
    View mAddress;

    /**
     * An empty or null list leaves the pager and dots untouched.
     */
    private void setupBanner(final List<ActInfoResponse.PromotionImagesBean> images) {
        if (images == null || images.size() == 0) {
            return;
        }
        // Every page is a full-size, center-cropped ImageView built in code, with no layout
        // inflation.
        mVpActPic.setAdapter(new RecyclerView.Adapter() {

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                VH vh = (VH) holder;
                bindItemView(vh, position);
            }

            @Override
            public @NonNull
            RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                VH vh = createItemView(parent, viewType);
                return vh;
            }

            public @NonNull
            VH createItemView(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                VH vh = new VH(imageView);
                return vh;
            }

            public void bindItemView(@NonNull VH vh, int position) {
                ImageView imageView = (ImageView) vh.itemView;
                // getItemCount equals the list size, so the modulo keeps the position in range
                // without changing a valid index.
                position = position % images.size();
                ActInfoResponse.PromotionImagesBean brandImage = images.get(position);
                ImageLoader.loadImage(imageView, brandImage.imageUrl);
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        // Tapping a page opens the full-screen viewer at that image, with every image URL so the
        // user can swipe between them.
        mVpActPic.setOnItemClickListener(position -> {
            previewImages(images, position);
        });
        // Auto-flipping starts here and is also started in onStart and stopped in onStop, so it
        // runs only while the page is visible.
        mVpActPic.startFlipping();
        showPageDots(images.size());
    }

    /**
     * Copies the image URLs in order, so the index passed to the viewer matches the page that was
     * tapped.
     */
    private void previewImages(List<ActInfoResponse.PromotionImagesBean> images, int index) {
        String[] urls = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            urls[i] = images.get(i).imageUrl;
        }
        LookPhotoActivity.start(activity, index, urls);
    }

    /**
     * Deadline for sign-up, compared with System.currentTimeMillis, so it is an epoch-millisecond
     * moment and not a duration.
     */
    private long deadline;
    /**
     * True when the application loaded last shows ordersAmount above zero; it decides whether the
     * refund note appears after a cancel request.
     */
    private boolean hasPaidOrders;

    /**
     * Fills the join screen's data from the chosen option and the loaded activity; the first
     * promotion image is read, so at least one must exist.
     */
    private void joinAct(ActInfoResponse.PromotionOptionsBean option) {
        // The join screen may change the sign-up, so the activity is fetched again when this page
        // starts again.
        needReload = true;
        JoinActData data = new JoinActData();
        data.maxCount = option.num;
        data.signedCount = option.usedNum;
        data.title = actInfo.title;
        data.imageUrl = actInfo.promotionImages.get(0).imageUrl;
        JoinActRequest request = new JoinActRequest();
        request.price = option.price;
        request.promId = option.promId;
        request.promOptionId = option.id;
        List<JoinActRequest.ParticipantDetailsBean> details = new ArrayList<>();
        // One participant entry per sign-up condition, holding only the condition's name; the join
        // screen is left to fill in the values.
        for (ActInfoResponse.PromotionConditionsBean condition : actInfo.promotionConditions) {
            JoinActRequest.ParticipantDetailsBean participantDetailsBean = new JoinActRequest.ParticipantDetailsBean();
            participantDetailsBean.name = condition.name;
            details.add(participantDetailsBean);
        }
        request.participantDetails = details;
        data.request = request;
        List<ActInfoResponse.PromotionPaywaysBean> payways = actInfo.promotionPayways;
        //只有一种支付方式时直接带上该支付方式
        if (payways != null && payways.size() == 1) {
            data.payType = payways.get(0).payType;
        }

        // The data travels as a Parcelable under "info", the key the join screen reads.
        Bundle args = new Bundle();
        args.putParcelable("info", data);
        openFragment(super.getString(R.string.join_act), JoinActFragment.class, args);
    }

    @Override
    public void onInfoLoaded(@NotNull ActInfoResponse actInfo) {
        this.actInfo = actInfo;
        // The deadline is computed once per load and reused by onApplyLoaded and the logged-out
        // countdown.
        deadline = ActListAdapterKT.Companion.getMillisTime(actInfo.endTime, actInfo.beginTime);
        setupBanner(actInfo.promotionImages);
        mTvTitle.setText(actInfo.title);
        // The price string is compared as text, so only exactly "0.00" shows the free label;
        // anything else goes through setIconText.
        if (TextUtils.equals("0.00", actInfo.priceScope)) {
            mTvPrice.setText(R.string.vip_free);
        } else {
            TextFormatUtils.setIconText(actInfo.priceScope, mTvPrice);
        }
        mTvApplicants.setText(String.valueOf(actInfo.count));

        // The year is shown only when needed: if begin, end and today share a year, e.g. all in
        // the same year, only month, day and time appear; otherwise both dates carry the year.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(actInfo.beginTime);
        int beginYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(actInfo.endTime);
        int endYear = calendar.get(Calendar.YEAR);
        if (currentYear == beginYear && currentYear == endYear) {
            mTvTime.setText(String.format("%s 至 %s",
                    DateUtils.formatTime(actInfo.beginTime, "MM月dd日 HH:mm"),
                    DateUtils.formatTime(actInfo.endTime, "MM月dd日 HH:mm")));
        } else {
            mTvTime.setText(String.format("%s 至 %s",
                    DateUtils.formatTime(actInfo.beginTime, "yyyy年MM月dd日 HH:mm"),
                    DateUtils.formatTime(actInfo.endTime, "yyyy年MM月dd日 HH:mm")));
        }

        // A null part prints as the text "null", so the address block below hides only when all
        // four parts are empty strings.
        mTvAddress.setText(String.format("%s%s%s%s", actInfo.provinceName, actInfo.cityName, actInfo.areaName, actInfo.address));

        if (TextUtils.isEmpty(mTvAddress.getText())) {
            mAddress.setVisibility(View.GONE);
            mLineAddress.setVisibility(View.GONE);
            mLineAddress2.setVisibility(View.GONE);
            mIvAddress.setVisibility(View.GONE);
            mTvAddress.setVisibility(View.GONE);
        }

        mTvPhone.setText(actInfo.phone);
        // A new adapter is made on each load, so a reload replaces the option list and does not
        // append to it.
        InfoBoothAdapter adapter = new InfoBoothAdapter();
        mRvTypeOfCharge.setAdapter(adapter);
        adapter.setItems(actInfo.promotionOptions);

        // With exactly one pay way, the cash label hides and the other label names that way:
        // payType 1 shows the cash text, any other value the other text.
        List<ActInfoResponse.PromotionPaywaysBean> payways = actInfo.promotionPayways;
        if (payways != null && payways.size() > 0) {
            if (payways.size() == 1) {
                mTvSupportCash.setVisibility(View.GONE);
                if (payways.get(0).payType == 1) {
                    mTvSupportCbp.setText(R.string.cash_pay);
                } else {
                    mTvSupportCbp.setText(R.string.cbp_pay);
                }
            }
        }
        // The description is built by the presenter from the content and description images and
        // loaded as UTF-8 HTML.
        mWebView.loadData(ActInfoPresenter.html(actInfo.content, actInfo.promotionDescriptionImages), "text/html; charset=utf-8", "utf-8");
        // realDelete 1 disables the button and returns early, skipping the application check and
        // countdown.
        if (actInfo.realDelete == 1) {
            mTvClick.setVisibility(View.VISIBLE);
            mTvClick.setText("活动已被删除");
            mTvClick.setEnabled(false);
            return;
        }
        // isOver 1 disables sign-up. Otherwise a logged-in user's application is requested, while
        // a logged-out user sees the countdown.
        if (actInfo.isOver == 1) {
            mTvClick.setVisibility(View.VISIBLE);
            mTvClick.setText(R.string.registration_time_has_passed);
            mTvClick.setEnabled(false);
        } else {
            if (UserPrefs.getInstance().isLoggedIn()) {
                presenter2.isApply(getInfoId());
            } else {
                needReload = true;
                showCountdown(deadline - System.currentTimeMillis());
            }
        }
        // Checked last, so realDelete 2 overrides whatever label the branches above set in this
        // call.
        if (actInfo.realDelete == 2) {
            mTvClick.setVisibility(View.VISIBLE);
            mTvClick.setText("活动已下架");
            mTvClick.setEnabled(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // needReload is cleared only when the reload is sent, so a logged-out user keeps it until
        // they return logged in.
        if (needReload && presenter2 != null && UserPrefs.getInstance().isLoggedIn()) {
            presenter2.queryInfo(getInfoId());
            needReload = false;
        }
        // The view may be gone if onStart runs with no view bound, hence the null check.
        if (mVpActPic != null) {
            mVpActPic.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVpActPic != null) {
            mVpActPic.stopFlipping();
        }
    }


    @Override
    public void onDestroyView() {
        // The WebView is taken out of its parent before it is stopped, cleared and destroyed, and
        // the base class runs only after that.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Last application loaded; onCancelSubmitted changes its status and passes it back into
     * onApplyLoaded.
     */
    private ActApplyResponse applyInfo;

    @Override
    public void onApplyLoaded(@NotNull ActApplyResponse actApply) {
        // Recorded before the deadline check, so it stays current even when the early return below
        // is taken.
        hasPaidOrders = actApply.ordersAmount > 0;
        mTvClick.setVisibility(View.VISIBLE);
        applyInfo = actApply;
        long now = System.currentTimeMillis();
        long remainingMillis = deadline - now;
        // Past the deadline, the button is disabled whatever the application status.
        if (remainingMillis <= 0) {
            //已过期
            mTvClick.setText(R.string.registration_time_has_passed);
            mTvClick.setEnabled(false);
            return;
        }
        switch (actApply.orderStatus) {
            case 0:
                showCountdown(remainingMillis);
                break;
            // Status 1 shows the countdown but sets canJoin false and asks the presenter to remove
            // that application, passing false.
            case 1:
                showCountdown(remainingMillis);
                canJoin = false;
                presenter2.deleteApply(getInfoId(), actApply.orderId, false);
                break;
            // Status 4 and 20 both keep the button enabled; onViewClicked chooses the cancel
            // dialog or the repeat message by status.
            case 4:
                mTvClick.setText(R.string.cancel_apply);
                mTvClick.setEnabled(true);
                break;
            case 20:
                mTvClick.setText("取消报名审核中");
                mTvClick.setEnabled(true);
                break;
        }
    }

    /**
     * Picks the largest whole unit left: days, then hours, then minutes. Under one minute the
     * button becomes disabled with the time-passed text.
     */
    private void showCountdown(long remainingTime) {

        String finalTime;
        mTvClick.setVisibility(View.VISIBLE);
        mTvClick.setEnabled(true);

        // Days are counted down and then shown plus one, e.g. 3 days 5 hours gives 3 and shows 4.
        long finalTimeLong = remainingTime / 1000 / 60 / 60 / 24;
        if (finalTimeLong > 0) {//计算两个日期相差天数
            finalTime = (getString(R.string.over_day, finalTimeLong + 1));
        } else {
            finalTimeLong = remainingTime / 1000 / 60 / 60;//计算两个日期相差小时
            if (finalTimeLong > 0) {
                // Hours are shown plus one except at 23, e.g. 5h30m shows 6 and 23h10m shows 23.
                if (finalTimeLong < 23) {
                    finalTimeLong = finalTimeLong + 1;
                }
                finalTime = (getString(R.string.over_hour, finalTimeLong));
            } else {
                finalTimeLong = remainingTime / 1000 / 60;//计算两个日期相差分钟
                // Minutes are shown as computed, e.g. 45m10s shows 45; 30 seconds gives 0 and ends
                // here.
                if (finalTimeLong > 0) {
                    finalTime = (getString(R.string.over_minute, finalTimeLong));
                } else {
                    mTvClick.setText(R.string.registration_time_has_passed);
                    mTvClick.setEnabled(false);
                    return;
                }
            }
        }
        SpannableString sp = new SpannableString(finalTime);
        // The first four characters of the formatted text are colored red and the rest gray.
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.hobay_red)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.login_gray)), 4, finalTime.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvClick.setText(sp);
    }

    @Override
    public void onCancelConfirmed(boolean result) {
        // canJoin returns to true, and a true result replays the button tap so the normal
        // status-based action runs.
        canJoin = true;
        if (result) {
            onViewClicked(mTvClick);
        }
    }

    @Override
    public void onCancelSubmitted() {
        // The status is set to 20 locally, and onApplyLoaded is run again to show the pending
        // label without waiting for a fetch.
        applyInfo.orderStatus = 20;
        onApplyLoaded(applyInfo);
        presenter2.queryInfo(getInfoId());
        // The refund note appears only when the application had paid orders.
        if (hasPaidOrders) {
            new TipDialog(activity)
                    .setTitleText("取消报名申请已发送，请等待主办方确认")
                    .setSubtitleText("通过后，报名费将退还至你的钱包")
                    .show();
        }
    }

    /**
     * Rebuilds all dots each time, so repeated loads do not leave extra dots.
     */
    public void showPageDots(int pageCount) {
        mLlPoint.removeAllViews();
        if (pageCount == 0) {
            return;
        }
        View dot;
        // Each dot is 5dp square; every dot after the first gets a 5dp left margin, and the first
        // starts selected to match page 0.
        int size = (int) DisplayUtils.dpToPx(5);
        for (int i = 0; i < pageCount; i++) {
            // each dot needs its own params, otherwise the first dot gets the margin too
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.selector_red_dot);
            if (i != 0) {
                params.leftMargin = (int) DisplayUtils.dpToPx(5);
            }
            dot.setSelected(i == 0);
            mLlPoint.addView(dot, params);
        }
    }


}
