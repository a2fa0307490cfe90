/*
 * Shows the not-yet-opened state of the family share feature inside a shared wave-animation
 * layout, reusing its views with different text and visibility. initViews reads the wallet from
 * the arguments to show the available amount, then hides the toolbar, top divider and right
 * button. The left button starts the opening screen, and the wave animation is stopped when the
 * view is destroyed.
 */
package com.zalletia.hobay.function.application.familyBuy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.baseWaveAnim.CircleWaveImageView;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.staff.RspWalletInfo;
import com.zalletia.hobay.function.application.familyBuy.opening.OpenFamilyBuyActivity;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;

/**
 * 功能：亲们购
 */
public class FamilyBuyHomeUnOpenFragment extends BaseFragment {

    @BindView(R.id.tool_bar)
    View mToolBar;
    @BindView(R.id.tv_staff_share)
    TextView mTvStaffShare;
    @BindView(R.id.tv_share_amount)
    TextView mTvShareAmount;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_bottom_tips)
    TextView mTvBottomTips;
    @BindView(R.id.tv_top_tips)
    TextView mTvTopTips;
    @BindView(R.id.btn_left)
    Button mBtnLeft;
    @BindView(R.id.v_divider_top)
    View mVDividerTop;
    @BindView(R.id.cwiv_anim)
    CircleWaveImageView mCwivAnim;

    @Override
    public int getLayoutId() {
        return R.layout.act_base_wave_anim;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        // Arguments and wallet are both optional; without them the amount view keeps its layout
        // default.
        Bundle args = this.getArguments();
        if (args != null) {
            RspWalletInfo.UserwalletBean wallet = args.getParcelable("args_user_wallet");
            if (wallet != null) {
                mTvShareAmount.setText(TextFormatUtils.formatAmount(wallet.getCbpAvailable()));
            }
        }

        // The layout is shared, so the parts this screen does not use are switched off here.
        mVDividerTop.setVisibility(View.GONE);
        mToolBar.setVisibility(View.GONE);
        mTvTopTips.setVisibility(View.VISIBLE);
        mTvStaffShare.setText(R.string.family_share);
        mBtnRight.setVisibility(View.GONE);
        mBtnLeft.setText(R.string.open_it_right_now);
        mTvBottomTips.setText(R.string.if_you_love_you_share);
    }

    @OnClick({R.id.iv_salary_center_circle, R.id.btn_left})
    public void onViewClicked(View view) {
        // Clicks that arrive too soon after the previous one, as judged by the shared
        // RapidClickGuard, are dropped before any navigation.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        switch (view.getId()) {

            case R.id.btn_left:
                startActivity(new Intent(activity, OpenFamilyBuyActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The wave is stopped before super.onDestroyView, so mCwivAnim is used before any teardown
        // done there.
        mCwivAnim.stopWave();
        super.onDestroyView();
    }
}
