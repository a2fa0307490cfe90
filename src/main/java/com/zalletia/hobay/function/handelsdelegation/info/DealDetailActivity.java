/*
 * Shows the detail screen of one barter group. The screen is opened with a group id, asks
 * GroupInfoPresenter to load that group, and fills every section when the presenter calls back
 * into showGroupInfo. The loaded RspBarterGroupInfo is kept in barterGroupInfo, and isHead,
 * isMember and remainingTime are copied out of it. Clicks are ignored until that response has
 * arrived; after that, these fields decide between a toast, the apply list, the apply flow, the
 * display area, chat or sharing. onActivityResult updates the apply-count label when the apply
 * list returns a new count.
 */
package com.zalletia.hobay.function.handelsdelegation.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.barter.RspBarterGroupInfo;
import com.zalletia.hobay.data.source.ShareBean;
import com.zalletia.hobay.dialog.share.ShareDialog;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.handelsdelegation.displayarea.DisplayAreaActivity;
import com.zalletia.hobay.function.handelsdelegation.info.applyOrPublish.ApplyOrPublishHelper;
import com.zalletia.hobay.function.handelsdelegation.info.applylist.ApplyListFragment;
import com.zalletia.hobay.function.handelsdelegation.info.view.ExpandableTextView;
import com.zalletia.hobay.function.login2.LoginLauncher;
import com.zalletia.hobay.utils.AppConstants;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.ViewExtKt;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 交易详情
 */
public class DealDetailActivity extends BaseActivity implements View.OnClickListener, GroupInfoContract.GroupInfoView {

