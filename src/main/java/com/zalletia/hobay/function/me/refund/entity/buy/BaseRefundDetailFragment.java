/*
 * Abstract fragment that renders one refund application from its arguments and leaves the
 * state-specific parts to subclasses. initData reads the parcelable "args_refund_info" and the
 * user type, calls the tip and button hooks, then calls hideView, addDetailViews and
 * bindRefundDetail in that order. Subclasses share refundDetail, the presenter and countDownTimer.
 * The presenter is set from outside through setPresenter because createPresenter returns null, and
 * onDestroy clears the timer. Proof images are grouped by image type in imagesByType, so tapping a
 * thumbnail previews only images of that type.
 */
package com.zalletia.hobay.function.me.refund.entity.buy;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.refund.ReqRefundInfo;
import com.zalletia.hobay.data.response.refund.RspRefundDetailInfo;
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.CountDownHandler;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.ProductTitleFormatter;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.tv.PriceFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the presenter type. The fragment also receives CountDownHandler ticks, and the default
 * listener does nothing.
 */
public abstract class BaseRefundDetailFragment<T extends BasePresenter<? extends BaseActions>> extends BaseFragment implements CountDownHandler.CountDownListener {

    /**
     * Values read from ARG_USER_TYPE. TYPE_SELLER selects the shop-name header in
     * bindRefundDetail, and any other accepted value selects the buyer name.
     */
    public static final int TYPE_SELLER = 101; // buyer see
    public static final int TYPE_BUYER = 102; // seller see
    public static final String ARG_USER_TYPE = "args_user_type";
    protected RspRefundDetailInfo.RefundApplyDetail refundDetail;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.tv_tip_1)
    TextView mTvTip1;
    @BindView(R.id.tv_tip_2)
    TextView mTvTip2;
    @BindView(R.id.tv_tip_3)
    TextView mTvTip3;
    @BindView(R.id.tv_top_tips)
    TextView mTvTopTips;
    @BindView(R.id.ll_shop_about)
    LinearLayout mLlShopAbout;
    @BindView(R.id.tv_shop)
    TextView mTvShop;
    @BindView(R.id.tv_refund_type)
    TextView mTvRefundType;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @BindView(R.id.tv_refund_intro_left)
    TextView mTvRefundIntroLeft;
    @BindView(R.id.tv_refund_intro)
    TextView mTvRefundIntro;
    @BindView(R.id.v_reason)
    View mVReason;
    @BindView(R.id.ll_proof)
    LinearLayout mLlProof;
    @BindView(R.id.tv_refund_number)
    TextView mTvRefundNumber;
    @BindView(R.id.tv_refund_apply_time)
    TextView mTvRefundApplyTime;
    @BindView(R.id.tv_refund_result_time)
    TextView mTvRefundResultTime;
    @BindView(R.id.btn_left)
    Button mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.v_bottom)
    View mVBottom;
    @BindView(R.id.cl_container)
    ConstraintLayout mClContainer;
    protected T presenter;
    protected CountDownHandler countDownTimer;
    /**
     * One instance is reused by every row that takes it: full width and 40 dp tall, rounded to
     * whole pixels.
     */
    protected LinearLayout.LayoutParams fullRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtils.dpToPx(40) + 0.5));
    private LinearLayout proofLayout;
    private List<ReqRefundInfo.RefundImageBean> imageInfos = new ArrayList<>();
    private List<ReqRefundInfo.RefundImageBean> deductionImages = new ArrayList<>();
    /**
     * -1 marks a missing user-type argument, which makes initData finish the activity.
     */
    private Integer userType = -1;
    /**
     * Keyed by image type. Each list grows as addRefundImages adds thumbnails of that type, and
     * previewImages turns it into the URL array.
     */
    private Map<Integer, List<ReqRefundInfo.RefundImageBean>> imagesByType = new HashMap<>();

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            refundDetail = bundle.getParcelable("args_refund_info");
            userType = bundle.getInt(ARG_USER_TYPE, -1);
        }
        // A missing refund or a missing user type shows a toast and finishes the activity.
        if (refundDetail == null || userType == -1) {
            ToastUtils.showToast("");
            finishActivity();
        }
        // Tips and buttons are set up before hideView and the detail rows, so a subclass can keep
        // its label reference and start its timer here before any tick arrives.
        if (shouldShowActions()) {
            mClContainer.setVisibility(View.VISIBLE);
            setupTopTips(mTvTopTips, mTvTip1, mTvTip2, mTvTip3);
            setupButtons(mBtnLeft, mBtnRight);
        } else {
            mClContainer.setVisibility(View.GONE);
        }
        // The base version hides the count-down label; subclasses may override it to show one.
        hideView(mTvCountDown);
        addDetailViews(mLlShopAbout);
        bindRefundDetail();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_refund_un_handle;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            // Removing all callbacks also drops a delayed reload posted by a subclass's
            // onCountDown.
            countDownTimer.removeCallbacksAndMessages(null);
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_left, R.id.btn_right, R.id.tv_shop})
    public void onViewClicked(View view) {
        // Taps that the guard treats as too quick are ignored, so a dialog or chat screen is not
        // opened twice.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        if (refundDetail == null) {
            ToastUtils.showToast(R.string.data_error);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_shop:
                // If the current user is the applicant, the chat opens with the seller; otherwise
                // it opens with the applicant.
                if (UserPrefs.getInstance().getUserId() == refundDetail.userId) {
                    ChatAct.start(activity, String.valueOf(refundDetail.sellerUserId));
                } else {
                    ChatAct.start(activity, String.valueOf(refundDetail.userId));
                }
                break;
            default:
                // The left and right buttons are passed to the subclass.
                handleButtonClick(view);
        }
    }

    protected abstract void handleButtonClick(View view);

    protected void hideView(TextView tvCountDown) {
        tvCountDown.setVisibility(View.GONE);
    }

    protected abstract void setupButtons(Button left, Button right);

    protected abstract void addDetailViews(LinearLayout parent);

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    protected abstract void setupTopTips(TextView tvTopTips, TextView tvTip1, TextView tvTip2, TextView tvTip3);

    /**
     * A subclass returning false hides the action container and skips setupTopTips and
     * setupButtons.
     */
    protected boolean shouldShowActions() {
        return true;
    }

    protected int getSectionGap() {
        return 0;
    }

    protected int getItemGap() {
        return 0;
    }

    private void bindRefundDetail() {
        if (userType == TYPE_SELLER) {
            mTvShop.setText(Html.fromHtml(getString(R.string.saler_shop_name, refundDetail.getShopName())));
        } else {
            mTvShop.setText(Html.fromHtml(getString(R.string.buyer_nick_name, refundDetail.getBuyerName())));
        }
        // Type 2 selects refund_both and any other value selects just_refund. getRefundReason uses
        // the same check to pick its reason array.
        String typeText = getString(refundDetail.type == 2 ? R.string.refund_both : R.string.just_refund);
        // append keeps the label text from the layout and adds the value after it in gray.
        mTvRefundType.append(buildGrayText(typeText));
        mTvMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // PriceFormatter receives the amount plus a flag from ProductTitleFormatter.isSpecialType
        // on the sepcial field.
        mTvMoney.setText(new PriceFormatter(refundDetail.amount, ProductTitleFormatter.INSTANCE.isSpecialType(refundDetail.sepcial)).format());
        appendReason(mTvRefundReason, mVReason);
        setupReasonHint(mTvRefundIntroLeft);
        // A null or empty note is shown as "-".
        String refundDesc = TextUtils.isEmpty(refundDetail.note) ? "-" : refundDetail.note;
        mTvRefundIntro.setText(refundDesc);
        // Removing the previous proof row first stops repeated binding from stacking rows in
        // mLlProof.
        if (proofLayout != null) {
            mLlProof.removeView(proofLayout);
        }
        proofLayout = new LinearLayout(activity);
        int padding = (int) (DisplayUtils.dpToPx(5) + 0.5);
        proofLayout.setPadding(0, padding, 0, padding);
        proofLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Only type-1 images go into this row.
        addRefundImages(proofLayout, refundDetail.refundApplyImages, /*凭证*/1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLlProof.addView(proofLayout, layoutParams);
        mTvRefundNumber.append(buildGrayText(refundDetail.applyNum));
        mTvRefundApplyTime.append(buildGrayText(DateUtils.formatTime(refundDetail.createTime)));

        // hide views
        hideReasonViews(mTvRefundResultTime, mVBottom);
    }

    /**
     * The base version appends the reason mapped by getRefundReason; a null reason leaves the view
     * unchanged.
     */
    protected void appendReason(TextView tvRefundReason, View vReasonBar) {
        if (refundDetail.reason != null) {
            tvRefundReason.append(buildGrayText(getRefundReason(refundDetail.reason)));
        }
    }

    protected void setupReasonHint(TextView tvHint) {
    }

    protected void addRefundImages(LinearLayout container, List<ReqRefundInfo.RefundImageBean> images,/*类型*/int refundType) {
        // A null or empty list adds a blank, centred placeholder instead of thumbnails.
        if (images == null || images.size() <= 0) {
            TextView textView = new TextView(activity);
            styleInfoText(textView);
            textView.setText("");
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.register_et_textcolror));
            container.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        } else {
            // Thumbnails are 30 dp wide with a 5 dp right margin, and one LayoutParams instance is
            // shared by every thumbnail in this call.
            int size = (int) (DisplayUtils.dpToPx(30) + 0.5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.rightMargin = (int) (DisplayUtils.dpToPx(5) + 0.5);
            // The list is created on first use per type, so previewImages finds a list for any
            // type that has thumbnails.
            List<ReqRefundInfo.RefundImageBean> list = imagesByType.get(refundType);
            if (list == null) {
                list = new ArrayList<>();
                imagesByType.put(refundType, list);
            }
            // Ids start at 0 in each call and count only matching images. Each id is therefore the
            // image's position among this call's matches; for example, the third type-1 image gets
            // id 2.
            int number = -1;
            for (ReqRefundInfo.RefundImageBean image : images) {
                // Images of other types are skipped silently.
                if (image.type == refundType) {
                    list.add(image);
                    ImageView imageView = new ImageView(activity);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setId(++number);
                    ImageLoader.loadImage(imageView, image.imageUrl);
                    container.addView(imageView, layoutParams);
                    imageView.setOnClickListener(v -> onImageClicked(image, v));
                }
            }
        }
    }

    private void onImageClicked(ReqRefundInfo.RefundImageBean bean, View v) {
        previewImages(v, bean);
    }

    protected void previewImages(View v, ReqRefundInfo.RefundImageBean bean) {
        // Builds the URL array in list order and passes it to LookPhotoActivity.start together
        // with the tapped view's id.
        List<ReqRefundInfo.RefundImageBean> list = imagesByType.get(bean.type);
        String[] imageUrls = new String[list.size()];
        for (int i = 0; i < imageUrls.length; i++) {
            imageUrls[i] = list.get(i).imageUrl;
        }
        LookPhotoActivity.start(activity, v.getId(), imageUrls);
    }

    /**
     * Reasons are 1-based: reason 3 returns reasons[2]. Values below 1 or above the array length
     * fall back to the last entry, so with 5 entries both 0 and 9 give reasons[4].
     */
    private String getRefundReason(int reason) {
        String[] reasons;
        if (refundDetail.type == 2) {
            reasons = getResources().getStringArray(R.array.refund_reason_goods);
        } else {
            reasons = getResources().getStringArray(R.array.refund_reason);
        }
        int index = reason;
        if (reason < 1) {
            index = reasons.length;
        } else if (reason > reasons.length) {
            index = reasons.length;
        }
        return reasons[index - 1];
    }

    /**
     * Hidden by default; subclasses can override to show them.
     */
    protected void hideReasonViews(TextView tvRefundResultTime, View vBottom) {
        tvRefundResultTime.setVisibility(View.GONE);
        vBottom.setVisibility(View.GONE);
    }

    /**
     * Only the text after prefix is coloured. For example, prefix "ab" plus text "xyz" gets the
     * span from index 2 to 5, and "ab" keeps the view's own colour.
     */
    protected CharSequence buildPrefixText(String prefix, String text) {
        SpannableString spannable = new SpannableString(prefix + text);
        SpannableUtils.applyForegroundColor(spannable,
                ContextCompat.getColor(App.getInstance(), R.color.register_et_textcolror),
                prefix.length(), spannable.length());
        return spannable;
    }

    protected CharSequence buildColoredText(@ColorInt int color, String text) {
        SpannableString spannable = new SpannableString(text);
        SpannableUtils.applyForegroundColor(spannable, color, 0, text.length());
        return spannable;
    }

    protected CharSequence buildGrayText(String text) {
        return buildColoredText(ContextCompat.getColor(activity, R.color.register_et_textcolror), text);
    }

    @Override
    public void onCountDown(boolean onComplete, String days, String hours, String minutes) {
    }

    /**
     * Makes a single ellipsized line in 14 sp gray, centred vertically. Callers that need wrapping
     * must raise maxLines after this call.
     */
    protected void styleInfoText(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMaxLines(1);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.login_gray));
        textView.setTextSize(14);
    }

    protected View createDivider() {
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        View line = new View(activity);
        line.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_divider_line));
        line.setLayoutParams(buttonLayoutParams);
        return line;
    }

    private boolean isActiveStatus(int status) {
        return status == 1 || status == 2 || status == 7;
    }

}
