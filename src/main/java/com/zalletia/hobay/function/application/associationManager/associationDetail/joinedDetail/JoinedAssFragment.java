/*
 * Shows a read-only summary of one association join request passed in the fragment arguments as an
 * RspJoinInfo: the company name, membership tier name, fee, application time and a status line.
 * initData fills the bound text views once. Its status switch decides whether the second time row
 * shows an approval time, shows a refusal time, or is hidden while the request is pending. No
 * presenter is used, so everything shown comes from the arguments.
 */
package com.zalletia.hobay.function.application.associationManager.associationDetail.joinedDetail;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.buassociataion.RspJoinInfo;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.TextFormatUtils;

/**
 * 加入的协会详情
 */
public class JoinedAssFragment extends BaseFragment {
    /**
     * Bundle key under which the caller must store a Parcelable RspJoinInfo; without it
     * getParcelable returns null and initData cannot read the first field.
     */
    public static final String ARG_JOINED_INFO="args_joined_ass_info";
    @BindView(R.id.tv_association_name)
    TextView mTvAssociationName;
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_join_fee)
    TextView mTvJoinFee;
    @BindView(R.id.tv_current_state)
    TextView mTvCurrentState;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(R.id.tv_passed_time_left)
    TextView mTvPassedTimeLeft;
    @BindView(R.id.tv_passed_time)
    TextView mTvPassedTime;
    @BindView(R.id.v_divider_passed)
    View mVDividerPassed;

    @Override
    public void initData() {
        RspJoinInfo joinInfo=getArguments().getParcelable(ARG_JOINED_INFO);
        mTvAssociationName.setText(joinInfo.recruitMemberWithUserAndCompany.userWithCompany.userCompany.name);
        mTvMemberName.setText(joinInfo.recruitMemberWithUserAndCompany.name);
        mTvJoinFee.setText(TextFormatUtils.formatAmount(joinInfo.recruitMemberWithUserAndCompany.price));
        mTvApplyTime.setText(DateUtils.formatTime(joinInfo.createTime));

        String statue="";
        // Status 2 and -1 share one caption/time row, changing only its caption, and both show
        // updateTime. Status 1 hides that row and its divider. Any other value leaves the row
        // untouched and the state text empty.
        switch (joinInfo.status){
            case 2://同意
                statue=getString(R.string.association_passed);
                mTvPassedTimeLeft.setText(R.string.passed_time);
                mTvPassedTime.setText(DateUtils.formatTime(joinInfo.updateTime));
                break;
            case 1://审核中
                statue=getString(R.string.association_is_checking);
                mTvPassedTime.setVisibility(View.GONE);
                mTvPassedTimeLeft.setVisibility(View.GONE);
                mVDividerPassed.setVisibility(View.GONE);
                break;
            case -1://已拒绝
                statue=getString(R.string.association_refuse);
                mTvPassedTimeLeft.setText(R.string.refuse_time);
                mTvPassedTime.setText(DateUtils.formatTime(joinInfo.updateTime));
                break;
        }
        mTvCurrentState.setText(statue);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null means this screen has no presenter, so nothing is loaded beyond the
        // arguments.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_joined_ass;
    }
}
