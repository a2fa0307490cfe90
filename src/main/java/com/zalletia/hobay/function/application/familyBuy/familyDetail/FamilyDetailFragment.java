/*
 * Shows the details of one family share between a payer and a receiver: avatars, names with
 * optional remarks, days linked, total spent, monthly limit and available amount. The share id
 * comes either from a notification argument or from a list item, and only the list path keeps
 * kinshipBean, which later carries edits back. loadData asks the presenter for the detail, and
 * showShareDetail fills the views and works out whether the local user is the payer or the
 * receiver. The manager screen edits the remark or the limit; its result updates the views and
 * kinshipBean, and onBackPressed returns that bean to the caller.
 */
package com.zalletia.hobay.function.application.familyBuy.familyDetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.baseWaveAnim.CircleWaveImageView;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyKinshipListInfo;
import com.zalletia.hobay.data.response.familyBuy.RspFamilyShareDetail;
import com.zalletia.hobay.function.application.familyBuy.familyManager.FamilyBuyManagerFragment;
import com.zalletia.hobay.function.application.familyBuy.payHistory.PayHistoryFragment;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpannableUtils;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 功能：亲们购账户详情-Fragment
 */
public class FamilyDetailFragment extends BaseFragment implements CommonActivity.BackPressListener,
        CommonActivity.OnMenuRightClickListener, FamilyDetailContract.View2 {

    /**
     * Argument keys read by the manager screen that onRightClick opens.
     */
    public static final String ARG_CONSUME = "args_consume";
    public static final String ARG_SHARE_APPLICATION = "args_share_applacation";
    public static final String ARG_SHARE_QUOTA = "args_share_quota";
    public static final String ARG_SHARE_ID = "args_share_id";
    public static final String ARG_RELATIONSHIP = "args_relationship";
    public static final int RELATIONSHIP_PAYER = 102;//我是付款人
    /**
     * 我是收款人
     */
    public static final int RELATIONSHIP_DEFAULT = 101;

    /**
     * Request code for the manager screen; onActivityResult accepts only this request.
     */
    private static final int REQUEST_MANAGER = 101;
    public static final int RESULT_CHANGED = 103;//数据已修改的返回码

    @BindView(R.id.iv_left_avatar)
    CircleImageView mIvLeftAvatar;
    @BindView(R.id.iv_right_avatar)
    CircleImageView mIvRightAvatar;
    @BindView(R.id.tv_left_name)
    TextView mTvLeftName;
    @BindView(R.id.tv_right_name)
    TextView mTvRightName;
    @BindView(R.id.tv_left_tips)
    TextView mTvLeftTips;
    @BindView(R.id.tv_right_tips)
    TextView mTvRightTips;
    @BindView(R.id.tv_share_amount)
    TextView mTvShareAmount;
    @BindView(R.id.tv_this_month_cbp)
    TextView mTvThisMonthCbp;
    @BindView(R.id.cwiv_anim)
    CircleWaveImageView mCwivAnim;

    /**
     * Null until showShareDetail receives a non-null detail; the manager and pay-history clicks do
     * nothing while it is null.
     */
    private RspFamilyShareDetail.MyShareWalletDetailBean shareDetail;
    /**
     * 从亲们购列表进来，用于构造返回数据
     */
    private RspFamilyKinshipListInfo.MyKinshipListBean kinshipBean;
    private FamilyDetailPresenter familyDetailPresenter;
    /**
     * 当前用户与对方的关系，默认是收款人
     */
    private int relationship = RELATIONSHIP_DEFAULT;
    /**
     * Holds either the notification id or kinshipBean.id; it is set in initViews and sent by
     * loadData.
     */
    private long shareId;
    /**
     * 我是否修改了备注或者限额
     */
    private boolean dataChanged = false;

    @Override
    public BasePresenter createPresenter() {
        familyDetailPresenter = new FamilyDetailPresenter();
        familyDetailPresenter.attachView(this);
        return familyDetailPresenter;
    }

    @Override
    public void initViews() {
        // Arguments must be set, because getArguments is used without a null check.
        Bundle args = super.getArguments();
        // The default -1 means no notification id, so the share id is taken from the list item
        // instead. When a notification id is present, kinshipBean stays null and edits are never
        // reported back.
        shareId = args.getLong("notification", -1);
        if (shareId != -1) return;

        //不是从通知进来时，从列表传入的数据中取得分享id
        kinshipBean = args.getParcelable("args_kin_ship_info");
        shareId = kinshipBean.id;
    }

    @Override
    public void loadData() {
        // Uses shareId as initViews left it, so this depends on initViews running first.
        familyDetailPresenter.loadDetail(shareId);
    }

    public int getRightIconRes() {
        return 0;
    }

    @Override
    public String getRightTitle() {
        return App.getInstance().getString(R.string.manager);
    }

    @Override
    public void onRightClick(View v) {
        //打开管理页面
        if (shareDetail == null) return;
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_RELATIONSHIP, relationship);
        String appellation;
        // As receiver, the remark to edit is userAppellation, which names the payer. As payer, it
        // is shareUserAppellation, and the current limit is sent too.
        if (relationship == RELATIONSHIP_DEFAULT) {
            appellation = shareDetail.userAppellation;
        } else {
            appellation = shareDetail.shareUserAppellation;
            arguments.putDouble(ARG_SHARE_QUOTA, shareDetail.shareLimit);
        }
        arguments.putLong(ARG_SHARE_ID, shareId);
        arguments.putDouble(ARG_CONSUME, shareDetail.consume);
        arguments.putString(ARG_SHARE_APPLICATION, appellation);
        openFragment(getString(R.string.manager), FamilyBuyManagerFragment.class, arguments, REQUEST_MANAGER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //管理完回调。如果从亲们购列表进来，就更新列表上数据
        super.onActivityResult(requestCode, resultCode, data);
        // Only a REQUEST_MANAGER reply with result code 101 is applied, and only when the screen
        // was opened from the list.
        if (requestCode != REQUEST_MANAGER || resultCode != 101) return;
        if (kinshipBean == null) return;
        dataChanged = true;
        // data and its extras are used without null checks.
        Bundle extras = data.getExtras();
        // -1 is the default when no args_quota extra came back, and the code treats that as a
        // remark-only change on the left side.
        double quota = extras.getDouble("args_quota", -1f);
        String application = extras.getString("args_share_application");
        if (quota == -1f) {
            //等于-1修改的是备注
            String leftName = TextUtils.isEmpty(application) ? shareDetail.user.getName() : shareDetail.user.getName() + "(" + application + ")";
            mTvLeftName.setText(leftName);
            // The chained assignment keeps shareDetail and the list bean in step, so the value
            // returned on back matches the screen.
            shareDetail.userAppellation = kinshipBean.userAppellation = application;
        } else {
            //更新备注、限额和可支配金额
            String rightName = TextUtils.isEmpty(application) ? shareDetail.shareUser.getName()
                    : shareDetail.shareUser.getName() + "(" + application + ")";
            mTvRightName.setText(rightName);
            mTvThisMonthCbp.setText(TextFormatUtils.formatAmount(quota));
            // The available amount is the limit minus consume, floored at 0. A limit of 500 with
            // consume 120 gives 380; with consume 620 it gives -120, so 0 is shown.
            double availableCBP = TextFormatUtils.subtractPrecise(quota, shareDetail.consume);
            availableCBP = availableCBP <= 0 ? 0 : availableCBP;
            mTvShareAmount.setText(TextFormatUtils.formatAmount(availableCBP));
            shareDetail.shareUserAppellation = kinshipBean.shareUserAppellation = application;
            shareDetail.shareLimit = kinshipBean.shareLimit = quota;
            shareDetail.available = kinshipBean.available = availableCBP;
        }
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showShareDetail(RspFamilyShareDetail response) {
        this.shareDetail = response.myShareWalletDetail;
        // When the reply has no detail, the views keep their old text and shareDetail becomes
        // null.
        if (shareDetail == null) return;
        mTvShareAmount.setText(TextFormatUtils.formatAmount(shareDetail.available));
        mTvThisMonthCbp.setText(TextFormatUtils.formatAmount(shareDetail.shareLimit));
        //设置头像
        String headPortrait = shareDetail.user == null ? null : shareDetail.user.headPortrait;
        ImageLoader.load(mIvLeftAvatar, headPortrait);
        String shareHeadPortrait = shareDetail.shareUser == null ? null : shareDetail.shareUser.headPortrait;
        ImageLoader.load(mIvRightAvatar, shareHeadPortrait);
        //设置文案
        int kinshipDay = shareDetail.kinshipDay;
        // The day count goes on its own line, and only its digits get size 56 and the yellow
        // colour; for kinshipDay 35 the span covers characters 0 to 2.
        String tips = kinshipDay + "\n" + getString(R.string.how_many_day);
        SpannableString spannableString = new SpannableString(tips);
        SpannableUtils.applyAbsoluteSize(spannableString, 56, 0, (kinshipDay + "").length());
        SpannableUtils.applyForegroundColor(spannableString, ContextCompat.getColor(activity, R.color.family_buy_yellow), 0, (kinshipDay + "").length());
        mTvLeftTips.setText(spannableString);

        // useTotal is shown as an absolute value, so a negative total reads as positive; the span
        // covers exactly the characters of the formatted amount.
        String sumText = TextFormatUtils.formatAmount(Math.abs(shareDetail.useTotal));
        String rightTips = sumText + "\n" + getString(R.string.total_family_buy);
        SpannableString rightSpannableString = new SpannableString(rightTips);
        SpannableUtils.applyAbsoluteSize(rightSpannableString, 56, 0, sumText.length());
        SpannableUtils.applyForegroundColor(rightSpannableString, ContextCompat.getColor(activity, R.color.hobay_red), 0, sumText.length());
        mTvRightTips.setText(rightSpannableString);
        //设置姓名
        long localUserId = UserPrefs.getInstance().getUserId();
        String name;
        if (localUserId == shareDetail.userId) {
            //我是付款人，左边是我
            mTvLeftName.setText(R.string.me);
            relationship = RELATIONSHIP_PAYER;
            name = shareDetail.shareUser == null ? "" :
                    (TextUtils.isEmpty(shareDetail.shareUserAppellation) ?
                            shareDetail.shareUser.getName() : shareDetail.shareUser.getName() + "(" + shareDetail.shareUserAppellation + ")");
            mTvRightName.setText(name);
        } else if (localUserId == shareDetail.shareUserId) {
            //我是收款人，右边是我
            relationship = RELATIONSHIP_DEFAULT;
            name = TextUtils.isEmpty(shareDetail.userAppellation) ?
                    (shareDetail.user == null ? "" : shareDetail.user.getName()) :
                    (shareDetail.user == null ? "" : shareDetail.user.getName() + "(" + shareDetail.userAppellation + ")");
            mTvLeftName.setText(name);
            mTvRightName.setText(R.string.me);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_family_buy_detail;
    }

    @OnClick({R.id.iv_salary_center_circle, R.id.tv_pay_history})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped before any navigation.
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        switch (view.getId()) {
            case R.id.iv_salary_center_circle:

                break;
            case R.id.tv_pay_history:
                if (shareDetail == null) break;
                Bundle args = new Bundle();
                // The pay history screen receives the useDetails list under the payHistory key.
                args.putParcelableArrayList("payHistory", shareDetail.useDetails);
                openFragment(super.getString(R.string.pay_history), PayHistoryFragment.class, args);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        mCwivAnim.stopWave();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        //修改了备注或限额时，把新数据返回给上一页
        if (dataChanged && kinshipBean != null) {
            // The updated kinshipBean goes back with RESULT_CHANGED only after an edit was applied
            // on the list path; false is returned in every case.
            Intent intent = new Intent();
            intent.putExtra("args_kin_ship_info", kinshipBean);
            activity.setResult(RESULT_CHANGED, intent);
        }
        return false;
    }

}
