/*
 * Base screen that shows a wallet amount under a looping circle-wave animation and leaves the rest
 * of the layout to subclasses. ButterKnife fills the view fields, initView hands each group of
 * views to a setup hook, and the presenter made in createPresenter reloads the wallet when the
 * screen reloads, gets a new intent, or gets the refresh result back. The data arrives in
 * showWalletInfo. createPresenter must run before any of these refresh paths, since they all call
 * mPresenter directly.
 */
package com.zalletia.hobay.base.baseWaveAnim;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.staff.RspWalletInfo;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;

public abstract class BaseWaveAnimActivity extends BaseActivity implements WaveAnimContract.WaveAnimView {
    @BindView(R.id.cwiv_anim)
    CircleWaveImageView mCwivAnim;
    @BindView(R.id.tv_share_amount)
    TextView mTvShareAmount;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_bottom_tips)
    TextView mTvBottomTips;
    @BindView(R.id.tv_icon_first)
    TextView mTvIconFirst;
    @BindView(R.id.tv_icon_second)
    TextView mTvIconSecond;
    @BindView(R.id.tv_icon_third)
    TextView mTvIconThird;
    @BindView(R.id.tv_icon_fourth)
    TextView mTvIconFourth;
    @BindView(R.id.btn_left)
    Button mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_wave_left)
    TextView mTvWaveLeft;
    @BindView(R.id.tv_wave_right)
    TextView mTvWaveRight;
    @BindView(R.id.tv_staff_share)
    TextView mTvStaffShare;
    @BindView(R.id.tv_top_tips)
    TextView mTvTopTips;

    private WaveAnimPresenter mPresenter;
    /**
     * Last wallet amount received in showWalletInfo; null until the first load succeeds, and
     * replaced on every refresh.
     */
    public Double cbpAvailable;
    /**
     * A screen started with request code 101 that finishes with result code 103 makes
     * onActivityResult reload the balance; any other pair is ignored.
     */
    public static final int REQUEST_CODE_REFRESH = 101;
    public static final int RESULT_CODE_REFRESH = 103;

    @Override
    public BasePresenter createPresenter() {
        mPresenter = new WaveAnimPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public void initView() {
        // Hooks run in this fixed order. Each subclass must supply the abstract ones, while the
        // top tips, wave labels and right view stay unchanged unless overridden.
        setupCenterView(mTvCenter);
        setupRightView(mTvRight);
        setupTopTips(mTvTopTips);
        setupIconViews(mTvIconFirst, mTvIconSecond, mTvIconThird, mTvIconFourth);
        setupStaffShare(mTvStaffShare);
        setupButtons(mBtnLeft, mBtnRight);
        setupWaveViews(mTvWaveLeft, mTvWaveRight);
        mTvBottomTips.setText(getBottomTips());
    }

    public abstract String getBottomTips();

    protected void setupTopTips(TextView tvTopTips) {

    }

    protected void setupWaveViews(TextView tvWaveLeft, TextView tvWaveRight) {

    }

    protected abstract void setupButtons(Button btnLeft, Button btnRight);

    protected abstract void setupStaffShare(TextView tvStaffShare);

    protected abstract void setupIconViews(TextView tvIconFirst, TextView tvIconSecond, TextView tvIconThird, TextView tvIconFourth);

    protected abstract void setupCenterView(TextView tvCenter);

    protected void setupRightView(TextView tvRight) {

    }


    /** The first wallet load, once the screen's views are set up. */
    @Override
    protected void loadData() {
        mPresenter.refresh();
    }

    @Override
    public void onReload() {
        mPresenter.refresh();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.refresh();
    }

    @Override
    protected void onDestroy() {
        // Ends the infinite wave animator before teardown so it stops posting redraws for a view
        // that is going away.
        mCwivAnim.stopWave();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == RESULT_CODE_REFRESH) {
            //刷新余额
            mPresenter.refresh();
        }
    }

    @OnClick({R.id.iv_salary_center_circle, R.id.iv_finish})
    public void onViewClicked(View view) {
        // Drops the tap when RapidClickGuard reports it as a rapid click, so neither branch runs
        // for it.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_salary_center_circle:
                onCenterCircleClick();
                break;
            case R.id.iv_finish:
                onBackPressed();
                break;
            default:
        }
    }

    protected abstract void onCenterCircleClick();

    @Override
    public void showWalletInfo(RspWalletInfo.UserwalletBean payWalletInfo) {
        // payWalletInfo must not be null, since its getter is called directly; the stored amount
        // is kept for subclasses and formatted into the share amount text.
        cbpAvailable = payWalletInfo.getCbpAvailable();
        mTvShareAmount.setText(TextFormatUtils.formatAmount(cbpAvailable));
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_base_wave_anim;
    }
}