    /**
     * Group id read from the "args_barter_id" extra in initData, or 0 when the extra is missing;
     * it is used for loading, for the apply screens and for the share link.
     */
    private long barterId;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(2131298158)
    TextView mTvCenter;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.iv_detail_img)
    ImageView ivDetailImg;
    @BindView(R.id.tv_deal_site)
    TextView tvDealSite;
    @BindView(R.id.tv_deal_site_name)
    TextView tvDealSiteName;
    @BindView(R.id.tv_deal_title)
    TextView mTvDealTitle;
    @BindView(R.id.etv_right)
    ExpandableTextView mEtvRight;

    @BindView(R.id.rty_intent)
    RelativeLayout rtyIntent;
    @BindView(R.id.tv_deal_rental)
    TextView tvDealRental;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_remaining_time)
    TextView tvRemainingTime;

    @BindView(R.id.rpg_drinks)
    RoundProgress rpgDrinks;
    @BindView(R.id.category_name)
    TextView categoryName;
    @BindView(R.id.rpg_wiring)
    RoundProgress rpgWiring;
    @BindView(R.id.tv_wiring)
    TextView tvWiring;
    @BindView(R.id.rpg_meal_coupon)
    RoundProgress rpgMealCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rpg_clothing)
    RoundProgress rpgClothing;
    @BindView(R.id.tv_clothing)
    TextView tvClothing;

    @BindView(R.id.rty_desired_class)
    RelativeLayout rtyDesiredClass;
    @BindView(R.id.tv_desired_class)
    TextView tvDesiredClass;

    @BindView(R.id.tv_matching)
    TextView tvMatching;
    @BindView(R.id.tv_want_buy_num)
    TextView tvWantBuyNum;
    @BindView(R.id.tv_procurement_merchant_num)
    TextView tvProcurementMerchantNum;
    @BindView(R.id.tv_purchase_power)
    TextView tvPurchasePower;
    @BindView(R.id.rcy_information)
    RecyclerView rcyInformation;

    @BindView(R.id.tv_check_merchant)
    TextView tvCheckMerchant;

    @BindView(R.id.join)
    LinearLayout join;
    @BindView(R.id.btn_apply_to_join)
    Button btnApplyToJoin;

    @BindView(R.id.icon)
    CircleImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;

    @BindView(R.id.rlv_colonel)
    RelativeLayout rlvColonel;

    @BindView(R.id.info_deal)
    NestedScrollView infoDeal;

    @BindView(R.id.tv_enterprise_num)
    TextView tvEnterpriseNum;

    @BindView(R.id.num)
    LinearLayout num;

    @BindView(R.id.num1)
    LinearLayout num1;
    @BindView(R.id.num2)
    LinearLayout num2;

    /**
     * Set to 1 when the logged-in user heads the group (see isHeadUser); it is copied from the
     * response in updateJoinState, so it stays 0 until data loads.
     */
    private int isHead;
    /**
     * A value of 0 means the user is not a member, which shows the join bar; it is also passed
     * unchanged to DisplayAreaActivity.
     */
    private int isMember;
    /**
     * A value below 1 counts as no time left: the join bar is not shown and DisplayAreaActivity
     * receives true as its last argument.
     */
    private int remainingTime;

    private GroupInfoPresenter presenter;

    /**
     * Stays null until showGroupInfo runs; onClick returns early while it is null because every
     * click branch reads from it.
     */
    private RspBarterGroupInfo barterGroupInfo;

    /**
     * A user who is not logged in is sent to login instead, so through this entry point the detail
     * screen only opens for logged-in users.
     */
    public static void start(BaseActivity from, long barterId) {
        if (!UserPrefs.getInstance().isLoggedIn()) {
            LoginLauncher.start(from);
            return;
        }
        Intent intent = new Intent(from, DealDetailActivity.class);
        // This key must match the one read back in initData, or barterId falls back to 0.
        intent.putExtra("args_barter_id", barterId);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_deal_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        // A typed reference is kept so initEvents can call loadGroupInfo directly; attachView
        // registers this activity as the view that receives showGroupInfo.
        presenter = new GroupInfoPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        mTvCenter.setText(R.string.deal_detail_title);
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share, 0, 0, 0);
        btnApplyToJoin.setOnClickListener(this);
        rtyIntent.setOnClickListener(this);
        // barterId is read here because initEvents passes it to loadGroupInfo; it is 0 if the
        // extra was not supplied.
        barterId = getIntent().getLongExtra("args_barter_id", 0);

        rtyDesiredClass.setOnClickListener(this);
        tvEnterpriseNum.setOnClickListener(this);
        rlvColonel.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    @Override
    public void initEvents() {
        // Nothing is shown until the presenter answers through showGroupInfo.
        presenter.loadGroupInfo(barterId);
    }

    @Override
    public void onClick(View v) {
        // The rapid-click guard runs first, then taps are dropped until the group info has loaded.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        if (barterGroupInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_apply_to_join:
                // 只有非群主, 才可以申请加入
                if (isHeadUser()) {
                    // 群主查看申请审核列表
                    ApplyListFragment.start(this, barterId);
                } else {

                    // 非群主申请加入
                    // 判断和填写申请信息
                    if (UserPrefs.getInstance().getUserType() == 0) {
                        // Users whose type is 0 get this toast and never reach the apply flow.
                        ToastUtils.showToast("你还不是企业用户，\n不能申请入团，请先升级为企业用户");
                        return;
                    }
                    ApplyOrPublishHelper.start(this, barterId);
                }
                break;
            case R.id.tv_enterprise_num:
                Intent intent = new Intent(this, GroupMemberActivity.class);
                // The id sent to the member list comes from the loaded response rather than from
                // barterId.
                intent.putExtra("args_barter_id", barterGroupInfo.getBarterGroup().getId());
                startActivity(intent);
                break;
            case R.id.rty_intent:
                // The response is already known to be non-null here, so the error toast below only
                // appears when getBarterGroup() is null.
                if (barterGroupInfo != null && barterGroupInfo.getBarterGroup() != null) {
                    RspBarterGroupInfo.BarterGroupBean barterGroup = barterGroupInfo.getBarterGroup();

                    // The review check comes first, so a group that is neither approved nor
                    // started shows the review toast.
                    if (!barterGroup.passed()) {
                        ToastUtils.showToast("该团还未通过审核");
                    } else if (!barterGroup.started()) {
                        ToastUtils.showToast(R.string.barter_has_not_started);
                    } else {
                        // The fourth argument is 0 for this entry and 1 for the desired-category
                        // entry; the last argument is remainingTime < 1, so a remainingTime of 0
                        // passes true.
                        DisplayAreaActivity.start(this, barterGroupInfo.getBarterGroup().getTitle(), barterGroupInfo.getBarterGroup().getId(), 0, 0L, isMember, remainingTime < 1);
                    }
                } else {
                    ToastUtils.showToast("获取数据出错, 请重试");
                }
                break;
            case R.id.rty_desired_class:
                //查看需求品类
                if (barterGroupInfo != null && barterGroupInfo.getBarterGroup() != null) {
                    RspBarterGroupInfo.BarterGroupBean barterGroup = barterGroupInfo.getBarterGroup();

                    if (!barterGroup.passed()) {
                        ToastUtils.showToast("该团还未通过审核");
                    } else if (!barterGroup.started()) {
                        ToastUtils.showToast(R.string.barter_has_not_started);
                    } else {
                        DisplayAreaActivity.start(this, barterGroupInfo.getBarterGroup().getTitle(), barterGroupInfo.getBarterGroup().getId(), 1, 0L, isMember, remainingTime < 1);
                    }
                } else {
                    ToastUtils.showToast("获取数据出错, 请重试");
                }

                break;
            case R.id.rlv_colonel:
                //团长跟聊天
                ChatAct.start(DealDetailActivity.this, String.valueOf(barterGroupInfo.getHeadInfo().getHeadId()));
                break;
            case R.id.tv_right:
                //分享
                String url = AppConstants.VUESPA_BASE_URL + "group_info?id=" + barterId;
                ShareBean bean = new ShareBean(url,
                        barterGroupInfo.getBarterGroup().getTitle(),
                        barterGroupInfo.getBarterGroup().getContent(),
                        ImageLoader.resolveUrl(barterGroupInfo.getBarterGroup().getCoverImage()), activity);
                new ShareDialog(activity).setShareBean(bean).show();
                break;
        }

    }

    /**
     * 登录用户是否是群主
     */
    private boolean isHeadUser() {
        // Reads the flag set in updateJoinState, so it returns false before data loads.
        return isHead == 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any progress indicator when the screen leaves the foreground.
        hideProgress();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showGroupInfo(RspBarterGroupInfo groupInfo) {
        // The response is stored first because the bind helpers below and onClick all read
        // barterGroupInfo.
        barterGroupInfo = groupInfo;

        RspBarterGroupInfo.BarterGroupBean barterGroupBean = groupInfo.getBarterGroup();
        if (barterGroupBean != null) {
            String coverImage = barterGroupBean.getCoverImage();
            String areaName = barterGroupBean.getAreaName();
            String cityName = barterGroupBean.getCityName();
            String provinceName = barterGroupBean.getProvinceName();
            String title = barterGroupBean.getTitle();
            int status = barterGroupBean.getStatus();
            int startStatus = barterGroupBean.getStartStatus();

            ImageLoader.loadImage(ivDetailImg, coverImage);

            // The fallback label is used only when all three place names are null; otherwise the
            // three strings are joined with no separator.
            if (provinceName == null && cityName == null && areaName == null) {
                tvDealSiteName.setText("不限");
            } else {
                tvDealSiteName.setText(provinceName + cityName + areaName);
            }
            mEtvRight.setText(barterGroupBean.getContent());
            mTvDealTitle.setText(title);

            // The share button is hidden when startStatus is 0 or status is -1 or -2, and shown
            // for any other combination.
            if (startStatus == 0 || status == -1 || status == -2) {
                mTvRight.setVisibility(View.GONE);
            } else {
                mTvRight.setVisibility(View.VISIBLE);
            }
        }

        // updateJoinState must run here because it fills isHead, isMember and remainingTime, which
        // onClick reads.
        bindSalesInfo();
        bindMatchingInfo();
        bindEnterpriseInfo();
        bindHeadInfo();
        updateJoinState();
        bindProvideProducts();
    }

    @SuppressLint("SetTextI18n")
    private void updateJoinState() {
        isHead = barterGroupInfo.getIsHead();
        isMember = barterGroupInfo.getIsMember();
        remainingTime = barterGroupInfo.getBarterGroup().getRemainingTime();

        // The join bar is shown for a non-member with time left, or for a head with time left. For
        // example, isMember 0 and remainingTime 3 shows the default button; isHead 1 with
        // remainingTime 0 leaves the bar as the layout set it. This method only ever makes the bar
        // visible.
        if (isMember == 0 && remainingTime >= 1) {
            join.setVisibility(View.VISIBLE);
        } else if (isHead == 1 && remainingTime >= 1) {
            join.setVisibility(View.VISIBLE);
            int applyNum = barterGroupInfo.getApplyNum();
            // For the head, this button opens the apply list (see onClick), so its label shows the
            // number of applications.
            btnApplyToJoin.setText("入团申请" + "(" + applyNum + "条记录)");
        }
    }

    /**
     * 供应产品条数控制
     */
    private void bindProvideProducts() {
        List<RspBarterGroupInfo.ProvideProductsBean> provide = barterGroupInfo != null
                ? barterGroupInfo.getProvideProducts() : null;

        // With a null list all slots keep their layout state; an empty list also changes nothing,
        // because of the size check below.
        if (provide == null) {
            return;
        }

        if (provide.size() > 0 ) {
            // All four rings and labels are hidden first, then one slot is revealed for each of
            // the first four items. Items past the fourth are ignored, and a null entry leaves its
            // slot hidden.
            ViewExtKt.setGone(true, rpgDrinks, categoryName, rpgWiring, tvWiring, rpgMealCoupon, tvCoupon, rpgClothing, tvClothing);
            if (provide.size()>0&&provide.get(0) != null) {
                RspBarterGroupInfo.ProvideProductsBean item = provide.get(0);
                // The percent is a fraction that is scaled to 0–100 and rounded half up: 0.456
                // becomes 0.5 + 45.6 = 46.1, which is cut to 46.
                int progerss = (int) (0.5 + item.getPercent() *100);
                rpgDrinks.setVisibility(View.VISIBLE);
                categoryName.setVisibility(View.VISIBLE);
                rpgDrinks.setProgerss(progerss);
                categoryName.setText(item.getParentCategoryName());
            }
            if (provide.size() > 1&&provide.get(1) != null) {
                RspBarterGroupInfo.ProvideProductsBean item = provide.get(1);
                double percent = item.getPercent();
                rpgWiring.setVisibility(View.VISIBLE);
                tvWiring.setVisibility(View.VISIBLE);
                // This uses the same half-up rounding as the first slot; for example, 0.333 gives
                // 33.
                int progerss = (int) (0.5 + percent * 100);
                rpgWiring.setProgerss(progerss);
                tvWiring.setText(item.getParentCategoryName());
            }
            if (provide.size() > 2&&provide.get(2) != null) {
                RspBarterGroupInfo.ProvideProductsBean item = provide.get(2);
                double percent = item.getPercent();
                rpgMealCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setVisibility(View.VISIBLE);
                int progerss = (int) (0.5 + percent * 100);
                rpgMealCoupon.setProgerss(progerss);
                tvCoupon.setText(item.getParentCategoryName());
            }
            if (provide.size() > 3&&provide.get(3) != null) {
                RspBarterGroupInfo.ProvideProductsBean item = provide.get(3);
                double percent = item.getPercent();
                rpgClothing.setVisibility(View.VISIBLE);
                tvClothing.setVisibility(View.VISIBLE);
                int progerss = (int) (0.5 + percent * 100);
                rpgClothing.setProgerss(progerss);
                tvClothing.setText(item.getParentCategoryName());
            }
        }
    }

    /**
     * 填充群主信息
     */
    private void bindHeadInfo() {
        // Reads getHeadInfo() with no null check, so this depends on the response always carrying
        // head info.
        ImageLoader.load(icon, barterGroupInfo.getHeadInfo().getHeadHeadPortrait());
        tvCompanyName.setText(barterGroupInfo.getHeadInfo().getHeadCompany());
        name.setText(barterGroupInfo.getHeadInfo().getHeadName());
    }

    /**
     * 填充企业信息
     */
    @SuppressLint("SetTextI18n")
    private void bindEnterpriseInfo() {
        // Builds a label such as "共有12家商企>" from the enterprise count in the matching info.
        tvEnterpriseNum.setText("共有" + String.valueOf(barterGroupInfo.getMatchingInfo().getEnterpriseNum()) + "家商企>");
        InformationAdapter adapter = new InformationAdapter(this, barterGroupInfo.getNeedCategorys());
        rcyInformation.setAdapter(adapter);
        // The grid has four columns, and vertical scrolling is turned off so the grid never
        // scrolls by itself.
        ScrollLockGridLayoutManager layoutManager = new ScrollLockGridLayoutManager(this, 4);
        layoutManager.setScrollEnabled(false);
        rcyInformation.setLayoutManager(layoutManager);
    }

    /**
     * 填充出售信息
     */
    private void bindSalesInfo() {
        RspBarterGroupInfo.BarterGroupSalesBean barterGroupSales = barterGroupInfo.getBarterGroupSales();
        // When sales info is absent, the amount, volume and remaining-time texts keep their layout
        // defaults.
        if (barterGroupSales != null) {
            tvDealRental.setText(TextFormatUtils.formatAmount(barterGroupSales.getTotalAmount()));
            // The total count is rounded up before it is shown, so 2.1 displays as 3.
            tvVolume.setText(String.valueOf((int) (Math.ceil(barterGroupSales.getTotalNum()))));
            // The remaining time is shown as the raw number from the group, with no unit.
            tvRemainingTime.setText(String.valueOf(barterGroupInfo.getBarterGroup().getRemainingTime()));
        }
    }


    /**
     * 填充匹配信息
     */
    @SuppressLint("SetTextI18n")
    private void bindMatchingInfo() {
        int matchingDegree = barterGroupInfo.getMatchingInfo().getMatchingDegree();
        // The prefix "你与本团匹配度 " is exactly eight characters, so highlightText colours only the
        // number and the percent sign; a degree of 75 highlights "75%".
        SpannableString spannableString = highlightText("你与本团匹配度 " + matchingDegree + "%");
        tvMatching.setText(spannableString);
        tvWantBuyNum.setText(String.valueOf(barterGroupInfo.getMatchingInfo().getWantProduct()));
        tvProcurementMerchantNum.setText(String.valueOf(barterGroupInfo.getMatchingInfo().getEnterpriseNum()));
        // Purchasing ability is shown in units of ten thousand and rounded up: 25000 / 10000.0 =
        // 2.5, which shows as 3.
        tvPurchasePower.setText(String.valueOf((int) (Math.ceil( barterGroupInfo.getMatchingInfo().getPurchasingAbility()/10000.0))));

    }

    /**
     * A grid layout manager whose vertical scrolling can be switched off; it allows scrolling only
     * when the flag is true and the base GridLayoutManager also allows it.
     */
    class ScrollLockGridLayoutManager extends GridLayoutManager {
        private boolean scrollEnabled = true;

        public ScrollLockGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public void setScrollEnabled(boolean flag) {
            this.scrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            return scrollEnabled && super.canScrollVertically();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views after
        // super.onCreate has run.
        ButterKnife.bind(this);

    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back arrow behaves the same as the system back action.
        onBackPressed();
    }

    @Override
    public void onRetry() {

    }

    /**
     * 从第 8 个字符起高亮显示
     */
    private SpannableString highlightText(String text) {
        SpannableString spannableString = new SpannableString(text);
        // The colour span runs from index 8 to the end of the text, so the text must be at least
        // eight characters long or setSpan throws; the only caller always passes a longer string.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.deal)), 8, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 分享回调及入团申请数量更新
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so that share dialogs get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 101 with result code 103 carries the updated number of applications; the -1
        // default means the extra was absent, and the label is then left as it is.
        if (requestCode == 101 && resultCode == 103) {
            int count = data.getIntExtra("args_apply_list_count", -1);
            if (count != -1) {
                btnApplyToJoin.setText("入团申请" + "(" + count + "条记录)");
            }
        }
    }
}
