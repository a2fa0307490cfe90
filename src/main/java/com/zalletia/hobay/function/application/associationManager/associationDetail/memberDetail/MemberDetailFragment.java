/*
 * Shows one applicant's request to join an association and lets the reviewer approve or reject it.
 * The member id and an initial status arrive as arguments. initData shows that status at once,
 * then initEvents asks MemberDetailPresenter to load the full record, which comes back through
 * showDetail. Approving or rejecting goes through a confirmation dialog to the presenter, and each
 * success callback sets the activity result, stops the countdown and reloads the record. While a
 * request is pending (status 1), a CountDownHandler counts down seven days from the application
 * time; when it reaches zero the screen runs the same path as a rejection.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo;
import com.zalletia.hobay.data.request.credit.ReqCompanyInfo;
import com.zalletia.hobay.data.response.buassociataion.RspRecruitInfo;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;

public class MemberDetailFragment extends BaseFragment implements MemberDetailContract.MemberDetailView {

    /**
     * Result codes set on the hosting activity so the screen that opened it can tell which
     * decision was made here.
     */
    public static final int RESULT_REFUSED = 101;
    public static final int RESULT_AGREED = 102;
    public static final String ARGS_MEMBER_ID = "args_member_id";
    /**
     * Status values handled here are -1 rejected, 1 pending and 2 approved; the argument only
     * seeds the first display until the loaded record replaces it.
     */
    public static final String ARGS_MEMBER_STATE = "args_member_state";
    public static final String ARGS_MEMBER_UPDATE_TIME = "args_member_update_time";
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_join_fee)
    TextView mTvJoinFee;
    @BindView(R.id.tv_current_state)
    TextView mTvCurrentState;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_address)
    TextView mTvCompanyAddress;
    @BindView(R.id.tv_charger_name)
    TextView mTvChargerName;
    @BindView(R.id.tv_charger_phone)
    TextView mTvChargerPhone;
    @BindView(R.id.tv_main_business)
    TextView mTvMainBusiness;
    @BindView(R.id.tv_company_introduction)
    TextView mTvCompanyIntroduction;
    @BindView(R.id.tv_aggress)
    TextView mTvAggress;
    @BindView(R.id.tv_refuse)
    TextView mTvRefuse;
    @BindView(R.id.v_divider_refuse)
    View mVDividerRefuse;
    @BindView(R.id.tv_time_or_agree)
    TextView mTvTimeOrAgree;
    @BindView(R.id.rl_company_info)
    RelativeLayout mRlCompanyInfo;
    @BindView(R.id.tv_result_time_left)
    TextView mTvResultTimeLeft;
    @BindView(R.id.tv_result_time)
    TextView mTvResultTime;
    @BindView(R.id.v_divider_result)
    View mVDividerResult;

    private MemberDetailPresenter presenter;

    private long memberId;
    private int memberState; // 入会状态
    /**
     * Created lazily on the first showDetail and reused on every reload, so its start time stays
     * the createTime from the first load.
     */
    private CountDownHandler countDownHandler; // 倒计时处理类


    @Override
    public BasePresenter createPresenter() {
        // attachView runs before the presenter is returned, so the presenter can call back into
        // this view from its first request on.
        presenter = new MemberDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();

        memberId = args.getLong(ARGS_MEMBER_ID);
        memberState = args.getInt(ARGS_MEMBER_STATE);

        updateStateView();
    }

    private void updateStateView() {
        String currentState = "";
        // Rejected and approved hide the approve/reject buttons and their divider and write the
        // final status into the row the buttons shared; pending leaves the buttons as they are. An
        // unknown value gives an empty status text.
        switch (memberState) {
            case -1: // 已拒绝
                mVDividerRefuse.setVisibility(View.GONE);
                mTvAggress.setVisibility(View.GONE);
                mTvRefuse.setVisibility(View.GONE);
                mTvTimeOrAgree.setText(R.string.association_refuse);
                currentState = getString(R.string.association_refuse);
                break;
            case 2: // 已同意
                mVDividerRefuse.setVisibility(View.GONE);
                mTvAggress.setVisibility(View.GONE);
                mTvRefuse.setVisibility(View.GONE);
                mTvTimeOrAgree.setText(R.string.association_passed);
                currentState = getString(R.string.association_passed);
                break;
            case 1: // 审核中
                currentState = getString(R.string.association_is_checking);
                break;
        }
        mTvCurrentState.setText(currentState);
    }

    @Override
    public void initEvents() {
        // The detail load starts only after initData has read memberId from the arguments.
        presenter.loadDetail(memberId);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showDetail(RspRecruitInfo joinedInfo) {
        if (countDownHandler == null) {
            // Built only once. Because the hour offset is ignored, the deadline is createTime plus
            // the handler's default seven days, with no rounding to a start-of-day hour.
            countDownHandler = new CountDownHandler((finished, days, hours, minutes) -> {
                updateCountDown(finished, days, hours, minutes);
            }, joinedInfo.createTime);
            countDownHandler.setIgnoreHourOffset(true);
        }

        RspRecruitInfo.RecruitMemberBean recruitMember = joinedInfo.recruitMember;

        mTvMemberName.setText(recruitMember.name);
        mTvJoinFee.setText(TextFormatUtils.formatAmount(recruitMember.price));
        // The server status overrides whatever the arguments or a success callback set, so the
        // screen ends up matching the loaded record.
        memberState = joinedInfo.status;
        updateStateView();

        switch (memberState) { // 入会状态
            case -1: // 已拒绝
                mTvResultTimeLeft.setText(R.string.refuse_time);
                showResultViews();
                break;
            case 2: // 已同意
                mTvResultTimeLeft.setText(R.string.passed_time);
                showResultViews();
                break;
            case 1: // 审核中
                long createTime = joinedInfo.createTime;
                // Fills the text straight away because the handler's first tick is posted up to a
                // minute later; the 7 matches the handler's default day count. If the seven days
                // have already passed, all three fields read 00 and start() posts nothing, so no
                // expiry callback fires.
                mTvTimeOrAgree.setText(Html.fromHtml(getString(R.string.time_refuse,
                        CountDownHandler.formatDays(createTime, 7),
                        CountDownHandler.formatHours(createTime, 7),
                        CountDownHandler.formatMinutes(createTime, 7))));
                countDownHandler.start();
                break;
        }

        mTvApplyTime.setText(DateUtils.formatTime(joinedInfo.createTime));
        // The result time is written in every state, but only the rejected and approved branches
        // call showResultViews to make it visible.
        mTvResultTime.setText(DateUtils.formatTime(joinedInfo.updateTime));

        RspRecruitInfo.UserWithCompanyBean userWithCompany = joinedInfo.userWithCompany;
        mTvName.setText(userWithCompany.nickname);
        mTvPhone.setText(userWithCompany.phone);

        ReqCompanyInfo companyInfo = userWithCompany.companyWithContacts;
        // With no company record the section is hidden and the method returns early, skipping the
        // enterprise status check below.
        if (companyInfo == null) {
            mRlCompanyInfo.setVisibility(View.GONE); // 隐藏公司信息部分
            return;
        }

        mTvCompanyName.setText(companyInfo.name);
        String address = companyInfo.address;
        // Covers a null address so the concatenation does not append the text null; a null
        // province, city or area is skipped the same way.
        if (TextUtils.isEmpty(address)) {
            address = "";
        }
        mTvCompanyAddress.setText(SimpleAddressBean.generateAddress(companyInfo.province, companyInfo.city, companyInfo.area, "") + address);
        // Only the first contact of type 1 fills the person-in-charge fields; if none matches,
        // those fields keep their earlier text.
        for (ReqCompanyContactInfo companyContactInfo : companyInfo.companyContacts) {
            if (companyContactInfo.type == 1) {
                mTvChargerName.setText(companyContactInfo.name);
                mTvChargerPhone.setText(companyContactInfo.mobile);
                break;
            }
        }
        mTvMainBusiness.setText(companyInfo.mainbusiness);
        mTvCompanyIntroduction.setText(companyInfo.introduction);

        // The fields are filled before this check, and the whole section is hidden when the
        // enterprise status is anything other than 2.
        if (joinedInfo.enterpriseStatus != 2) {
            mRlCompanyInfo.setVisibility(View.GONE); // 企业状态不为2时隐藏公司信息部分
        }
    }

    private void updateCountDown(boolean finished, String days, String hours, String minutes) {
        // Expiry is handled exactly like a successful rejection: the activity result becomes
        // RESULT_REFUSED and the record is reloaded, without a refuse request being sent from
        // here.
        if (finished) { // 倒计时结束按拒绝处理
            onRefuseSucceeded();
        } else { // 审核中
            mTvTimeOrAgree.setText(Html.fromHtml(getString(R.string.time_refuse, days, hours, minutes)));
        }
    }

    private void showResultViews() {
        mTvResultTimeLeft.setVisibility(View.VISIBLE);
        mTvResultTime.setVisibility(View.VISIBLE);
        mVDividerResult.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_aggress, R.id.tv_refuse})
    public void onViewClicked(View view) {
        // Taps that come within the guard's window are dropped, so only one confirmation dialog
        // opens.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_aggress: // 同意
                // The presenter is called only from the dialog's confirm button; the cancel button
                // just closes the dialog.
                new SelectDialog(activity)
                        .setTitleText("确认同意对方加入协会?")
                        .setLeftTextRes(R.string.cancel)
                        .setRightTextRes(R.string.confirm)
                        .setRightListener(v -> onAgreeConfirmed(v))
                        .show();
                break;
            case R.id.tv_refuse: // 拒绝
                new SelectDialog(activity)
                        .setTitleText("确认拒绝对方加入协会?")
                        .setLeftTextRes(R.string.cancel)
                        .setRightTextRes(R.string.confirm)
                        .setRightListener(v -> onRefuseConfirmed(v))
                        .show();
                break;
        }
    }

    private void onAgreeConfirmed(View view) {
        presenter.agree(memberId);
    }

    private void onRefuseConfirmed(View view) {
        presenter.refuse(memberId);
    }

    @Override
    public void onAgreeSucceeded() {
        // The result is set before the reload starts, so the caller sees the decision whatever the
        // reload returns.
        activity.setResult(RESULT_AGREED);
        memberState = 2;
        // Removing pending ticks stops the countdown, so it cannot later report expiry for a
        // request that is already decided.
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null); // 同意之后自动关闭倒计时
        }
        presenter.loadDetail(memberId);
    }

    @Override
    public void onRefuseSucceeded() {
        activity.setResult(RESULT_REFUSED);
        memberState = -1;
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null); // 拒绝之后自动关闭倒计时
        }
        presenter.loadDetail(memberId); // 重新加载数据
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_member_detail;
    }

    @Override
    public void onDestroyView() {
        // Pending ticks are dropped before the view goes away, so no callback updates views after
        // they are released.
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null); // 取消倒计时
        }

        super.onDestroyView();
    }
}
